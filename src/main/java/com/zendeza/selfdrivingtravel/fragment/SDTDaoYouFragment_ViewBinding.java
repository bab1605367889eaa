/*
 * Connects the fragment's nine view fields to views in the inflated layout and routes clicks on
 * over_server to the fragment's onClick. Each lookup fails with the named field if the view is
 * missing or has the wrong type. The over_server view is kept so unbind can remove its click
 * listener. unbind nulls every field and that listener, and throws if called a second time.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SDTDaoYouFragment_ViewBinding implements Unbinder {
  private SDTDaoYouFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View overServerView;

  @UiThread
  public SDTDaoYouFragment_ViewBinding(final SDTDaoYouFragment target, View source) {
    this.target = target;

    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", TextView.class);
    target.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeTextView'", TextView.class);
    target.mDestnameTextView = Utils.findRequiredViewAsType(source, R.id.destname, "field 'mDestnameTextView'", TextView.class);
    target.mServiceCount = Utils.findRequiredViewAsType(source, R.id.serviceCount, "field 'mServiceCount'", TextView.class);
    target.mSexTextView = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSexTextView'", TextView.class);
    target.mRemarksTextView = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'mRemarksTextView'", TextView.class);
    // Looked up once as a plain View, so the same view serves both as the mSelectItTextView field
    // and as the click target.
    View view = Utils.findRequiredView(source, R.id.over_server, "field 'mSelectItTextView' and method 'onClick'");
    target.mSelectItTextView = Utils.castView(view, R.id.over_server, "field 'mSelectItTextView'", TextView.class);
    overServerView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing one on to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeadSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHeadSimpleDraweeView'", SimpleDraweeView.class);
    target.mZjTextView = Utils.findRequiredViewAsType(source, R.id.zj, "field 'mZjTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SDTDaoYouFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the destroyed view tree.
    target.mNameTextView = null;
    target.mTypeTextView = null;
    target.mDestnameTextView = null;
    target.mServiceCount = null;
    target.mSexTextView = null;
    target.mRemarksTextView = null;
    target.mSelectItTextView = null;
    target.mHeadSimpleDraweeView = null;
    target.mZjTextView = null;

    // Removing the listener stops the view from holding the fragment through the anonymous click
    // handler.
    overServerView.setOnClickListener(null);
    overServerView = null;
  }
}
