/*
 * Connects SDTZbcyFragment to its view. The constructor fills the fragment's five widget fields
 * from the layout and makes the state label forward clicks to target.onClick. unbind clears those
 * fields and the listener, and it can succeed only once.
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

public class SDTZbcyFragment_ViewBinding implements Unbinder {
  private SDTZbcyFragment target;

  private View clickView;

  @UiThread
  public SDTZbcyFragment_ViewBinding(final SDTZbcyFragment target, View view) {
    this.target = target;

    target.mHeadSimpleDraweeView = Utils.findRequiredViewAsType(view, R.id.item_list_mode_head, "field 'mHeadSimpleDraweeView'", SimpleDraweeView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(view, R.id.item_list_mode_nickname, "field 'mNameTextView'", TextView.class);
    target.mRegionTextView = Utils.findRequiredViewAsType(view, R.id.item_list_mode_region, "field 'mRegionTextView'", TextView.class);
    target.mJlTextView = Utils.findRequiredViewAsType(view, R.id.item_list_mode_jl, "field 'mJlTextView'", TextView.class);
    // The state label is both a field and the click target, so it is found once here and then cast
    // to TextView for the field.
    view = Utils.findRequiredView(view, R.id.item_list_mode_state, "field 'mStateTextView' and method 'onClick'");
    target.mStateTextView = Utils.castView(view, R.id.item_list_mode_state, "field 'mStateTextView'", TextView.class);
    clickView = view;
    // The debouncing listener ignores a tap that follows the previous one within the same pass of
    // the main thread, then calls onClick.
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
    SDTZbcyFragment target = this.target;
    // Reading and clearing target first makes a second unbind throw rather than null the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadSimpleDraweeView = null;
    target.mNameTextView = null;
    target.mRegionTextView = null;
    target.mJlTextView = null;
    target.mStateTextView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
