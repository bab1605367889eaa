/*
 * Checks how BaseActivity builds signed request parameters, using a minimal subclass whose four
 * hooks do nothing. getParams is expected to add v and timestamp, keep the caller's value where
 * keys clash, and add a sign. The sign is the MD5 of the salt, then the key/value pairs joined in
 * sorted key order, then the salt again.
 */
package com.zendeza.selfdrivingtravel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zendeza.selfdrivingtravel.util.Md5Encrypt;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivitySignTest {

    /**
     * BaseActivity needs these four overrides; empty bodies leave setup to the base class.
     */
    public static class PlainActivity extends BaseActivity {
        @Override protected void bindView() { }
        @Override protected void initData() { }
        @Override protected void initListener() { }
        @Override protected void initUi() { }
    }

    @Test
    public void signIsMd5OfSortedPairsBetweenSaltsAndCallerKeysWin() {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", "7");
        params.put("apptype", "9");
        params.put("pageIndex", 2);

        HashMap<String, Object> sent = activity.getParams(params);

        assertEquals("9", sent.get("apptype"));
        assertEquals("1.0", sent.get("v"));
        // Keys in sorted order are apptype, pageIndex, timestamp, userId and v, each written as
        // key then value with no separator, as in pageIndex2.
        String pairs = "apptype9" + "pageIndex2" + "timestamp" + sent.get("timestamp") + "userId7" + "v1.0";
        assertEquals(Md5Encrypt.md5("YOUR_SIGN_SALT" + pairs + "YOUR_SIGN_SALT"), sent.get("sign"));
        // Six entries: the three passed in, plus v, timestamp and sign.
        assertEquals(6, sent.size());
        // Signing an empty map must give a different value.
        assertFalse(activity.getSign(new HashMap<String, Object>()).equals(sent.get("sign")));
    }
}
