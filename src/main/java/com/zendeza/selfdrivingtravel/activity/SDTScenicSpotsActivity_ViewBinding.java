/*
 * Binds an SDTScenicSpotsActivity. Its four view fields are filled from the layout by id, and
 * clicks on toolbar_back go to the activity's onClick. unbind nulls those fields and removes the
 * one listener, and a second unbind throws.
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

public class SDTScenicSpotsActivity_ViewBinding implements Unbinder {
  private SDTScenicSpotsActivity target;

  private View view2131624101;

  @UiThread
  public SDTScenicSpotsActivity_ViewBinding(SDTScenicSpotsActivity target) {
    // Uses the decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTScenicSpotsActivity_ViewBinding(final SDTScenicSpotsActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if its id is missing or the view has another class; a failure
    // leaves the fields before it already set.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mImageDraweeView = Utils.findRequiredViewAsType(source, R.id.scenic_spots_image, "field 'mImageDraweeView'", SimpleDraweeView.class);
    target.mAddrTextView = Utils.findRequiredViewAsType(source, R.id.scenic_spots_addr, "field 'mAddrTextView'", TextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.scenic_spots_content, "field 'mContentTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624101 = view;
    // Debounced: a click that follows another before the posted re-enable runs is ignored.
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
    SDTScenicSpotsActivity target = this.target;
    // Throws on a repeated call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mImageDraweeView = null;
    target.mAddrTextView = null;
    target.mContentTextView = null;

    view2131624101.setOnClickListener(null);
    view2131624101 = null;
  }
}
