/*
 * Connects SDTTrafficDetailActivity's annotated fields and its back-button handler to the views in
 * a layout, and undoes that link on unbind. The constructor looks up each required view by id and
 * stores it straight into the activity's package-visible fields. It keeps the back view so unbind
 * can later detach the click listener.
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
import com.facebook.drawee.view.SimpleDraweeView;

public class SDTTrafficDetailActivity_ViewBinding implements Unbinder {
  private SDTTrafficDetailActivity target;

  private View toolbarBackView;

  @UiThread
  public SDTTrafficDetailActivity_ViewBinding(SDTTrafficDetailActivity target) {
    // With no root view given, lookups start from the window's decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTTrafficDetailActivity_ViewBinding(final SDTTrafficDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mHeadDraweeView = Utils.findRequiredViewAsType(source, R.id.head2, "field 'mHeadDraweeView'", SimpleDraweeView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.traffic_name, "field 'mNameTextView'", TextView.class);
    target.mRegionTextView = Utils.findRequiredViewAsType(source, R.id.traffic_region, "field 'mRegionTextView'", TextView.class);
    target.mRemarkTextView = Utils.findRequiredViewAsType(source, R.id.traffic_remark, "field 'mRemarkTextView'", TextView.class);
    target.mImageDraweeView = Utils.findRequiredViewAsType(source, R.id.traffic_image, "field 'mImageDraweeView'", SimpleDraweeView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.traffic_time, "field 'mTimeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    toolbarBackView = view;
    // The debouncing listener drops further clicks until the main thread has run again, so a
    // double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SDTTrafficDetailActivity target = this.target;
    // Reading target into a local and then clearing the field makes a second unbind throw instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mHeadDraweeView = null;
    target.mNameTextView = null;
    target.mRegionTextView = null;
    target.mRemarkTextView = null;
    target.mImageDraweeView = null;
    target.mTimeTextView = null;

    // Detaching the listener removes the anonymous listener's reference to the activity held by
    // the back view.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
