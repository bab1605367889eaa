/*
 * Tests password reset by SMS code on SDTForgetPasswordActivity. The first test fills phone, code,
 * new password and confirmation, then taps reset and expects the stored password to become the MD5
 * of the new one. The second shows that a seven-digit phone is refused before any code is issued.
 */
package com.zendeza.selfdrivingtravel.account;

import static com.zendeza.selfdrivingtravel.account.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTForgetPasswordActivity;
import com.zendeza.selfdrivingtravel.util.Md5Encrypt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgetPasswordTest extends AppTestCase {

    @Test
    public void resetsThePasswordWithTheSmsCode() throws Exception {
        // logIn puts the user row, with password 123456, on the backend so the reset has something
        // to overwrite.
        JsonObject user = logIn("13700001111");
        SDTForgetPasswordActivity a = Robolectric.buildActivity(SDTForgetPasswordActivity.class).setup().get();
        type(a, R.id.forget_password_phone, "13700001111");
        // smsCode taps the code field's button, which reads the phone typed just above, and
        // returns the code the backend recorded for that phone.
        type(a, R.id.forget_password_verification_code,
                smsCode(a.findViewById(R.id.forget_password_verification_code), "13700001111"));
        type(a, R.id.forget_password_new_password, "newpass1");
        type(a, R.id.forget_password_confirm_new_password, "newpass1");
        a.findViewById(R.id.forget_password_reset).performClick();
        waitForToast("密码重置成功");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // what the login screen sends for this password now matches
        assertEquals(Md5Encrypt.md5("newpass1"), user.get("password").getAsString());
    }

    @Test
    public void aShortPhoneGetsNoCode() {
        SDTForgetPasswordActivity a = Robolectric.buildActivity(SDTForgetPasswordActivity.class).setup().get();
        type(a, R.id.forget_password_phone, "1370000");
        // The 获取验证码 button sits inside the ClearEditText code field, hence the nested
        // findViewById.
        a.findViewById(R.id.forget_password_verification_code).findViewById(R.id.item_login_right_text).performClick();
        assertEquals("请输入有效的手机号码", ShadowToast.getTextOfLatestToast());
        // An empty codes table shows no code request reached the backend.
        assertTrue(backend.table("codes").isEmpty());
    }
}
