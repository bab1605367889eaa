/*
 * Binds the release screen. The toolbar, text input, header image, time and region texts, and the
 * 'best' check box go into the activity's fields. Two views, release_go_setting and
 * release_open_et, forward their clicks to the activity's onClick. This binding attaches no
 * listener to the check box or the input. unbind clears all six fields and detaches both
 * listeners.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SDTReleaseActivity_ViewBinding implements Unbinder {
  private SDTReleaseActivity target;

  private View view2131624114;

  private View view2131624111;

  @UiThread
  public SDTReleaseActivity_ViewBinding(SDTReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTReleaseActivity_ViewBinding(final SDTReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.release_et, "field 'mEditText'", EditText.class);
    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.release_time, "field 'mTimeTextView'", TextView.class);
    target.mRegionTextView = Utils.findRequiredViewAsType(source, R.id.release_region, "field 'mRegionTextView'", TextView.class);
    // Type-checked as CheckBox, so a view of another type under release_best fails here.
    target.mBestBox = Utils.findRequiredViewAsType(source, R.id.release_best, "field 'mBestBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.release_go_setting, "method 'onClick'");
    view2131624114 = view;
    // Clicks are debounced: a second click arriving before the listener's reset has run is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_open_et, "method 'onClick'");
    view2131624111 = view;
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
    SDTReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the activity's fields are null, so activity code that touches them after unbind
    // gets a NullPointerException.
    this.target = null;

    target.mToolbar = null;
    target.mEditText = null;
    target.mSimpleDraweeView = null;
    target.mTimeTextView = null;
    target.mRegionTextView = null;
    target.mBestBox = null;

    view2131624114.setOnClickListener(null);
    view2131624114 = null;
    view2131624111.setOnClickListener(null);
    view2131624111 = null;
  }
}
