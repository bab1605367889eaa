/*
 * Connects the tour-guide detail screen's views to its activity. It finds the toolbar, collapsing
 * toolbar, header image, text views and rating bar under a root view and assigns them to fields.
 * The header image is bound twice, as a field and as the click source, and its clicks reach the
 * activity's onClick through a debouncing listener. unbind clears every field and the image
 * listener; a second call throws.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SDTMyDaoYouDetailActivity_ViewBinding implements Unbinder {
  private SDTMyDaoYouDetailActivity target;

  /**
   * The header image view, kept so unbind can take its listener off.
   */
  private View toolbarImageView;

  @UiThread
  public SDTMyDaoYouDetailActivity_ViewBinding(SDTMyDaoYouDetailActivity target) {
    // The lookup root is the decor view, so setContentView must already have run; any missing id
    // makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTMyDaoYouDetailActivity_ViewBinding(final SDTMyDaoYouDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_collapsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // One lookup serves both the field and the click handler. The description names both so an
    // error message shows each use of the id.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "field 'mImageDraweeView' and method 'onClick'");
    // castView checks that the found view is a SimpleDraweeView and throws with the field
    // description otherwise.
    target.mImageDraweeView = Utils.castView(view, R.id.toolbar_image, "field 'mImageDraweeView'", SimpleDraweeView.class);
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeTextView'", TextView.class);
    target.mRegionTextView = Utils.findRequiredViewAsType(source, R.id.regio, "field 'mRegionTextView'", TextView.class);
    target.mServiceTimeTextView = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'mServiceTimeTextView'", TextView.class);
    target.mRemarksTextView = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'mRemarksTextView'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rb, "field 'mRatingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and cleared first, so a second call fails at the null check.
    SDTMyDaoYouDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mImageDraweeView = null;
    target.mTypeTextView = null;
    target.mRegionTextView = null;
    target.mServiceTimeTextView = null;
    target.mRemarksTextView = null;
    target.mRatingBar = null;

    // The listener is removed so the view no longer calls onClick on the released activity.
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}
