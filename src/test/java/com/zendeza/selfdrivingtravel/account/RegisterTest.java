/*
 * Tests the registration screen against the test backend. fill() builds the screen, types the
 * phone, code, both passwords and a referral code, and ticks the agreement box; each test then
 * clicks register and checks the outcome. One test requests a real SMS code and expects the
 * account saved both in preferences and on the backend. The other expects mismatched passwords to
 * stop before any request, and a wrong code to leave no user behind.
 */
package com.zendeza.selfdrivingtravel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.Backend;

import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTRegisterActivity;
import com.zendeza.selfdrivingtravel.util.Md5Encrypt;
import com.zendeza.selfdrivingtravel.util.SDTPreferences;
import com.zendeza.selfdrivingtravel.widget.ClearEditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends AppTestCase {

    private static final String PHONE = "13912345678";

    /**
     * Other test classes share this through a static import; the view must be a ClearEditText or
     * the cast fails.
     */
    static void type(Activity a, int id, String text) {
        ((ClearEditText) a.findViewById(id)).setText(text);
    }

    private SDTRegisterActivity fill(String code, String password, String confirm) {
        SDTRegisterActivity a = Robolectric.buildActivity(SDTRegisterActivity.class).setup().get();
        type(a, R.id.register_phone, PHONE);
        type(a, R.id.register_verification_code, code);
        type(a, R.id.register_password, password);
        type(a, R.id.register_confirm_password, confirm);
        // A fixed referral code, which is checked later as the stored inviteCode.
        type(a, R.id.register_referral_code, "8888");
        ((CheckBox) a.findViewById(R.id.register_check_box)).setChecked(true);
        return a;
    }

    @Test
    public void registersWithTheSmsCodeAndSavesTheAccount() throws Exception {
        // The code is left empty at first, because a real one can only be requested once the
        // screen exists.
        SDTRegisterActivity a = fill("", "abc123", "abc123");
        // smsCode gets the code field and the phone number, and whatever it returns is typed into
        // that field.
        type(a, R.id.register_verification_code, smsCode(a.findViewById(R.id.register_verification_code), PHONE));
        a.findViewById(R.id.register).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        SDTPreferences prefs = new SDTPreferences(a);
        assertEquals(PHONE, prefs.getString("username"));
        // Preferences keep the plain password, while the backend row below holds its MD5 hash.
        assertEquals("abc123", prefs.getString("password"));
        JsonObject user = Backend.find(backend.table("users"), "mobile", PHONE);
        assertEquals(Md5Encrypt.md5("abc123"), user.get("password").getAsString());
        assertEquals("8888", user.get("inviteCode").getAsString());
    }

    @Test
    public void mismatchedPasswordsSendNothingAndAWrongCodeIsRefused() throws Exception {
        SDTRegisterActivity a = fill("123456", "abc123", "abc124");
        a.findViewById(R.id.register).performClick();
        // The mismatch is caught with no request to wait for, so idling the main looper is enough
        // to let the snackbar appear.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = a.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("确认密码与密码不匹配，请重新输入", snackbar.getText().toString());

        String code = smsCode(a.findViewById(R.id.register_verification_code), PHONE);
        type(a, R.id.register_confirm_password, "abc123");
        // Picks a six-digit code that is sure to differ from the real one: 000001 if the real code
        // happens to be 000000, and 000000 otherwise.
        type(a, R.id.register_verification_code, code.equals("000000") ? "000001" : "000000");
        a.findViewById(R.id.register).performClick();
        waitForToast("验证码错误");
        assertTrue(!a.isFinishing());
        // find returns null, so no user row was created for the phone.
        assertNull(Backend.find(backend.table("users"), "mobile", PHONE));
    }

}
