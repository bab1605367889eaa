/*
 * Binds the login screen. The title, login-mode radio group, and username and password inputs go
 * into the activity's fields, and the back, register, forgot-password and login views all send
 * their clicks to the activity's one onClick. The two-argument constructor does the lookups in a
 * fixed order and throws on the first missing view, naming the field or method that needed it.
 * unbind reverses this: it drops the target, nulls the four fields and detaches the four
 * listeners.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.widget.ClearEditText;

public class SDTLoginActivity_ViewBinding implements Unbinder {
  private SDTLoginActivity target;

  /**
   * Each stored view exists only so unbind can remove the listener set on it; this class reads
   * these fields nowhere else.
   */
  private View view2131624600;

  private View view2131624647;

  private View view2131624648;

  private View view2131624646;

  @UiThread
  public SDTLoginActivity_ViewBinding(SDTLoginActivity target) {
    // The decor view covers the whole window, so views from the content layout are found once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTLoginActivity_ViewBinding(final SDTLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.login_radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'mUsernameEditText'", ClearEditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mPasswordEditText'", ClearEditText.class);
    // view is reused for each click-bound lookup; its value is copied into a field before the next
    // lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "method 'onClick'");
    view2131624647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_password, "method 'onClick'");
    view2131624648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_login, "method 'onClick'");
    view2131624646 = view;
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
    SDTLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRadioGroup = null;
    target.mUsernameEditText = null;
    target.mPasswordEditText = null;

    view2131624600.setOnClickListener(null);
    view2131624600 = null;
    view2131624647.setOnClickListener(null);
    view2131624647 = null;
    view2131624648.setOnClickListener(null);
    view2131624648 = null;
    view2131624646.setOnClickListener(null);
    view2131624646 = null;
  }
}
