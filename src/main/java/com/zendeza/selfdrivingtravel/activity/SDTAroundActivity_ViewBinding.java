/*
 * Connects SDTAroundActivity's title, right icon, map view, map-mode layout, refresh layout,
 * result list and pager, and sends clicks on the right icon and the back button to its onClick;
 * unbind reverses all of it. The right icon is looked up once and used twice: it is cast to
 * ImageView for the field and kept as a plain view whose listener unbind later removes.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

import com.baidu.mapapi.map.MapView;

public class SDTAroundActivity_ViewBinding implements Unbinder {
  private SDTAroundActivity target;

  private View view2131624103;

  private View view2131624101;

  @UiThread
  public SDTAroundActivity_ViewBinding(SDTAroundActivity target) {
    // The decor view is the search root, so this form works only once the activity's layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTAroundActivity_ViewBinding(final SDTAroundActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    // The description names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.toolbar_right_icon, "field 'mRightIconImageView' and method 'onClick'");
    // castView throws if the view found under this id is not an ImageView.
    target.mRightIconImageView = Utils.castView(view, R.id.toolbar_right_icon, "field 'mRightIconImageView'", ImageView.class);
    view2131624103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each field lookup both finds and type-checks the view, so swapping a widget in the layout
    // fails here rather than at first use.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.around_mv, "field 'mMapView'", MapView.class);
    target.mMapModeLinearLayout = Utils.findRequiredViewAsType(source, R.id.around_map_mode, "field 'mMapModeLinearLayout'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.around_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.around_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.around_vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624101 = view;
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
    SDTAroundActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRightIconImageView = null;
    target.mMapView = null;
    target.mMapModeLinearLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mViewPager = null;

    // The anonymous listeners capture the activity, so they are removed to drop that reference.
    view2131624103.setOnClickListener(null);
    view2131624103 = null;
    view2131624101.setOnClickListener(null);
    view2131624101 = null;
  }
}
