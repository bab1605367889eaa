/*
 * Finds the invite-code screen's title text and code input inside the activity's window and
 * assigns them to the activity's fields. It then sends clicks on the confirm button and the
 * toolbar back button to the activity's single onClick method. The constructor does all the
 * binding in one pass, and unbind undoes it and may run only once.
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
import com.zendeza.selfdrivingtravel.widget.ClearEditText;

public class SDTInviteCodeActivity_ViewBinding implements Unbinder {
  private SDTInviteCodeActivity target;

  /**
   * Kept only so unbind can detach the confirm button's listener.
   */
  private View view2131624111;

  private View view2131624101;

  @UiThread
  public SDTInviteCodeActivity_ViewBinding(SDTInviteCodeActivity target) {
    // Searches the window's decor view, so the layout must already be set. A missing view makes
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTInviteCodeActivity_ViewBinding(final SDTInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mInviteEditText = Utils.findRequiredViewAsType(source, R.id.invite_et, "field 'mInviteEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.invite_confirm, "method 'onClick'");
    view2131624111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624101 = view;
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
    SDTInviteCodeActivity target = this.target;
    // A second unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mInviteEditText = null;

    view2131624111.setOnClickListener(null);
    view2131624111 = null;
    view2131624101.setOnClickListener(null);
    view2131624101 = null;
  }
}
