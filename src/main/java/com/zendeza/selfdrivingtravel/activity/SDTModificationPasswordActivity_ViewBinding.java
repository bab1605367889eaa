/*
 * Connects the password screen's four views and its two buttons to the activity, and undoes all of
 * it in unbind. Both buttons route to the activity's onClick, which switches on the view id.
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

public class SDTModificationPasswordActivity_ViewBinding implements Unbinder {
  private SDTModificationPasswordActivity target;

  /**
   * view2131624221 keeps the back button and view2131624162 keeps the confirm button, so that
   * unbind can remove their listeners.
   */
  private View view2131624221;

  private View view2131624162;

  @UiThread
  public SDTModificationPasswordActivity_ViewBinding(SDTModificationPasswordActivity target) {
    // The window's decor view is used as the search root, so views are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTModificationPasswordActivity_ViewBinding(final SDTModificationPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mOldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.modification_old_password, "field 'mOldPasswordEditText'", ClearEditText.class);
    target.mNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.modification_new_password, "field 'mNewPasswordEditText'", ClearEditText.class);
    target.mConfirmNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.modification_confirm_new_password, "field 'mConfirmNewPasswordEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624221 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first click has been
    // handled, so a double tap on confirm sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modification_confirm, "method 'onClick'");
    view2131624162 = view;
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
    SDTModificationPasswordActivity target = this.target;
    // A second call to unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null and removing both listeners stops the activity and the views from
    // holding references to each other.
    target.mTitleTextView = null;
    target.mOldPasswordEditText = null;
    target.mNewPasswordEditText = null;
    target.mConfirmNewPasswordEditText = null;

    view2131624221.setOnClickListener(null);
    view2131624221 = null;
    view2131624162.setOnClickListener(null);
    view2131624162 = null;
  }
}
