/*
 * Connects the collect screen's views to the activity. It looks up the title text, the
 * swipe-refresh layout and the recycler view under a root view and assigns them to the activity's
 * fields. It also sends clicks on the toolbar back button to the activity's onClick through a
 * debouncing listener. unbind undoes all of this, and calling it a second time throws.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTMyCollectActivity_ViewBinding implements Unbinder {
  private SDTMyCollectActivity target;

  private View toolbarBackView;

  @UiThread
  public SDTMyCollectActivity_ViewBinding(SDTMyCollectActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set;
    // findRequiredView throws when an id is missing from that tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTMyCollectActivity_ViewBinding(final SDTMyCollectActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_collect_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_collect_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    // Kept so that unbind can detach the click listener later.
    toolbarBackView = view;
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
    // The target is cleared before the fields, so a repeated unbind reaches the null check and
    // throws instead of running twice.
    SDTMyCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
