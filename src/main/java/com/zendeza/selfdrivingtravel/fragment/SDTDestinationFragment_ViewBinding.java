/*
 * Connects the destination fragment's radio group, refresh layout and list to their layout views,
 * and routes clicks on the search button to the fragment's onClick. unbind reverses both steps and
 * may run once only.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTDestinationFragment_ViewBinding implements Unbinder {
  private SDTDestinationFragment target;

  /**
   * Kept so unbind can remove the click listener from the search button.
   */
  private View view2131624517;

  @UiThread
  public SDTDestinationFragment_ViewBinding(final SDTDestinationFragment target, View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.destination_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.destination_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.destination_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.destination_search, "method 'onClick'");
    view2131624517 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled.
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
    SDTDestinationFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listener stops the button from calling into a fragment whose views were
    // cleared.
    view2131624517.setOnClickListener(null);
    view2131624517 = null;
  }
}
