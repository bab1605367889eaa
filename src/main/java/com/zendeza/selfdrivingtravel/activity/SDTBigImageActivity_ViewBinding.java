/*
 * Finds SDTBigImageActivity's single SimpleDraweeView, throwing if the layout has no big_image
 * view or it has another type, and clears it in unbind. No click handlers are bound, so the field
 * is the only thing to undo.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SDTBigImageActivity_ViewBinding implements Unbinder {
  private SDTBigImageActivity target;

  @UiThread
  public SDTBigImageActivity_ViewBinding(SDTBigImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTBigImageActivity_ViewBinding(SDTBigImageActivity target, View source) {
    this.target = target;

    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.big_image, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SDTBigImageActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleDraweeView = null;
  }
}
