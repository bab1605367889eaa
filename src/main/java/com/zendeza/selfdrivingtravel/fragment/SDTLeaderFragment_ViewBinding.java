/*
 * Butter Knife binder for SDTLeaderFragment. The constructor finds the four toolbar and radio
 * views in source, assigns them to the target's fields and wires the right title's clicks to
 * target.onClick through a debouncing listener. unbind reverses this once: it clears the fields
 * and the listener and drops the target.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTLeaderFragment_ViewBinding implements Unbinder {
  private SDTLeaderFragment target;

  /**
   * Holds the clickable right-title view so that unbind can detach its listener later.
   */
  private View view2131624223;

  @UiThread
  public SDTLeaderFragment_ViewBinding(final SDTLeaderFragment target, View source) {
    this.target = target;

    View view;
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBackImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    // findRequiredView throws if the id is absent from source, and the message names both the
    // field and the onClick method bound to that view.
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mRightTitleTextView' and method 'onClick'");
    target.mRightTitleTextView = Utils.castView(view, R.id.toolbar_right_title, "field 'mRightTitleTextView'", TextView.class);
    view2131624223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.leader_radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SDTLeaderFragment target = this.target;
    // A null target means unbind already ran, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mRightTitleTextView = null;
    target.mRadioGroup = null;

    view2131624223.setOnClickListener(null);
    view2131624223 = null;
  }
}
