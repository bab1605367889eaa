/*
 * Stores the search EditText, Toolbar and ListView of an SDTRouteSearchActivity in its fields when
 * constructed, and clears them on unbind. No click listeners are attached, so unbind has only
 * fields to null.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTRouteSearchActivity_ViewBinding implements Unbinder {
  private SDTRouteSearchActivity target;

  @UiThread
  public SDTRouteSearchActivity_ViewBinding(SDTRouteSearchActivity target) {
    // The decor view must already contain the three ids, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTRouteSearchActivity_ViewBinding(SDTRouteSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different class.
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'mSearchEditText'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.route_search_list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SDTRouteSearchActivity target = this.target;
    // Once cleared, a further unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEditText = null;
    target.mToolbar = null;
    target.mListView = null;
  }
}
