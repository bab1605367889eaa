/*
 * Binds the leader-detail screen. Six views (toolbar, collapsing toolbar, header image, and the
 * service-number, region and introduction texts) are found in the given view tree and written into
 * the activity's fields. The chat, call and tag views forward their clicks to the activity's
 * onClick. Because all three clicks share one method, onClick must tell them apart by view id.
 * unbind clears those fields and detaches the three listeners.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SDTLeaderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already gone.
   */
  private SDTLeaderDetailActivity target;

  private View view2131624114;

  private View view2131624115;

  private View view2131624113;

  @UiThread
  public SDTLeaderDetailActivity_ViewBinding(SDTLeaderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the views can be searched under any view and not only the window's
   * decor view. Each lookup throws with the quoted field or method name if the id is missing or
   * the view has the wrong type.
   */
  @UiThread
  public SDTLeaderDetailActivity_ViewBinding(final SDTLeaderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_collapsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mHeadDraweeView = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'mHeadDraweeView'", SimpleDraweeView.class);
    target.mNumberTextView = Utils.findRequiredViewAsType(source, R.id.leader_detail_service_number, "field 'mNumberTextView'", TextView.class);
    target.mRegioTextView = Utils.findRequiredViewAsType(source, R.id.leader_detail_regio, "field 'mRegioTextView'", TextView.class);
    target.mIntroductionTextView = Utils.findRequiredViewAsType(source, R.id.leader_detail_introduction, "field 'mIntroductionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leader_detail_chat, "method 'onClick'");
    view2131624114 = view;
    // The debouncing listener drops a click that arrives before its posted reset has run, so a
    // fast double tap on chat does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leader_detail_call, "method 'onClick'");
    view2131624115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leader_detail_tag, "method 'onClick'");
    view2131624113 = view;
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
    SDTLeaderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated call stops at the check above rather than
    // reaching the views again.
    this.target = null;

    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mHeadDraweeView = null;
    target.mNumberTextView = null;
    target.mRegioTextView = null;
    target.mIntroductionTextView = null;

    view2131624114.setOnClickListener(null);
    view2131624114 = null;
    view2131624115.setOnClickListener(null);
    view2131624115 = null;
    view2131624113.setOnClickListener(null);
    view2131624113 = null;
  }
}
