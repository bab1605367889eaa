/*
 * Binds the second route-detail screen. The title, right-hand toolbar title, list view, and name
 * and distance texts go into the activity's fields. The right title, back, cancel and map-mode
 * views send their clicks to the activity's onClick. The right title is both a field and a click
 * target, so it is found once and cast. unbind nulls the five fields, detaches the four listeners
 * and throws if it runs again.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTRouteDetailActivity2_ViewBinding implements Unbinder {
  private SDTRouteDetailActivity2 target;

  /**
   * The same object as the activity's mRightTitleTextView, kept here so unbind can remove its
   * listener after that field is nulled.
   */
  private View view2131624103;

  private View view2131624101;

  private View view2131624117;

  private View view2131624118;

  @UiThread
  public SDTRouteDetailActivity2_ViewBinding(SDTRouteDetailActivity2 target) {
    // Needs the content layout already set, since every view is searched under the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTRouteDetailActivity2_ViewBinding(final SDTRouteDetailActivity2 target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    // A missing toolbar_right_title raises an error that names both the field and the onClick
    // binding.
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mRightTitleTextView' and method 'onClick'");
    target.mRightTitleTextView = Utils.castView(view, R.id.toolbar_right_title, "field 'mRightTitleTextView'", TextView.class);
    view2131624103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list view is only assigned; no adapter or item listener is set here.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.route_detail2_lv, "field 'mListView'", ListView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.route_detail2_name, "field 'mNameTextView'", TextView.class);
    target.mDistanceTextView = Utils.findRequiredViewAsType(source, R.id.route_detail2_distance, "field 'mDistanceTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel and map mode share onClick with the toolbar views, so the activity tells them apart
    // by id.
    view = Utils.findRequiredView(source, R.id.route_detail2_cancel, "method 'onClick'");
    view2131624117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.route_detail2_map_mode, "method 'onClick'");
    view2131624118 = view;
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
    SDTRouteDetailActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    // Nulled like the other fields, while its listener is removed separately through the stored
    // view.
    target.mRightTitleTextView = null;
    target.mListView = null;
    target.mNameTextView = null;
    target.mDistanceTextView = null;

    view2131624103.setOnClickListener(null);
    view2131624103 = null;
    view2131624101.setOnClickListener(null);
    view2131624101 = null;
    view2131624117.setOnClickListener(null);
    view2131624117 = null;
    view2131624118.setOnClickListener(null);
    view2131624118 = null;
  }
}
