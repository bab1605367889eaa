/*
 * Binds the SDTSelectDaoyouFragment keyword and remark inputs, the radio group and the date,
 * weekday and day-count texts to its fields. It also sends clicks on the start-date, end-date and
 * next views to the fragment's single onClick, which tells them apart by view id. unbind nulls
 * each field and removes the three listeners, and it may run only once per binding.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTSelectDaoyouFragment_ViewBinding implements Unbinder {
  private SDTSelectDaoyouFragment target;

  /**
   * The three click views are held separately because, unlike the other views, they have no field
   * on the fragment but still need their listeners removed.
   */
  private View view2131624565;

  private View view2131624569;

  private View view2131624573;

  @UiThread
  public SDTSelectDaoyouFragment_ViewBinding(final SDTSelectDaoyouFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id in the inflated layout and checks its type, so a layout without
    // one of these views fails here rather than later in initUi.
    target.mKeywordEditText = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'mKeywordEditText'", EditText.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.select_dao_you_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mStartTimeTextView = Utils.findRequiredViewAsType(source, R.id.start_time_text, "field 'mStartTimeTextView'", TextView.class);
    target.mEndTimeTextView = Utils.findRequiredViewAsType(source, R.id.end_time_text, "field 'mEndTimeTextView'", TextView.class);
    target.mBeizhuEditText = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'mBeizhuEditText'", EditText.class);
    target.mStartWeekTextView = Utils.findRequiredViewAsType(source, R.id.start_time_week, "field 'mStartWeekTextView'", TextView.class);
    target.mEndWeekTextView = Utils.findRequiredViewAsType(source, R.id.end_time_week, "field 'mEndWeekTextView'", TextView.class);
    target.mDayTextView = Utils.findRequiredViewAsType(source, R.id.select_daoyou_day, "field 'mDayTextView'", TextView.class);
    // The start-date, end-date and next views share one debounced listener shape. Each forwards to
    // target.onClick, which switches on the view's id.
    view = Utils.findRequiredView(source, R.id.start_time, "method 'onClick'");
    view2131624565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "method 'onClick'");
    view2131624569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view2131624573 = view;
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
    SDTSelectDaoyouFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeywordEditText = null;
    target.mRadioGroup = null;
    target.mStartTimeTextView = null;
    target.mEndTimeTextView = null;
    target.mBeizhuEditText = null;
    target.mStartWeekTextView = null;
    target.mEndWeekTextView = null;
    target.mDayTextView = null;

    // Removing the listeners lets the views stop referring back to the fragment through the
    // anonymous listeners.
    view2131624565.setOnClickListener(null);
    view2131624565 = null;
    view2131624569.setOnClickListener(null);
    view2131624569 = null;
    view2131624573.setOnClickListener(null);
    view2131624573 = null;
  }
}
