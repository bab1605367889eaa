/*
 * Binds the first route-detail screen. The title, radio group and list view go into the activity's
 * fields, and the confirm, custom and back views forward their clicks to the activity's onClick.
 * The constructor throws on the first missing or mistyped view. unbind clears the three fields,
 * detaches the three listeners and refuses a second call.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTRouteDetailActivity_ViewBinding implements Unbinder {
  private SDTRouteDetailActivity target;

  private View view2131624120;

  private View view2131624119;

  /**
   * Holds the back button so unbind can remove its listener.
   */
  private View view2131624185;

  @UiThread
  public SDTRouteDetailActivity_ViewBinding(SDTRouteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTRouteDetailActivity_ViewBinding(final SDTRouteDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.route_detail_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.route_detail_list_view, "field 'mListView'", ListView.class);
    // Confirm and custom go through the same onClick as back, so the activity must branch on the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.route_detail_confirm, "method 'onClick'");
    view2131624120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.route_detail_custom, "method 'onClick'");
    view2131624119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624185 = view;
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
    SDTRouteDetailActivity target = this.target;
    // Checking and clearing target first makes unbind one-shot: later calls throw before they
    // touch any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRadioGroup = null;
    target.mListView = null;

    view2131624120.setOnClickListener(null);
    view2131624120 = null;
    view2131624119.setOnClickListener(null);
    view2131624119 = null;
    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    view2131624185.setOnClickListener(null);
    view2131624185 = null;
  }
}
