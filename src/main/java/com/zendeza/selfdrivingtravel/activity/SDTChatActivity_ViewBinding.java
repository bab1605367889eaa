/*
 * Connects SDTChatActivity's title and right-title views and sends clicks on the right title and
 * the back button to its onClick. The right title is found once, cast to TextView for the field
 * and also kept as a view so that unbind can remove its listener. unbind throws if it is called
 * twice.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTChatActivity_ViewBinding implements Unbinder {
  private SDTChatActivity target;

  private View view2131624135;

  private View view2131624133;

  @UiThread
  public SDTChatActivity_ViewBinding(SDTChatActivity target) {
    // Looks up views inside the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTChatActivity_ViewBinding(final SDTChatActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mRightTitleTextView' and method 'onClick'");
    target.mRightTitleTextView = Utils.castView(view, R.id.toolbar_right_title, "field 'mRightTitleTextView'", TextView.class);
    view2131624135 = view;
    // DebouncingOnClickListener ignores clicks until the previous click's posted re-enable has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624133 = view;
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
    SDTChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRightTitleTextView = null;

    // The listeners capture the activity, so removing them drops that reference.
    view2131624135.setOnClickListener(null);
    view2131624135 = null;
    view2131624133.setOnClickListener(null);
    view2131624133 = null;
  }
}
