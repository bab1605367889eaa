/*
 * Binds the map screen. The toolbar, the Baidu TextureMapView, and the address and city texts are
 * placed into the activity's fields. The back, locate and OK views route their clicks to the
 * activity's onClick. unbind nulls those four fields and detaches the three listeners, and after
 * that the activity must not reach the bound views through these fields.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

import com.baidu.mapapi.map.TextureMapView;

public class SDTMapActivity_ViewBinding implements Unbinder {
  private SDTMapActivity target;

  private View view2131624104;

  private View view2131624106;

  private View view2131624109;

  @UiThread
  public SDTMapActivity_ViewBinding(SDTMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTMapActivity_ViewBinding(final SDTMapActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A type-checked lookup: it throws if the view under map_mv is not a TextureMapView, not only
    // if it is absent.
    target.mTextureMapView = Utils.findRequiredViewAsType(source, R.id.map_mv, "field 'mTextureMapView'", TextureMapView.class);
    target.mAddrTextView = Utils.findRequiredViewAsType(source, R.id.map_addr, "field 'mAddrTextView'", TextView.class);
    target.mCityTextView = Utils.findRequiredViewAsType(source, R.id.map_city, "field 'mCityTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624104 = view;
    // All three listeners call the same onClick with the clicked view, so the activity branches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_location, "method 'onClick'");
    view2131624106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_ok, "method 'onClick'");
    view2131624109 = view;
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
    SDTMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The statements below use the local copy, since the field is already null.
    this.target = null;

    target.mToolbar = null;
    target.mTextureMapView = null;
    target.mAddrTextView = null;
    target.mCityTextView = null;

    view2131624104.setOnClickListener(null);
    view2131624104 = null;
    view2131624106.setOnClickListener(null);
    view2131624106 = null;
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
  }
}
