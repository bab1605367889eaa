/*
 * Connects an SDTRoutePlanActivity to its layout: the constructor fills eight view fields of the
 * activity and sends clicks on six views to its onClick. Four views (toolbar_right_title,
 * route_plan_start, route_plan_end and route_plan_type) are both fields and click targets, so each
 * is fetched once, cast for the field and kept for its listener. toolbar_back and route_plan_day
 * only take clicks. unbind reverses both steps and throws if called twice.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTRoutePlanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-cleared mark.
   */
  private SDTRoutePlanActivity target;

  private View view2131624187;

  private View view2131624127;

  private View view2131624128;

  private View view2131624130;

  private View view2131624185;

  private View view2131624129;

  @UiThread
  public SDTRoutePlanActivity_ViewBinding(SDTRoutePlanActivity target) {
    // Uses the decor view as the root, so every id below must be in the activity's content view
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTRoutePlanActivity_ViewBinding(final SDTRoutePlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fetches without a type check, so the same View can take the listener; the
    // quoted text names both uses in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mRightTitleTextView' and method 'onClick'");
    // castView throws if the view found is not a TextView, before any listener is set on it.
    target.mRightTitleTextView = Utils.castView(view, R.id.toolbar_right_title, "field 'mRightTitleTextView'", TextView.class);
    view2131624187 = view;
    // Debounced: after one click, further clicks on debounced views are dropped until a posted
    // task re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bindings run in this order, and a missing id throws at once, so the fields assigned before
    // it stay set while the later ones stay null.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.route_plan_start, "field 'mStartTextView' and method 'onClick'");
    target.mStartTextView = Utils.castView(view, R.id.route_plan_start, "field 'mStartTextView'", TextView.class);
    view2131624127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.route_plan_end, "field 'mEndTextView' and method 'onClick'");
    target.mEndTextView = Utils.castView(view, R.id.route_plan_end, "field 'mEndTextView'", TextView.class);
    view2131624128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType looks up and type-checks in one call; it is used for views that take
    // no click.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.route_plan_list_view, "field 'mListView'", ListView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.route_plan_iv, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.route_plan_type, "field 'mTypeTextView' and method 'onClick'");
    target.mTypeTextView = Utils.castView(view, R.id.route_plan_type, "field 'mTypeTextView'", TextView.class);
    view2131624130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.route_plan_cv, "field 'mCardView'", CardView.class);
    // toolbar_back has no field in the activity, so the View kept here is the only handle for
    // removing its listener later.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like toolbar_back, route_plan_day is a click target only and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.route_plan_day, "method 'onClick'");
    view2131624129 = view;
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
    SDTRoutePlanActivity target = this.target;
    // Throws on a second call because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eight view fields on the activity, including the four that also take clicks.
    target.mRightTitleTextView = null;
    target.mTitleTextView = null;
    target.mStartTextView = null;
    target.mEndTextView = null;
    target.mListView = null;
    target.mImageView = null;
    target.mTypeTextView = null;
    target.mCardView = null;

    // Removes the listeners from all six click targets, which also drops each listener's hold on
    // the activity.
    view2131624187.setOnClickListener(null);
    view2131624187 = null;
    view2131624127.setOnClickListener(null);
    view2131624127 = null;
    view2131624128.setOnClickListener(null);
    view2131624128 = null;
    view2131624130.setOnClickListener(null);
    view2131624130 = null;
    view2131624185.setOnClickListener(null);
    view2131624185 = null;
    view2131624129.setOnClickListener(null);
    view2131624129 = null;
  }
}
