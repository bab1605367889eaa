/*
 * Connects SDTHomeDetailActivity's toolbar, collapsing layout, header image, name, map view, tag
 * grid, content text and second grid, and sends clicks on the two next views to its onClick. Each
 * field lookup also checks the widget type, so a changed layout fails here with the field's name
 * rather than later at use. unbind clears every field and removes both listeners.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.widget.NoScrollGridView;

import com.baidu.mapapi.map.TextureMapView;
import com.facebook.drawee.view.SimpleDraweeView;

public class SDTHomeDetailActivity_ViewBinding implements Unbinder {
  private SDTHomeDetailActivity target;

  private View view2131624113;

  private View view2131624116;

  @UiThread
  public SDTHomeDetailActivity_ViewBinding(SDTHomeDetailActivity target) {
    // Lookups start at the decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTHomeDetailActivity_ViewBinding(final SDTHomeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_collapsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", TextView.class);
    // This id must hold a TextureMapView; the type check throws for any other map view class.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.home_detail_mv, "field 'mMapView'", TextureMapView.class);
    // Both grids are NoScrollGridView, so a plain GridView under either id fails the type check.
    target.mTagGridView = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mTagGridView'", NoScrollGridView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.home_detail_content, "field 'mContentTextView'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.home_detail_ngv, "field 'mGridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.home_detail_next, "method 'onClick'");
    view2131624113 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's posted
    // re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second next view goes to the same onClick, which has to tell the two apart by id.
    view = Utils.findRequiredView(source, R.id.home_detail_next1, "method 'onClick'");
    view2131624116 = view;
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
    SDTHomeDetailActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mSimpleDraweeView = null;
    target.mNameTextView = null;
    target.mMapView = null;
    target.mTagGridView = null;
    target.mContentTextView = null;
    target.mGridView = null;

    // The listeners capture the activity, so removing them drops that reference.
    view2131624113.setOnClickListener(null);
    view2131624113 = null;
    view2131624116.setOnClickListener(null);
    view2131624116 = null;
  }
}
