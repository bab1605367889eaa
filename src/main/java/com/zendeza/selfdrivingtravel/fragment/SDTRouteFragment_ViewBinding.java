/*
 * Binds SDTRouteFragment's add icon, refresh layout, recycler view and toolbar row to its fields,
 * and sends clicks on the add icon to the fragment's onClick. The constructor fills the fields
 * from the inflated source view. unbind undoes each step. One binding instance may be unbound only
 * once.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTRouteFragment_ViewBinding implements Unbinder {
  private SDTRouteFragment target;

  /**
   * Holds the clickable add view so unbind can remove its listener after the fragment's own fields
   * are nulled.
   */
  private View view2131624558;

  @UiThread
  public SDTRouteFragment_ViewBinding(final SDTRouteFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mAddIcon field and the click handler, so the same view is cast to
    // TextView and given the listener.
    view = Utils.findRequiredView(source, R.id.route_add, "field 'mAddIcon' and method 'onClick'");
    target.mAddIcon = Utils.castView(view, R.id.route_add, "field 'mAddIcon'", TextView.class);
    view2131624558 = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled, so the fragment's onClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.route_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.route_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRouteToolbar = Utils.findRequiredViewAsType(source, R.id.route_linear_layout, "field 'mRouteToolbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SDTRouteFragment target = this.target;
    // Clearing target first makes a second unbind call throw here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddIcon = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRouteToolbar = null;

    view2131624558.setOnClickListener(null);
    view2131624558 = null;
  }
}
