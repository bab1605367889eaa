/*
 * Binds the five views of SDTSelectLeaderFragment that show the leader's details to its fields,
 * and sends clicks on the confirm view to its onClick. unbind clears the fields and the listener,
 * and it throws if called a second time.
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

public class SDTSelectLeaderFragment_ViewBinding implements Unbinder {
  private SDTSelectLeaderFragment target;

  /**
   * The confirm view has no field on the fragment, so it is kept here only so unbind can detach
   * its listener.
   */
  private View view2131624579;

  @UiThread
  public SDTSelectLeaderFragment_ViewBinding(final SDTSelectLeaderFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is looked up as a SimpleDraweeView, the type initUi needs to load the head image
    // from a URL.
    target.mHeadSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.select_leader_head, "field 'mHeadSimpleDraweeView'", SimpleDraweeView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.select_leader_name, "field 'mNameTextView'", TextView.class);
    target.mNumTextView = Utils.findRequiredViewAsType(source, R.id.select_leader_num, "field 'mNumTextView'", TextView.class);
    target.mGoodAreaTextView = Utils.findRequiredViewAsType(source, R.id.select_leader_good_area, "field 'mGoodAreaTextView'", TextView.class);
    target.mRemarkTextView = Utils.findRequiredViewAsType(source, R.id.select_leader_remarks, "field 'mRemarkTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_select, "method 'onClick'");
    view2131624579 = view;
    // The debounced listener ignores a second tap before the first is handled, which keeps a
    // double tap from starting two bind requests or two chats.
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
    SDTSelectLeaderFragment target = this.target;
    // Nulling target before the fields marks the binding as spent, so any later unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadSimpleDraweeView = null;
    target.mNameTextView = null;
    target.mNumTextView = null;
    target.mGoodAreaTextView = null;
    target.mRemarkTextView = null;

    view2131624579.setOnClickListener(null);
    view2131624579 = null;
  }
}
