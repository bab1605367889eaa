/*
 * Binds SDTSelectLeaderActivity's title and pager fields and wires the toolbar back button to the
 * activity's onClick. unbind clears those fields and removes the click listener, so the binding no
 * longer holds the views or the activity.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

/**
 * 选择领队
 */
public class SDTSelectLeaderActivity_ViewBinding implements Unbinder {
  private SDTSelectLeaderActivity target;

  private View toolbarBackView;

  @UiThread
  public SDTSelectLeaderActivity_ViewBinding(SDTSelectLeaderActivity target) {
    // Without an explicit source view, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTSelectLeaderActivity_ViewBinding(final SDTSelectLeaderActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.select_leader_vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    toolbarBackView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, then forwards
    // the click to target.onClick, which closes the screen.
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
    SDTSelectLeaderActivity target = this.target;
    // Calling unbind a second time throws, since target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mViewPager = null;

    // Removing the listener stops it from reaching the activity through the captured target after
    // unbind.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
