/*
 * Connects SDTDaoyouServerActivity's toolbar title and sends back-button clicks to its onClick.
 * unbind nulls the target first, so a second call throws, and then clears the title field and
 * removes the listener that holds the activity.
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

public class SDTDaoyouServerActivity_ViewBinding implements Unbinder {
  private SDTDaoyouServerActivity target;

  private View view2131624115;

  @UiThread
  public SDTDaoyouServerActivity_ViewBinding(SDTDaoyouServerActivity target) {
    // The decor view is the lookup root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTDaoyouServerActivity_ViewBinding(final SDTDaoyouServerActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624115 = view;
    // DebouncingOnClickListener drops clicks until the previous click's posted re-enable has run.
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
    SDTDaoyouServerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;

    view2131624115.setOnClickListener(null);
    view2131624115 = null;
  }
}
