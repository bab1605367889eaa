/*
 * Connects an SDTStartActivity to its layout. The constructor looks up each required view under a
 * source view, stores the typed views in the activity's fields, and sends clicks on thirteen views
 * to the activity's single onClick(View) through DebouncingOnClickListener. The views that got a
 * listener are also kept in this object's own fields so that unbind() can detach them later.
 * unbind() may run only once after construction: it nulls the activity's view fields, clears each
 * listener and drops the references, and a second call throws IllegalStateException.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

import com.baidu.mapapi.map.MapView;
import com.facebook.drawee.view.SimpleDraweeView;

public class SDTStartActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind() sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private SDTStartActivity target;

  /**
   * Each of these View fields keeps one view that received a click listener, so unbind() can
   * remove it. The help text view is held here as well as in the activity's mHelpTextView.
   */
  private View view2131624105;

  private View view2131624107;

  private View view2131624120;

  private View view2131624119;

  private View view2131624106;

  private View view2131624129;

  private View view2131624110;

  private View view2131624108;

  private View view2131624109;

  private View view2131624111;

  private View view2131624112;

  private View view2131624121;

  private View view2131624130;

  @UiThread
  public SDTStartActivity_ViewBinding(SDTStartActivity target) {
    // Searches from the window's decor view, so the activity must already have its content view
    // set before this runs; otherwise the required lookups will not find their views.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong class makes the binding fail
   * here instead of leaving a null field. The quoted strings name the field or method for that
   * failure message.
   */
  @UiThread
  public SDTStartActivity_ViewBinding(final SDTStartActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a listener and a stored reference.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.start_mv, "field 'mMapView'", MapView.class);
    // start_help is bound twice: once as the mHelpTextView field, where castView checks that it is
    // a TextView, and once as a click source.
    view = Utils.findRequiredView(source, R.id.start_help, "field 'mHelpTextView' and method 'onClick'");
    target.mHelpTextView = Utils.castView(view, R.id.start_help, "field 'mHelpTextView'", TextView.class);
    view2131624105 = view;
    // Every listener forwards to the same target.onClick, and the activity tells the sources apart
    // by the clicked view's id. The debouncing base class suppresses clicks that come in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLeaderLl = Utils.findRequiredViewAsType(source, R.id.leader_ll, "field 'mLeaderLl'", LinearLayout.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head2, "field 'mHead'", SimpleDraweeView.class);
    target.mNumTextView = Utils.findRequiredViewAsType(source, R.id.start_leader_num, "field 'mNumTextView'", TextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.start_leader_name, "field 'mNameTextView'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.start_leader_rating, "field 'mRatingBar'", RatingBar.class);
    target.mSyInfoTextView = Utils.findRequiredViewAsType(source, R.id.start_sy_info, "field 'mSyInfoTextView'", TextView.class);
    target.mTjdInfoTextView = Utils.findRequiredViewAsType(source, R.id.start_tjd_info, "field 'mTjdInfoTextView'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.start_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mMsEditText = Utils.findRequiredViewAsType(source, R.id.start_zpms, "field 'mMsEditText'", EditText.class);
    target.mSblkLayout = Utils.findRequiredViewAsType(source, R.id.sblk_layout, "field 'mSblkLayout'", LinearLayout.class);
    // From here on, views are looked up only for their clicks. They have no activity field, so the
    // only reference to each one lives in this object.
    view = Utils.findRequiredView(source, R.id.scenic_photo, "method 'onClick'");
    view2131624107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_xzwz, "method 'onClick'");
    view2131624120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zpsc, "method 'onClick'");
    view2131624119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbxq, "method 'onClick'");
    view2131624106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_leader_chat, "method 'onClick'");
    view2131624129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xzld_wm, "method 'onClick'");
    view2131624110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_zbcy, "method 'onClick'");
    view2131624108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_route_cy, "method 'onClick'");
    view2131624109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dh, "method 'onClick'");
    view2131624111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_loaction, "method 'onClick'");
    view2131624112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_sb, "method 'onClick'");
    view2131624121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_leader_call, "method 'onClick'");
    view2131624130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is read and cleared first, so a second call hits the null check and throws before
   * touching any view. After that the activity's fields are nulled and each listener is removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    SDTStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMapView = null;
    target.mHelpTextView = null;
    target.mLeaderLl = null;
    target.mHead = null;
    target.mNumTextView = null;
    target.mNameTextView = null;
    target.mRatingBar = null;
    target.mSyInfoTextView = null;
    target.mTjdInfoTextView = null;
    target.mRadioGroup = null;
    target.mMsEditText = null;
    target.mSblkLayout = null;

    // The listener has to be removed because each anonymous listener captures the activity as
    // target and would otherwise keep it reachable from the view.
    view2131624105.setOnClickListener(null);
    view2131624105 = null;
    view2131624107.setOnClickListener(null);
    view2131624107 = null;
    view2131624120.setOnClickListener(null);
    view2131624120 = null;
    view2131624119.setOnClickListener(null);
    view2131624119 = null;
    view2131624106.setOnClickListener(null);
    view2131624106 = null;
    view2131624129.setOnClickListener(null);
    view2131624129 = null;
    view2131624110.setOnClickListener(null);
    view2131624110 = null;
    view2131624108.setOnClickListener(null);
    view2131624108 = null;
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
    view2131624111.setOnClickListener(null);
    view2131624111 = null;
    view2131624112.setOnClickListener(null);
    view2131624112 = null;
    view2131624121.setOnClickListener(null);
    view2131624121 = null;
    view2131624130.setOnClickListener(null);
    view2131624130 = null;
  }
}
