/*
 * Connects SDTMsFragment to its inflated view. The constructor looks up each bound widget by id,
 * stores it in the fragment and hooks the zs_ll container to target.onClick. unbind undoes both,
 * so afterwards the fragment holds no views and the container no longer calls back.
 */
package com.zendeza.selfdrivingtravel.fragment.around;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SDTMsFragment_ViewBinding implements Unbinder {
  private SDTMsFragment target;

  private View clickView;

  @UiThread
  public SDTMsFragment_ViewBinding(final SDTMsFragment target, View view) {
    this.target = target;

    // Each lookup throws if the id is absent or belongs to another widget type, and the quoted
    // text names the field in that error.
    target.mSimpleDraweeView = Utils.findRequiredViewAsType(view, R.id.item_zs_icon, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(view, R.id.item_zs_name, "field 'mNameTextView'", TextView.class);
    target.mJlTextView = Utils.findRequiredViewAsType(view, R.id.item_zs_jl, "field 'mJlTextView'", TextView.class);
    target.mRegionTextView = Utils.findRequiredViewAsType(view, R.id.item_zs_region, "field 'mRegionTextView'", TextView.class);
    target.mCommentNumTextView = Utils.findRequiredViewAsType(view, R.id.item_zs_comment_num, "field 'mCommentNumTextView'", TextView.class);
    view = Utils.findRequiredView(view, R.id.zs_ll, "method 'onClick'");
    clickView = view;
    // The debouncing listener ignores a tap that follows the previous one within the same pass of
    // the main thread, then forwards the view to onClick.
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
    SDTMsFragment target = this.target;
    // target is read and cleared first, so a second unbind call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleDraweeView = null;
    target.mNameTextView = null;
    target.mJlTextView = null;
    target.mRegionTextView = null;
    target.mCommentNumTextView = null;

    // Removing the listener drops the view's path to the fragment through the listener, which
    // captures target.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
