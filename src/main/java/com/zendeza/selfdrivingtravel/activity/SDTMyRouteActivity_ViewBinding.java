/*
 * Binds a route screen's views in the ButterKnife style. The constructor stores the title, radio
 * group and view pager in the target's fields, failing if any id is absent or of the wrong type.
 * It also routes debounced back-button clicks to the target's onClick. unbind clears those fields
 * and the listener, and a second call throws.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTMyRouteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value is what makes a repeated unbind fail.
   */
  private SDTMyRouteActivity target;

  private View toolbarBackView;

  @UiThread
  public SDTMyRouteActivity_ViewBinding(SDTMyRouteActivity target) {
    // Passes the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTMyRouteActivity_ViewBinding(final SDTMyRouteActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.my_route_radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_route_view_pager, "field 'mViewPager'", ViewPager.class);
    // The view is looked up only to attach the click handler, then kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    toolbarBackView = view;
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
    SDTMyRouteActivity target = this.target;
    // A second unbind throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRadioGroup = null;
    target.mViewPager = null;

    // Clearing the listener first ensures the view no longer calls back into the target.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
