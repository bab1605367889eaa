/*
 * Binds the personal-info screen: twelve views go into the activity's fields, and nine views send
 * clicks to the activity's onClick, which must tell the nine apart by view id. Four views (car
 * model, car number, car age and the xytxsb row) are both a field and a click target, so each is
 * found once and then cast rather than looked up twice. unbind nulls all twelve fields and
 * detaches all nine listeners, in the order the constructor set them.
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

import com.facebook.drawee.view.SimpleDraweeView;

public class SDTPersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private SDTPersonalInfoActivity target;

  /**
   * One stored view per click target, nine in all, kept only so unbind can remove its listener.
   */
  private View view2131624126;

  private View view2131624127;

  private View view2131624128;

  private View view2131624131;

  private View view2131624117;

  private View view2131624119;

  private View view2131624121;

  private View view2131624124;

  private View view2131624101;

  @UiThread
  public SDTPersonalInfoActivity_ViewBinding(SDTPersonalInfoActivity target) {
    // Searches the whole window, so setContentView must come first. A missing id fails at
    // construction, not at first use.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTPersonalInfoActivity_ViewBinding(final SDTPersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mHeadDraweeView = Utils.findRequiredViewAsType(source, R.id.personal_head, "field 'mHeadDraweeView'", SimpleDraweeView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.personal_name_text, "field 'mNameTextView'", TextView.class);
    target.mNicknameTextView = Utils.findRequiredViewAsType(source, R.id.personal_nickname_text, "field 'mNicknameTextView'", TextView.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.personal_phone_text, "field 'mPhoneTextView'", TextView.class);
    target.mSexTextView = Utils.findRequiredViewAsType(source, R.id.personal_sex_text, "field 'mSexTextView'", TextView.class);
    // The description names both the field and the method, so a missing view reports every binding
    // that needed it.
    view = Utils.findRequiredView(source, R.id.personal_car_model, "field 'mCarModelTextView' and method 'onClick'");
    // castView reuses the view just found and throws if it is not a TextView; the same object then
    // gets the click listener.
    target.mCarModelTextView = Utils.castView(view, R.id.personal_car_model, "field 'mCarModelTextView'", TextView.class);
    view2131624126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_car_no, "field 'mCarNoTextView' and method 'onClick'");
    target.mCarNoTextView = Utils.castView(view, R.id.personal_car_no, "field 'mCarNoTextView'", TextView.class);
    view2131624127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_car_age, "field 'mCarAgeTextView' and method 'onClick'");
    target.mCarAgeTextView = Utils.castView(view, R.id.personal_car_age, "field 'mCarAgeTextView'", TextView.class);
    view2131624128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are display-only: they are found with a type check but given no listener.
    target.mLjjslcTextView = Utils.findRequiredViewAsType(source, R.id.personal_ljjclc, "field 'mLjjslcTextView'", TextView.class);
    target.mZczjjlTextView = Utils.findRequiredViewAsType(source, R.id.personal_zczjjl, "field 'mZczjjlTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_xytxsb, "field 'mXytxsbTextView' and method 'onClick'");
    target.mXytxsbTextView = Utils.castView(view, R.id.personal_xytxsb, "field 'mXytxsbTextView'", TextView.class);
    view2131624131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The click targets from here on are not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.personal_update_head, "method 'onClick'");
    view2131624117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_name, "method 'onClick'");
    view2131624119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_nickname, "method 'onClick'");
    view2131624121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_sex, "method 'onClick'");
    view2131624124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button shares the same onClick as the profile rows, so onClick must also handle
    // toolbar_back.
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
    SDTPersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call stops at the check above before it reaches the view fields,
    // which are null by then.
    this.target = null;

    target.mTitleTextView = null;
    target.mHeadDraweeView = null;
    target.mNameTextView = null;
    target.mNicknameTextView = null;
    target.mPhoneTextView = null;
    target.mSexTextView = null;
    // The four fields that share a view with a listener are cleared here like the rest; their
    // listeners are removed in the block below.
    target.mCarModelTextView = null;
    target.mCarNoTextView = null;
    target.mCarAgeTextView = null;
    target.mLjjslcTextView = null;
    target.mZczjjlTextView = null;
    target.mXytxsbTextView = null;

    // Removing each listener detaches the anonymous listener, which holds the activity, from a
    // view that may outlive this binding.
    view2131624126.setOnClickListener(null);
    view2131624126 = null;
    view2131624127.setOnClickListener(null);
    view2131624127 = null;
    view2131624128.setOnClickListener(null);
    view2131624128 = null;
    view2131624131.setOnClickListener(null);
    view2131624131 = null;
    view2131624117.setOnClickListener(null);
    view2131624117 = null;
    view2131624119.setOnClickListener(null);
    view2131624119 = null;
    view2131624121.setOnClickListener(null);
    view2131624121 = null;
    view2131624124.setOnClickListener(null);
    view2131624124 = null;
    view2131624101.setOnClickListener(null);
    view2131624101 = null;
  }
}
