/*
 * Connects SDTTourGuideDetailActivity's annotated fields to views looked up under a root view and
 * sends clicks on the toolbar back item to the activity's onClick. Every lookup is required, so
 * the layout must already contain all six views when this is constructed. unbind reverses the work
 * in the same fields and may run only once.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTTourGuideDetailActivity_ViewBinding implements Unbinder {
  private SDTTourGuideDetailActivity target;

  private View backView;

  @UiThread
  public SDTTourGuideDetailActivity_ViewBinding(SDTTourGuideDetailActivity target) {
    // The one-argument form searches the window's decor view for every view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTTourGuideDetailActivity_ViewBinding(final SDTTourGuideDetailActivity target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view throws, and the quoted field name labels that error.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'mRightIcon'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.mMddTextView = Utils.findRequiredViewAsType(source, R.id.mdd, "field 'mMddTextView'", TextView.class);
    target.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeTextView'", TextView.class);
    target.mFwTimeTextView = Utils.findRequiredViewAsType(source, R.id.fwtime, "field 'mFwTimeTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap does not finish twice.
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
    SDTTourGuideDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than touch nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRightIcon = null;
    target.mViewPager = null;
    target.mMddTextView = null;
    target.mTypeTextView = null;
    target.mFwTimeTextView = null;

    // The back listener is removed so the view stops holding the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
