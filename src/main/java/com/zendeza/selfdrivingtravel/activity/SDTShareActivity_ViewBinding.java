/*
 * Binds an SDTShareActivity. The constructor stores the title and share_code text views in the
 * activity's fields, then sends clicks on toolbar_back, share_wx and share_wx_p to its onClick.
 * The three click targets are kept in this class's fields so that unbind can detach them after
 * nulling the activity's fields. A second unbind throws.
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

public class SDTShareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind, which uses null to refuse a repeat.
   */
  private SDTShareActivity target;

  private View view2131624101;

  private View view2131624120;

  private View view2131624121;

  @UiThread
  public SDTShareActivity_ViewBinding(SDTShareActivity target) {
    // Needs the content view to be set, since all lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTShareActivity_ViewBinding(final SDTShareActivity target, View source) {
    this.target = target;

    View view;
    // Throws if toolbar_title or share_code is missing or is not a TextView.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mCodeTextView = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'mCodeTextView'", TextView.class);
    // The click targets are fetched untyped, because they only need setOnClickListener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624101 = view;
    // Debounced, so a burst of taps yields a single onClick until the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx, "method 'onClick'");
    view2131624120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_p, "method 'onClick'");
    view2131624121 = view;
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
    SDTShareActivity target = this.target;
    // A repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mCodeTextView = null;

    // Detaching each listener drops the anonymous listener that holds the activity.
    view2131624101.setOnClickListener(null);
    view2131624101 = null;
    view2131624120.setOnClickListener(null);
    view2131624120 = null;
    view2131624121.setOnClickListener(null);
    view2131624121 = null;
  }
}
