/*
 * Binds an SDTSettingActivity. The constructor stores the title text and the SwitchCompat in the
 * activity's fields, then routes clicks on eight views to its single onClick. The eight are
 * toolbar_back, change password, feedback, invite share, clear cache, version update, about and
 * quit login. None of these click targets is an activity field, so each is kept here only so that
 * unbind can remove its listener. unbind may run once; a second call throws.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind relies on that to refuse a second call.
   */
  private SDTSettingActivity target;

  private View view2131624600;

  private View view2131624715;

  private View view2131624716;

  private View view2131624717;

  private View view2131624718;

  private View view2131624719;

  private View view2131624720;

  private View view2131624721;

  @UiThread
  public SDTSettingActivity_ViewBinding(SDTSettingActivity target) {
    // Binds against the window's decor view, which must already hold every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTSettingActivity_ViewBinding(final SDTSettingActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookups throw on a missing id or a wrong class, naming the field in the error.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    // The switch is only stored; no listener is attached to it here.
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.setting_switch, "field 'mSwitchCompat'", SwitchCompat.class);
    // From here on, the shared local view is copied into its own field after each lookup, before
    // the next one overwrites it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624600 = view;
    // The debouncing listener ignores clicks on any debounced view until a posted task re-enables
    // them, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of these listeners passes the clicked view to the same onClick.
    view = Utils.findRequiredView(source, R.id.setting_change_password, "method 'onClick'");
    view2131624715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_suggestion_feedback, "method 'onClick'");
    view2131624716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_invite_share, "method 'onClick'");
    view2131624717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_cache, "method 'onClick'");
    view2131624718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_version_update, "method 'onClick'");
    view2131624719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about, "method 'onClick'");
    view2131624720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding: if any earlier id is missing, the constructor throws before reaching this one.
    view = Utils.findRequiredView(source, R.id.setting_quit_login, "method 'onClick'");
    view2131624721 = view;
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
    SDTSettingActivity target = this.target;
    // Throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two field views are nulled on the activity; the eight click targets are handled
    // below.
    target.mTitleTextView = null;
    target.mSwitchCompat = null;

    // Removing the listeners also releases the anonymous listeners, which capture the activity.
    view2131624600.setOnClickListener(null);
    view2131624600 = null;
    view2131624715.setOnClickListener(null);
    view2131624715 = null;
    view2131624716.setOnClickListener(null);
    view2131624716 = null;
    view2131624717.setOnClickListener(null);
    view2131624717 = null;
    view2131624718.setOnClickListener(null);
    view2131624718 = null;
    view2131624719.setOnClickListener(null);
    view2131624719 = null;
    view2131624720.setOnClickListener(null);
    view2131624720 = null;
    view2131624721.setOnClickListener(null);
    view2131624721 = null;
  }
}
