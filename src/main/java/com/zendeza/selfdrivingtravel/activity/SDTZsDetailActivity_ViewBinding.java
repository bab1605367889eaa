/*
 * Links SDTZsDetailActivity's ten annotated view fields and its shared onClick handler to a
 * layout, and releases those links in unbind. The constructor finds each required view by id and
 * assigns it into the activity. Both clickable views go to the same onClick, which tells them
 * apart by id. The two clickable views are kept in fields so unbind can detach their listeners
 * after clearing the activity's fields.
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
import com.zendeza.selfdrivingtravel.widget.NoScrollGridView;
import com.zendeza.selfdrivingtravel.widget.NoScrollListView;
import com.facebook.drawee.view.SimpleDraweeView;

public class SDTZsDetailActivity_ViewBinding implements Unbinder {
  private SDTZsDetailActivity target;

  /**
   * Stored only so unbind can remove its listener; the activity has no field for this view.
   */
  private View writeCommentView;
  private View navView;

  @UiThread
  public SDTZsDetailActivity_ViewBinding(SDTZsDetailActivity target) {
    // Lookups start from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTZsDetailActivity_ViewBinding(final SDTZsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not the expected type, and
    // the message names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_collapsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mImageDraweeView = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'mImageDraweeView'", SimpleDraweeView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.zs_mv, "field 'mMapView'", TextureMapView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.zs_content, "field 'mContentTextView'", TextView.class);
    target.mAddrsTextView = Utils.findRequiredViewAsType(source, R.id.zs_addres, "field 'mAddrsTextView'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.zs_gv, "field 'mGridView'", NoScrollGridView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.zs_lv, "field 'mListView'", NoScrollListView.class);
    target.mCommentNumTextView = Utils.findRequiredViewAsType(source, R.id.zs_comment_num, "field 'mCommentNumTextView'", TextView.class);
    target.mJjTextView = Utils.findRequiredViewAsType(source, R.id.zs_jj, "field 'mJjTextView'", TextView.class);
    // The write-comment view calls onClick through a debouncing listener, so a fast double tap
    // opens the editor only once.
    view = Utils.findRequiredView(source, R.id.zs_write_comment, "method 'onClick'");
    writeCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The navigation view also forwards to onClick, and the activity's switch on the view id sends
    // it to route planning.
    view = Utils.findRequiredView(source, R.id.zs_dh, "method 'onClick'");
    navView = view;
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
    SDTZsDetailActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mImageDraweeView = null;
    target.mMapView = null;
    target.mContentTextView = null;
    target.mAddrsTextView = null;
    target.mGridView = null;
    target.mListView = null;
    target.mCommentNumTextView = null;
    target.mJjTextView = null;

    // Removing both listeners drops the references that the anonymous listeners hold to the
    // activity.
    writeCommentView.setOnClickListener(null);
    writeCommentView = null;
    navView.setOnClickListener(null);
    navView = null;
  }
}
