/*
 * Connects SDTFoodDetailActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it into
 * the activity. It then wires the write-comment and navigation views to the activity's onClick
 * through debouncing listeners. unbind reverses all of this once, clearing the fields and
 * detaching the listeners.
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

import com.baidu.mapapi.map.TextureMapView;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.widget.NoScrollListView;
import com.facebook.drawee.view.SimpleDraweeView;

public class SDTFoodDetailActivity_ViewBinding implements Unbinder {
  private SDTFoodDetailActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131624116;

  private View view2131624110;

  @UiThread
  public SDTFoodDetailActivity_ViewBinding(SDTFoodDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTFoodDetailActivity_ViewBinding(final SDTFoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing, or of another type, throws here; the quoted text names the field in
    // that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_collapsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mHeadSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'mHeadSimpleDraweeView'", SimpleDraweeView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.ms_content, "field 'mContentTextView'", TextView.class);
    target.mCommentNumTextView = Utils.findRequiredViewAsType(source, R.id.ms_comment_num, "field 'mCommentNumTextView'", TextView.class);
    target.mAddrTextView = Utils.findRequiredViewAsType(source, R.id.ms_addr, "field 'mAddrTextView'", TextView.class);
    target.mJtTextView = Utils.findRequiredViewAsType(source, R.id.ms_jt, "field 'mJtTextView'", TextView.class);
    target.mXfTextView = Utils.findRequiredViewAsType(source, R.id.ms_xf, "field 'mXfTextView'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.ms_lv, "field 'mListView'", NoScrollListView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.ms_mv, "field 'mMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.ms_write_comment, "method 'onClick'");
    view2131624116 = view;
    // Both click views forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zs_dh, "method 'onClick'");
    view2131624110 = view;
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
    SDTFoodDetailActivity target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mHeadSimpleDraweeView = null;
    target.mContentTextView = null;
    target.mCommentNumTextView = null;
    target.mAddrTextView = null;
    target.mJtTextView = null;
    target.mXfTextView = null;
    target.mListView = null;
    target.mMapView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131624116.setOnClickListener(null);
    view2131624116 = null;
    view2131624110.setOnClickListener(null);
    view2131624110 = null;
  }
}
