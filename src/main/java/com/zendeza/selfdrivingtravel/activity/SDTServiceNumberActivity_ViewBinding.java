/*
 * Binds SDTServiceNumberActivity's head image, count text, list and title fields, and wires the
 * toolbar back button to the activity's onClick. unbind clears the four fields, removes the click
 * listener and may run only once.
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
import com.facebook.drawee.view.SimpleDraweeView;

/**
 *  服务次数
 */
public class SDTServiceNumberActivity_ViewBinding implements Unbinder {
  private SDTServiceNumberActivity target;

  private View toolbarBackView;

  @UiThread
  public SDTServiceNumberActivity_ViewBinding(SDTServiceNumberActivity target) {
    // Views are looked up from the activity window's decor view when no source view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTServiceNumberActivity_ViewBinding(final SDTServiceNumberActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or its view is not of the expected
    // type, so a wrong layout fails here instead of leaving a field null.
    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.service_number_head, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    target.mServiceNumberTextView = Utils.findRequiredViewAsType(source, R.id.service_number, "field 'mServiceNumberTextView'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.service_number_lv, "field 'mListView'", ListView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    // The back button is found as a plain View because only its click handler is needed, not a
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    toolbarBackView = view;
    // Repeated taps in quick succession are dropped before target.onClick runs.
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
    SDTServiceNumberActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleDraweeView = null;
    target.mServiceNumberTextView = null;
    target.mListView = null;
    target.mTitleTextView = null;

    // The listener captures target, so it is removed to stop the view from keeping the activity
    // reachable after unbind.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
