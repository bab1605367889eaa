/*
 * Connects the fragment's two view fields to the contacts_srl and contacts_elv views in the
 * inflated layout, and clears them again. Each lookup fails with the field name if the view is
 * missing or has the wrong type. unbind can succeed only once.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTContactsFragment_ViewBinding implements Unbinder {
  private SDTContactsFragment target;

  @UiThread
  public SDTContactsFragment_ViewBinding(SDTContactsFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.contacts_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.contacts_elv, "field 'mExpandableListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SDTContactsFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree.
    target.mSwipeRefreshLayout = null;
    target.mExpandableListView = null;
  }
}
