/*
 * Builds spannable copies of a string with part of it coloured from a colour resource, optionally
 * also clickable. The first constructor fixes the range by start and end indices, which both
 * format methods use. The second fixes it by a substring, which formatText uses.
 */
package com.zendeza.selfdrivingtravel.util;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 改变 String 中文字颜色工具类
 */

public class StringUtil {

    private int start;
    private int end;
    private @ColorRes int color;
    private Context mContext;
    private String mWholeText;
    private String mSelectText;


    public StringUtil(Context context, String wholeText,
                      int start, int end, @ColorRes int color) {
        mContext = context;
        mWholeText = wholeText;
        this.start = start;
        this.end = end;
        this.color = color;
    }

    public StringUtil(Context context, String wholeText,
                      String selectText, @ColorRes int color) {
        mContext = context;
        mWholeText = wholeText;
        mSelectText = selectText;
        this.color = color;
    }

    public SpannableStringBuilder format() {
        SpannableStringBuilder builder = new SpannableStringBuilder(mWholeText);
        ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(ContextCompat.getColor(mContext, color));
        // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of the range is not
        // coloured.
        builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public SpannableStringBuilder formatText() {
        SpannableStringBuilder builder = new SpannableStringBuilder(mWholeText);
        ForegroundColorSpan span =
                new ForegroundColorSpan(ContextCompat.getColor(mContext, color));
        // Colours only the first occurrence; for "同意用户协议" with "用户协议" start is 2 and end is 6,
        // while an absent substring gives start -1 and setSpan throws.
        int start = mWholeText.indexOf(mSelectText);
        int end = start + mSelectText.length();
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public SpannableStringBuilder format(ClickableSpan clickableSpan) {
        SpannableStringBuilder builder = new SpannableStringBuilder(mWholeText);
        ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(ContextCompat.getColor(mContext, color));
        builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans share the same range; the ClickableSpan only receives taps when the target
        // TextView uses a LinkMovementMethod.
        builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
