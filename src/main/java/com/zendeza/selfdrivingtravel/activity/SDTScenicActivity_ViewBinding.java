/*
 * Binds an SDTScenicActivity. The constructor stores the title, image, weather, content and
 * collect views and the list in the activity's fields. It sends clicks on scenic_collect,
 * toolbar_back, scenic_spots, scenic_food and scenic_hotel to the activity's onClick.
 * scenic_collect is both a field and a click target, so it is fetched once without a type, cast
 * for the field, then given its listener. unbind clears the six fields, detaches the five
 * listeners and may run only once.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.widget.NoScrollListView;

import com.facebook.drawee.view.SimpleDraweeView;

public class SDTScenicActivity_ViewBinding implements Unbinder {
  /**
   * null after unbind, which is how a repeated unbind is detected.
   */
  private SDTScenicActivity target;

  private View view2131624147;

  private View view2131624101;

  private View view2131624149;

  private View view2131624150;

  private View view2131624151;

  @UiThread
  public SDTScenicActivity_ViewBinding(SDTScenicActivity target) {
    // Searches the decor view, so the activity must have set its content view before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTScenicActivity_ViewBinding(final SDTScenicActivity target, View source) {
    this.target = target;

    View view;
    // Throws if toolbar_title is missing or is not a TextView; the same check applies to each
    // typed lookup below.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.scenic_image, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    target.mWeatherTextView = Utils.findRequiredViewAsType(source, R.id.scenic_weather, "field 'mWeatherTextView'", TextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.scenic_content, "field 'mContentTextView'", TextView.class);
    // One lookup serves both the field and the listener, and the quoted text names both in the
    // error if the id is missing.
    view = Utils.findRequiredView(source, R.id.scenic_collect, "field 'mCollectTextView' and method 'onClick'");
    // castView type-checks the view that has already been found, and throws if it is not a
    // TextView.
    target.mCollectTextView = Utils.castView(view, R.id.scenic_collect, "field 'mCollectTextView'", TextView.class);
    view2131624147 = view;
    // Debounced, so a second click arriving before the posted re-enable runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is bound as NoScrollListView, so a plain ListView at this id fails the type check.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.scenic_lv, "field 'mListView'", NoScrollListView.class);
    // toolbar_back, scenic_spots, scenic_food and scenic_hotel have no activity fields; only the
    // Views kept here let unbind reach them.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scenic_spots, "method 'onClick'");
    view2131624149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scenic_food, "method 'onClick'");
    view2131624150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scenic_hotel, "method 'onClick'");
    view2131624151 = view;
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
    SDTScenicActivity target = this.target;
    // A second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mSimpleDraweeView = null;
    target.mWeatherTextView = null;
    target.mContentTextView = null;
    // Nulling the activity's field does not touch the view itself; its listener is removed below
    // through the copy kept here.
    target.mCollectTextView = null;
    target.mListView = null;

    // Clearing every listener also releases the anonymous listeners, which hold the activity.
    view2131624147.setOnClickListener(null);
    view2131624147 = null;
    view2131624101.setOnClickListener(null);
    view2131624101 = null;
    view2131624149.setOnClickListener(null);
    view2131624149 = null;
    view2131624150.setOnClickListener(null);
    view2131624150 = null;
    view2131624151.setOnClickListener(null);
    view2131624151 = null;
  }
}
