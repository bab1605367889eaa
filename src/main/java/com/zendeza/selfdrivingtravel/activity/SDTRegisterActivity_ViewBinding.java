/*
 * Wires an SDTRegisterActivity to its layout. The constructor finds seven views under a source
 * view and stores them in the activity's fields. It also puts debounced click listeners on the
 * back and register views, and both listeners forward to the activity's onClick. unbind undoes all
 * of this by clearing the fields and removing both listeners, and it can succeed only once for
 * each binding.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.widget.ClearEditText;

public class SDTRegisterActivity_ViewBinding implements Unbinder {
  private SDTRegisterActivity target;

  private View view2131624221;

  private View view2131624208;

  @UiThread
  public SDTRegisterActivity_ViewBinding(SDTRegisterActivity target) {
    // This form uses the window's decor view as the root, so the activity's content must already
    // be set when it is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTRegisterActivity_ViewBinding(final SDTRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an error that names the field if the view is missing or has a
    // different type, so a layout without one of these ids fails here, at bind time.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'mPhoneEditText'", ClearEditText.class);
    target.mVerificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.register_verification_code, "field 'mVerificationCodeEditText'", ClearEditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'mPasswordEditText'", ClearEditText.class);
    target.mConfirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.register_confirm_password, "field 'mConfirmPasswordEditText'", ClearEditText.class);
    target.mReferralCodeEditText = Utils.findRequiredViewAsType(source, R.id.register_referral_code, "field 'mReferralCodeEditText'", ClearEditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.register_check_box, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    // The view is kept so that unbind can remove its listener later.
    view2131624221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    view2131624208 = view;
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
    SDTRegisterActivity target = this.target;
    // Clearing target first means a second call throws instead of working on views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mPhoneEditText = null;
    target.mVerificationCodeEditText = null;
    target.mPasswordEditText = null;
    target.mConfirmPasswordEditText = null;
    target.mReferralCodeEditText = null;
    target.mCheckBox = null;

    // The listeners are removed so that the views no longer hold the anonymous listeners, which
    // refer to the activity.
    view2131624221.setOnClickListener(null);
    view2131624221 = null;
    view2131624208.setOnClickListener(null);
    view2131624208 = null;
  }
}
