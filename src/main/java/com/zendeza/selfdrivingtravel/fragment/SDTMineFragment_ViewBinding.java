/*
 * Connects SDTMineFragment to the views of an inflated layout. The constructor finds each view by
 * id in source, stores five of them in fragment fields, and attaches click listeners on six views
 * that all call the fragment's onClick(View). The clicked views are also kept here so unbind can
 * detach their listeners. The constructor runs once on the UI thread after the layout exists;
 * unbind must then be called exactly once.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SDTMineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private SDTMineFragment target;

  /**
   * These six fields each hold a view that got a click listener, kept only so unbind can remove
   * it.
   */
  private View view2131624784;

  private View view2131624787;

  private View view2131624788;

  private View view2131624789;

  private View view2131624791;

  private View view2131624544;

  @UiThread
  public SDTMineFragment_ViewBinding(final SDTMineFragment target, View source) {
    this.target = target;

    View view;
    // The head image is both a bound field and a click target, so one lookup serves both. The
    // description string goes into the exception thrown when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.mine_head, "field 'mHeadDraweeView' and method 'onClick'");
    // Throws if the view found is not a SimpleDraweeView.
    target.mHeadDraweeView = Utils.castView(view, R.id.mine_head, "field 'mHeadDraweeView'", SimpleDraweeView.class);
    view2131624784 = view;
    // Rapid repeat clicks are dropped by the debouncing listener. Every click goes to the same
    // onClick, which receives the clicked view and must tell the six apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four lookups find and cast in one step. They get no listener, so no view is kept for
    // them here.
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mNameTextView'", TextView.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.mini_phone, "field 'mPhoneTextView'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mine_grid_view, "field 'mGridView'", GridView.class);
    target.mWaitNumTextView = Utils.findRequiredViewAsType(source, R.id.mine_wait_num, "field 'mWaitNumTextView'", TextView.class);
    // From here on, views are only click targets: no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.mine_share, "method 'onClick'");
    view2131624787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_all_route, "method 'onClick'");
    view2131624788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_wait_trip, "method 'onClick'");
    view2131624789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_wait_comment, "method 'onClick'");
    view2131624791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_top, "method 'onClick'");
    view2131624544 = view;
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
    SDTMineFragment target = this.target;
    // Reading and clearing target first makes a second call throw, instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its references to the old view tree.
    target.mHeadDraweeView = null;
    target.mNameTextView = null;
    target.mPhoneTextView = null;
    target.mGridView = null;
    target.mWaitNumTextView = null;

    // Each listener captured target, so detaching it removes the view's hold on the fragment.
    view2131624784.setOnClickListener(null);
    view2131624784 = null;
    view2131624787.setOnClickListener(null);
    view2131624787 = null;
    view2131624788.setOnClickListener(null);
    view2131624788 = null;
    view2131624789.setOnClickListener(null);
    view2131624789 = null;
    view2131624791.setOnClickListener(null);
    view2131624791 = null;
    view2131624544.setOnClickListener(null);
    view2131624544 = null;
  }
}
