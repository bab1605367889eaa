/*
 * Binds the leader list screen's views in the ButterKnife style. The constructor stores the title,
 * refresh layout and list in the activity's fields and sends back-button clicks to onClick through
 * a debouncing listener. unbind clears those fields and the listener, and a second call throws.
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

public class SDTMyLeaderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private SDTMyLeaderActivity target;

  private View toolbarBackView;

  @UiThread
  public SDTMyLeaderActivity_ViewBinding(SDTMyLeaderActivity target) {
    // Searches from the window's decor view, so the ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTMyLeaderActivity_ViewBinding(final SDTMyLeaderActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_leader_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_leader_rv, "field 'mRecyclerView'", RecyclerView.class);
    // The back button gets no field; it is kept only in toolbarBackView, for unbinding.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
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
    SDTMyLeaderActivity target = this.target;
    // Guards against a double unbind, which would otherwise null the fields of a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaching the listener drops the view's reference to the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
