/*
 * Connects SDTForgetPasswordActivity's five fields to layout views and routes back and reset
 * clicks to its onClick. The constructor resolves each required view by id and type and keeps the
 * two clickable views. unbind clears the fields and listeners, and it can be called only once.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.widget.ClearEditText;

public class SDTForgetPasswordActivity_ViewBinding implements Unbinder {
  private SDTForgetPasswordActivity target;

  private View view2131624221;

  private View view2131624121;

  @UiThread
  public SDTForgetPasswordActivity_ViewBinding(SDTForgetPasswordActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTForgetPasswordActivity_ViewBinding(final SDTForgetPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is missing, or of another type, throws; the quoted text names the field.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.forget_password_phone, "field 'mPhoneEditText'", ClearEditText.class);
    target.mVerificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.forget_password_verification_code, "field 'mVerificationCodeEditText'", ClearEditText.class);
    target.mNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.forget_password_new_password, "field 'mNewPasswordEditText'", ClearEditText.class);
    target.mConfirmNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.forget_password_confirm_new_password, "field 'mConfirmNewPasswordEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624221 = view;
    // Back and reset both go to onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_reset, "method 'onClick'");
    view2131624121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SDTForgetPasswordActivity target = this.target;
    // A second call throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mPhoneEditText = null;
    target.mVerificationCodeEditText = null;
    target.mNewPasswordEditText = null;
    target.mConfirmNewPasswordEditText = null;

    // Detaching the listeners drops their references to the activity.
    view2131624221.setOnClickListener(null);
    view2131624221 = null;
    view2131624121.setOnClickListener(null);
    view2131624121 = null;
  }
}
