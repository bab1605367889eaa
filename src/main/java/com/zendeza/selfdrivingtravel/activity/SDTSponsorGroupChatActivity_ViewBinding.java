/*
 * Connects SDTSponsorGroupChatActivity's annotated fields to views looked up under a root view and
 * routes clicks on the toolbar's back and confirm items to the activity's onClick. Construction
 * must happen after the activity has its content view, since each lookup is required; unbind then
 * clears the fields and listeners and may be called only once.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTSponsorGroupChatActivity_ViewBinding implements Unbinder {
  private SDTSponsorGroupChatActivity target;

  private View rightTitleView;

  private View backView;

  @UiThread
  public SDTSponsorGroupChatActivity_ViewBinding(SDTSponsorGroupChatActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTSponsorGroupChatActivity_ViewBinding(final SDTSponsorGroupChatActivity target,
      View source) {
    this.target = target;

    // The description string only labels the error thrown when the required view is not found.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    View view;
    // The confirm item is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mRightTitleTextView' and method 'onClick'");
    target.mRightTitleTextView = Utils.castView(view, R.id.toolbar_right_title, "field 'mRightTitleTextView'", TextView.class);
    rightTitleView = view;
    // The debouncing listener drops a click arriving right after another, which keeps a double tap
    // from confirming twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.sponsor_group_lv, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    backView = view;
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
    SDTSponsorGroupChatActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRightTitleTextView = null;
    target.mListView = null;

    // Listeners are detached so the views no longer hold a reference to the activity.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
