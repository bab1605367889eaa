/*
 * Connects SDTSearchActivity's annotated view fields to views in its layout and clears them again.
 * The constructor looks up the toolbar, both grids, the result list and the search box by id.
 * unbind sets them back to null, and may be called only once per binding.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.widget.NoScrollListView;

/**
 * 搜索目的地
 */
public class SDTSearchActivity_ViewBinding implements Unbinder {
  private SDTSearchActivity target;

  @UiThread
  public SDTSearchActivity_ViewBinding(SDTSearchActivity target) {
    // With no source view given, lookups run against the activity window's decor view, so the
    // whole content layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTSearchActivity_ViewBinding(SDTSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view is of another type, so
    // a layout change shows up at bind time rather than later as a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mHotGridView = Utils.findRequiredViewAsType(source, R.id.search_hot_grid_view, "field 'mHotGridView'", GridView.class);
    target.mHistoryGridView = Utils.findRequiredViewAsType(source, R.id.search_history_grid_view, "field 'mHistoryGridView'", GridView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.search_lv, "field 'mListView'", NoScrollListView.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'mSearchEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SDTSearchActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mHotGridView = null;
    target.mHistoryGridView = null;
    target.mListView = null;
    target.mSearchEditText = null;
  }
}
