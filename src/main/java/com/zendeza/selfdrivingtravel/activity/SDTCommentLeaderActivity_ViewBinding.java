/*
 * Binds the views of the leader comment screen to SDTCommentLeaderActivity's fields and sends
 * clicks on the toolbar back button and the right title to its onClick. The constructor looks up
 * every view by id under the given root. unbind reverses this: it clears the fields, detaches both
 * click listeners and drops the activity, after which a second unbind call throws.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SDTCommentLeaderActivity_ViewBinding implements Unbinder {
  private SDTCommentLeaderActivity target;

  private View toolbarRightTitleView;
  private View toolbarBackView;

  @UiThread
  public SDTCommentLeaderActivity_ViewBinding(SDTCommentLeaderActivity target) {
    // With no root given, lookups run against the window's decor view, so the activity's content
    // view must already be set when this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTCommentLeaderActivity_ViewBinding(final SDTCommentLeaderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method if the id is missing
    // from the layout, instead of leaving a null field.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mRightTitleTextView' and method 'onClick'");
    target.mRightTitleTextView = Utils.castView(view, R.id.toolbar_right_title, "field 'mRightTitleTextView'", TextView.class);
    // The right title view is kept here as well as in the activity field, so unbind can still
    // remove its listener after that field is nulled.
    toolbarRightTitleView = view;
    // Clicks pass through a debouncing listener, so a second tap that arrives right after the
    // first is dropped rather than running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", SimpleDraweeView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.comment_leader_name, "field 'mNameTextView'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.comment_leader_rb, "field 'mRatingBar'", RatingBar.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.comment_leader_et, "field 'mEditText'", EditText.class);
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
    SDTCommentLeaderActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeated call fails
    // fast instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRightTitleTextView = null;
    target.mHead = null;
    target.mNameTextView = null;
    target.mRatingBar = null;
    target.mEditText = null;

    toolbarRightTitleView.setOnClickListener(null);
    toolbarRightTitleView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
