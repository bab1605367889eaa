/*
 * Binds SDTScenicDetailActivity's annotated fields and click handler to the views under a root
 * view. The constructor looks up each id, casts it and stores it in the activity, and attaches a
 * debounced listener to the three clickable ids that forwards to target.onClick. unbind undoes
 * this by nulling the fields and detaching the listeners, and it can run only once because the
 * first call clears target.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.widget.NoScrollListView;
import com.facebook.drawee.view.SimpleDraweeView;

public class SDTScenicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, and that is how a second unbind is
   * detected.
   */
  private SDTScenicDetailActivity target;

  /**
   * The click-source views are kept so unbind can remove their listeners; commentView and
   * commentSendView are only click targets, not fields on the activity.
   */
  private View praiseView;
  private View commentView;
  private View commentSendView;

  @UiThread
  public SDTScenicDetailActivity_ViewBinding(SDTScenicDetailActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTScenicDetailActivity_ViewBinding(final SDTScenicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_collapsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.scenic_detail_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.scenic_detail_lv, "field 'mListView'", NoScrollListView.class);
    target.mHeadDraweeView = Utils.findRequiredViewAsType(source, R.id.scenic_detail_head, "field 'mHeadDraweeView'", SimpleDraweeView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.scenic_detail_name, "field 'mNameTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.scenic_detail_time, "field 'mTimeTextView'", TextView.class);
    target.mBestTextView = Utils.findRequiredViewAsType(source, R.id.scenic_detail_best, "field 'mBestTextView'", TextView.class);
    target.mDesTextView = Utils.findRequiredViewAsType(source, R.id.scenic_detail_des, "field 'mDesTextView'", TextView.class);
    target.mLikeNumTextView = Utils.findRequiredViewAsType(source, R.id.scenic_detail_like_num, "field 'mLikeNumTextView'", TextView.class);
    target.mCommentLinearLayout = Utils.findRequiredViewAsType(source, R.id.scenic_detail_comment_ll, "field 'mCommentLinearLayout'", LinearLayout.class);
    target.mCommentEditText = Utils.findRequiredViewAsType(source, R.id.scenic_detail_comment_et, "field 'mCommentEditText'", EditText.class);
    target.mCommentNumTextView = Utils.findRequiredViewAsType(source, R.id.scenic_detail_comment_num, "field 'mCommentNumTextView'", TextView.class);
    // The praise view is both a field and a click source, so it is looked up once, then cast and
    // stored separately.
    view = Utils.findRequiredView(source, R.id.scenic_detail_praise, "field 'mPraiseTextView' and method 'onClick'");
    target.mPraiseTextView = Utils.castView(view, R.id.scenic_detail_praise, "field 'mPraiseTextView'", TextView.class);
    praiseView = view;
    // The debounced listener ignores a tap that follows another one too quickly, so a double tap
    // does not send two like requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.scenic_detail_comment_l, "field 'mCommentLayout'", LinearLayout.class);
    target.mPraiseLinearLayout = Utils.findRequiredViewAsType(source, R.id.scenic_detail_praise_ll, "field 'mPraiseLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.scenic_detail_comment, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scenic_detail_comment_send, "method 'onClick'");
    commentSendView = view;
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
    SDTScenicDetailActivity target = this.target;
    // A second call fails at once instead of nulling fields on an activity that is already
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mSimpleDraweeView = null;
    target.mRecyclerView = null;
    target.mListView = null;
    target.mHeadDraweeView = null;
    target.mNameTextView = null;
    target.mTimeTextView = null;
    target.mBestTextView = null;
    target.mDesTextView = null;
    target.mLikeNumTextView = null;
    target.mCommentLinearLayout = null;
    target.mCommentEditText = null;
    target.mCommentNumTextView = null;
    target.mPraiseTextView = null;
    target.mCommentLayout = null;
    target.mPraiseLinearLayout = null;

    // Removing the listeners stops the views from holding references back to the activity after
    // unbinding.
    praiseView.setOnClickListener(null);
    praiseView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    commentSendView.setOnClickListener(null);
    commentSendView = null;
  }
}
