/*
 * Binds the tour-guide screen's views in the ButterKnife style. The constructor stores the title
 * and tab layout in the activity's fields and sends debounced back-button clicks to onClick.
 * unbind clears both fields and the listener, and it may run only once.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTMyTourGuideActivity_ViewBinding implements Unbinder {
  private SDTMyTourGuideActivity target;

  private View toolbarBackView;

  @UiThread
  public SDTMyTourGuideActivity_ViewBinding(SDTMyTourGuideActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTMyTourGuideActivity_ViewBinding(final SDTMyTourGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    // Fails at bind time if the layout lacks this id or it is not a TabLayout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tour_guide_tl, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    toolbarBackView = view;
    // The debouncing wrapper ignores clicks that come too quickly after the previous one.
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
    SDTMyTourGuideActivity target = this.target;
    // A repeated unbind throws instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mTabLayout = null;

    // Removing the listener leaves the detached back view holding no reference to the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
