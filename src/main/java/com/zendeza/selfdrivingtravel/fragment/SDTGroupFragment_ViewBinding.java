/*
 * Connects the group fragment's refresh layout and list view to their layout views, and clears
 * both in unbind. ButterKnife's findRequiredViewAsType throws if a view is missing or has the
 * wrong type.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTGroupFragment_ViewBinding implements Unbinder {
  private SDTGroupFragment target;

  @UiThread
  public SDTGroupFragment_ViewBinding(SDTGroupFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.group_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.group_lv, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SDTGroupFragment target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mListView = null;
  }
}
