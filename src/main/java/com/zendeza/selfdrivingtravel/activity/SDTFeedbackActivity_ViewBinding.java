/*
 * Connects SDTFeedbackActivity's title and feedback text field, and sends clicks on the commit and
 * back buttons to one onClick, which tells them apart by id. unbind takes all of it apart and
 * throws on a second call.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTFeedbackActivity_ViewBinding implements Unbinder {
  private SDTFeedbackActivity target;

  private View view2131624102;

  private View view2131624119;

  @UiThread
  public SDTFeedbackActivity_ViewBinding(SDTFeedbackActivity target) {
    // Looks up views under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTFeedbackActivity_ViewBinding(final SDTFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    // Throws if feedback_content is missing or is not an EditText, and names the field in the
    // message.
    target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mContentEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_commit, "method 'onClick'");
    view2131624102 = view;
    // DebouncingOnClickListener drops a click that comes before the previous click's posted
    // re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624119 = view;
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
    SDTFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mContentEditText = null;

    // The listeners capture the activity, so removing them drops that reference.
    view2131624102.setOnClickListener(null);
    view2131624102 = null;
    view2131624119.setOnClickListener(null);
    view2131624119 = null;
  }
}
