/*
 * Binds the footprint screen's views in the ButterKnife style. The constructor looks up each
 * required view by id and stores it in the activity's fields, then wires the back button to the
 * activity's onClick through a debouncing listener. unbind undoes both, and it can run only once
 * per binding.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zendeza.selfdrivingtravel.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SDTMyFootprintActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private SDTMyFootprintActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View toolbarBackView;

  @UiThread
  public SDTMyFootprintActivity_ViewBinding(SDTMyFootprintActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTMyFootprintActivity_ViewBinding(final SDTMyFootprintActivity target, View source) {
    this.target = target;

    View view;
    // The "Required" lookups fail if the id is missing from the layout or the view has another
    // type, so the layout must contain all five ids.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.my_footprint_mv, "field 'mMapView'", MapView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.my_footprint_content, "field 'mContentTextView'", TextView.class);
    target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.my_footprint_count, "field 'mCountTextView'", TextView.class);
    target.mIconSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.my_footprint_head, "field 'mIconSimpleDraweeView'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    toolbarBackView = view;
    // The debouncing listener drops clicks that arrive too soon after the last one before calling
    // the activity's onClick.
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
    SDTMyFootprintActivity target = this.target;
    // A second unbind throws here instead of dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mMapView = null;
    target.mContentTextView = null;
    target.mCountTextView = null;
    target.mIconSimpleDraweeView = null;

    // The listener is removed so the detached view no longer holds onto the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
