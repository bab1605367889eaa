/*
 * Looks up the main radio group in the activity's window and assigns it to
 * SDTMainActivity.mRadioGroup; unbind clears both that field and the stored target.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTMainActivity_ViewBinding implements Unbinder {
  private SDTMainActivity target;

  @UiThread
  public SDTMainActivity_ViewBinding(SDTMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTMainActivity_ViewBinding(SDTMainActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RadioGroup.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SDTMainActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
  }
}
