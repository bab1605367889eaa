/*
 * Butter Knife binding for SDTCustomRouteAdapter.AddViewHolder. The constructor finds the
 * custom_add view in the row and stores it in the holder's add field, and fails if the view is
 * missing or is not an ImageView. unbind clears that field again.
 */
package com.zendeza.selfdrivingtravel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTCustomRouteAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private SDTCustomRouteAdapter.AddViewHolder target;

  @UiThread
  public SDTCustomRouteAdapter$AddViewHolder_ViewBinding(SDTCustomRouteAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    target.add = Utils.findRequiredViewAsType(source, R.id.custom_add, "field 'add'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SDTCustomRouteAdapter.AddViewHolder target = this.target;
    // The first call nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add = null;
  }
}
