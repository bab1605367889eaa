/*
 * Binds SDTCustomRouteActivity's title, right title, map view, stop list and distance label to its
 * fields, and sends clicks on the toolbar back button and the right title to its onClick. Each
 * lookup throws if its id is missing from the layout, and clicks go through debouncing listeners.
 * unbind clears the fields, detaches both listeners and releases the activity; calling it a second
 * time throws.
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

import com.baidu.mapapi.map.MapView;
import com.zendeza.selfdrivingtravel.R;

public class SDTCustomRouteActivity_ViewBinding implements Unbinder {
  private SDTCustomRouteActivity target;

  private View toolbarRightTitleView;
  private View toolbarBackView;

  @UiThread
  public SDTCustomRouteActivity_ViewBinding(SDTCustomRouteActivity target) {
    // Using the decor view means the activity's layout must be set before binding, since every id
    // is looked up beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTCustomRouteActivity_ViewBinding(final SDTCustomRouteActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mRightTitleTextView' and method 'onClick'");
    target.mRightTitleTextView = Utils.castView(view, R.id.toolbar_right_title, "field 'mRightTitleTextView'", TextView.class);
    toolbarRightTitleView = view;
    // A tap that follows the previous one too quickly is dropped, so onClick, and with it
    // putRoute, does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.custom_mv, "field 'mMapView'", MapView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.custom_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mJlTextView = Utils.findRequiredViewAsType(source, R.id.custom_jl, "field 'mJlTextView'", TextView.class);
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
    SDTCustomRouteActivity target = this.target;
    // A null target marks an earlier unbind, so the views below are not touched a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRightTitleTextView = null;
    target.mMapView = null;
    target.mRecyclerView = null;
    target.mJlTextView = null;

    // Listeners are removed through the saved views because the activity's own fields were already
    // nulled above.
    toolbarRightTitleView.setOnClickListener(null);
    toolbarRightTitleView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
