/*
 * Connects SDTAccountSearchActivity's title, search field and result list, and routes clicks on
 * the back and search buttons to its onClick, which tells them apart by id. Every lookup throws if
 * the layout lacks the id, and the message names the field or method involved. The two clicked
 * views are kept in fields so that unbind can take their listeners off again.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTAccountSearchActivity_ViewBinding implements Unbinder {
  private SDTAccountSearchActivity target;

  private View view2131624161;

  private View view2131624102;

  @UiThread
  public SDTAccountSearchActivity_ViewBinding(SDTAccountSearchActivity target) {
    // Searches the window's decor view, so the content view must already be set or the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTAccountSearchActivity_ViewBinding(final SDTAccountSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.account_search_et, "field 'mSearchEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.account_search_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624161 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's posted
    // re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_search_btn, "method 'onClick'");
    view2131624102 = view;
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
    SDTAccountSearchActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mSearchEditText = null;
    target.mRecyclerView = null;

    // The anonymous listeners hold the activity, so removing them drops that reference.
    view2131624161.setOnClickListener(null);
    view2131624161 = null;
    view2131624102.setOnClickListener(null);
    view2131624102 = null;
  }
}
