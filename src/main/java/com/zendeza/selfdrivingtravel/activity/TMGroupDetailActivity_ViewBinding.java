/*
 * Connects a TMGroupDetailActivity to its layout. The constructor fills four activity fields from
 * required views and attaches debounced click listeners to four more views, each forwarding to the
 * activity's onClick(View). The clicked views are kept here so unbind() can detach them. unbind()
 * may run once, and a second call throws IllegalStateException.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class TMGroupDetailActivity_ViewBinding implements Unbinder {
  private TMGroupDetailActivity target;

  private View view2131624133;

  private View view2131624107;

  private View view2131624108;

  private View view2131624110;

  @UiThread
  public TMGroupDetailActivity_ViewBinding(TMGroupDetailActivity target) {
    // Searches from the window's decor view, so the content view must be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TMGroupDetailActivity_ViewBinding(final TMGroupDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_detail_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mAllMemTextView = Utils.findRequiredViewAsType(source, R.id.group_detail_all_mem, "field 'mAllMemTextView'", TextView.class);
    target.mGroupNameTextView = Utils.findRequiredViewAsType(source, R.id.group_detail_name, "field 'mGroupNameTextView'", TextView.class);
    // toolbar_back, group_detail_add, group_detail_update_name and group_detail_delete share one
    // handler, and the activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_detail_add, "method 'onClick'");
    view2131624107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_detail_update_name, "method 'onClick'");
    view2131624108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_detail_delete, "method 'onClick'");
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
    // Clearing target first lets the null check catch a repeated unbind before any view is
    // touched. Removing the listeners afterwards releases the activity that they capture.
    TMGroupDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRecyclerView = null;
    target.mAllMemTextView = null;
    target.mGroupNameTextView = null;

    view2131624133.setOnClickListener(null);
    view2131624133 = null;
    view2131624107.setOnClickListener(null);
    view2131624107 = null;
    view2131624108.setOnClickListener(null);
    view2131624108 = null;
    view2131624110.setOnClickListener(null);
    view2131624110 = null;
  }
}
