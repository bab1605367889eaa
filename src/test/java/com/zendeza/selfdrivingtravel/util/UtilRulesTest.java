/*
 * Checks fixed inputs against the rules of TimeUtil, StringUtil and AppUtils. These cover duration
 * and relative-time text, date parsing that gives zero on bad text, colouring a substring, and
 * mapping weather codes and chat id prefixes. The Robolectric runner supplies the Android text
 * classes and resources these use.
 */
package com.zendeza.selfdrivingtravel.util;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.zendeza.selfdrivingtravel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void secToTimeShowsMinutesUnderAnHourAndCapsAt99Hours() {
        assertEquals("00时00分", TimeUtil.secToTime(0));
        // Under an hour, only minutes show and leftover seconds are dropped: 359 s is 5 min 59 s,
        // giving 05分. Zero seconds still gets the hour form.
        assertEquals("05分", TimeUtil.secToTime(5 * 60 + 59));
        assertEquals("01时01分", TimeUtil.secToTime(3660));
        // 100 hours is 360000 s, which is past the cap, so the result stops at 99时59分.
        assertEquals("99时59分", TimeUtil.secToTime(100 * 3600));
    }

    @Test
    public void standardDateCountsBackFromNow() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtil.getStandardDate(now));
        assertEquals("5分钟前", TimeUtil.getStandardDate(now - 5 * 60 * 1000L - 500));
        assertEquals("3小时前", TimeUtil.getStandardDate(now - 3 * 3600 * 1000L - 500));
        assertEquals("2天前", TimeUtil.getStandardDate(now - 2 * 86400 * 1000L - 500));
        // counted in whole units gone by, not rounded up
        assertEquals("61分钟前", TimeUtil.getStandardDate(now - 61 * 60 * 1000L));
        // The unit changes late: 90 seconds still counts in seconds, and 61 minutes in minutes.
        assertEquals("90秒前", TimeUtil.getStandardDate(now - 90 * 1000L));
    }

    @Test
    public void datesParseAndFormatAndBadTextGivesZero() {
        long day = TimeUtil.getData2("2026-12-17");
        assertEquals("2026-12-17", TimeUtil.getData(day));
        // Text with a time of day is parsed in full, so one o'clock gives the day's value plus
        // 3600000 ms. Text with a date alone gives zero, and so does a date in another pattern.
        assertEquals(day + 3600 * 1000L, TimeUtil.getData("2026-12-17 01:00:00"));
        assertEquals(0, TimeUtil.getData2("17.12.2026"));
        assertEquals(0, TimeUtil.getData("2026-12-17"));
    }

    @Test
    public void formatTextColoursOnlyTheSelectedText() {
        SpannableStringBuilder text = new StringUtil(RuntimeEnvironment.getApplication(),
                "￥199起", "199", R.color.red).formatText();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // In ￥199起, 199 starts at index 1, after the currency sign, and ends at the exclusive
        // index 4.
        assertEquals(1, text.getSpanStart(span));
        assertEquals(4, text.getSpanEnd(span));
        // 0xFFE53935 is the opaque colour that R.color.red resolves to.
        assertEquals(0xFFE53935, span.getForegroundColor());
    }

    @Test
    public void weatherCodesPickIconsAndUnknownIsSunny() {
        assertEquals(R.mipmap.cloudy, AppUtils.getWeatherIcon("01"));
        assertEquals(R.mipmap.overcast, AppUtils.getWeatherIcon("02"));
        assertEquals(R.mipmap.light_rain, AppUtils.getWeatherIcon("07"));
        // Text that is no known code, and null, both fall back to the sunny icon.
        assertEquals(R.mipmap.sunny, AppUtils.getWeatherIcon("晴"));
        assertEquals(R.mipmap.sunny, AppUtils.getWeatherIcon(null));
    }

    @Test
    public void chatIdPrefixGivesContactGroup() {
        assertEquals(0, AppUtils.getUserTypePosition("user_13800000000"));
        assertEquals(1, AppUtils.getUserTypePosition("leader_13900000000"));
        assertEquals(2, AppUtils.getUserTypePosition("tourguide_13700000000"));
        // An unknown prefix falls into group 0, together with plain users.
        assertEquals(0, AppUtils.getUserTypePosition("other_1"));
    }
}
