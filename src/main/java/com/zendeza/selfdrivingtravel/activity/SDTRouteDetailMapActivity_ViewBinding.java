/*
 * Connects an SDTRouteDetailMapActivity to its layout by id. The constructor stores the title
 * text, two MapViews and the RecyclerView in the activity's fields. It then sends clicks on
 * toolbar_back, route_detail_map_select_leader, route_detail_map_confirm and route_zdy to the
 * activity's onClick. Each clickable view is also kept in a field of this class, so that unbind
 * can later detach its listener.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

import com.baidu.mapapi.map.MapView;

public class SDTRouteDetailMapActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings are already cleared.
   */
  private SDTRouteDetailMapActivity target;

  private View view2131624185;

  private View view2131624125;

  private View view2131624126;

  private View view2131624123;

  @UiThread
  public SDTRouteDetailMapActivity_ViewBinding(SDTRouteDetailMapActivity target) {
    // Looks the views up under the window's decor view, so the activity's content view must
    // already be set or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTRouteDetailMapActivity_ViewBinding(final SDTRouteDetailMapActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.route_detail_map_mv, "field 'mMapView'", MapView.class);
    target.mSnapshotMapView = Utils.findRequiredViewAsType(source, R.id.route_detail_mv, "field 'mSnapshotMapView'", MapView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.route_detail_rv, "field 'mRecyclerView'", RecyclerView.class);
    // The one local view is reused for every clickable element, so each value is copied to a field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624185 = view;
    // The debouncing listener drops further clicks, on any debounced view, until a task posted by
    // the first click lets them through again, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same onClick and pass the clicked view as its argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.route_detail_map_select_leader, "method 'onClick'");
    view2131624125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.route_detail_map_confirm, "method 'onClick'");
    view2131624126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.route_zdy, "method 'onClick'");
    view2131624123 = view;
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
    SDTRouteDetailMapActivity target = this.target;
    // A second unbind finds target null and throws rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so any code that uses them later meets
    // null.
    target.mTitleTextView = null;
    target.mMapView = null;
    target.mSnapshotMapView = null;
    target.mRecyclerView = null;

    // Detaching each listener also drops the anonymous listener, which holds the final target
    // captured in the constructor.
    view2131624185.setOnClickListener(null);
    view2131624185 = null;
    view2131624125.setOnClickListener(null);
    view2131624125 = null;
    view2131624126.setOnClickListener(null);
    view2131624126 = null;
    view2131624123.setOnClickListener(null);
    view2131624123 = null;
  }
}
