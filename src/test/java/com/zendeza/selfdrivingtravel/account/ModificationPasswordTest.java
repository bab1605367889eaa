/*
 * Tests changing the password on SDTModificationPasswordActivity through change, which fills old,
 * new and confirm and taps confirm. A matching pair is sent, and the backend's user row gets the
 * MD5 of the new password. A mismatch is caught on screen, and a wrong old password is rejected by
 * the server.
 */
package com.zendeza.selfdrivingtravel.account;

import static com.zendeza.selfdrivingtravel.account.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTModificationPasswordActivity;
import com.zendeza.selfdrivingtravel.util.Md5Encrypt;
import com.zendeza.selfdrivingtravel.widget.ClearEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ModificationPasswordTest extends AppTestCase {

    /**
     * Returns right after the tap, so callers either assert a synchronous toast or wait for the
     * server's answer.
     */
    private SDTModificationPasswordActivity change(String old, String password, String confirm) {
        SDTModificationPasswordActivity a = Robolectric.buildActivity(SDTModificationPasswordActivity.class)
                .setup().get();
        type(a, R.id.modification_old_password, old);
        type(a, R.id.modification_new_password, password);
        type(a, R.id.modification_confirm_new_password, confirm);
        a.findViewById(R.id.modification_confirm).performClick();
        return a;
    }

    @Test
    public void changesThePasswordThatLoginChecks() throws Exception {
        JsonObject user = logIn("13600002222");
        SDTModificationPasswordActivity a = change("123456", "654321", "654321");
        waitForToast("修改成功");
        assertTrue(a.isFinishing());
        // The stored value must equal Md5Encrypt's hex of 654321 exactly, the same form the login
        // screen sends.
        assertEquals(Md5Encrypt.md5("654321"), user.get("password").getAsString());
    }

    @Test
    public void aMismatchIsCaughtOnScreenAndAWrongOldPasswordByTheServer() throws Exception {
        JsonObject user = logIn("13600002222");
        SDTModificationPasswordActivity a = change("123456", "654321", "654320");
        assertEquals("两次输入密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // The mismatch clears only the confirmation field, leaving old and new passwords in place
        // for a retry.
        assertEquals("", ((ClearEditText) a.findViewById(R.id.modification_confirm_new_password)).getText());

        // Runs pending main-looper tasks so the click debouncing noted in AppTestCase re-enables
        // the confirm button before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        // The new-password field still holds 654321 from the first try, so only old and confirm
        // are retyped.
        type(a, R.id.modification_old_password, "1234567");
        type(a, R.id.modification_confirm_new_password, "654321");
        a.findViewById(R.id.modification_confirm).performClick();
        waitForToast("原密码错误");
        assertFalse(a.isFinishing());
        // The password is still the MD5 of 123456 from logIn, so the server changed nothing.
        assertEquals(Md5Encrypt.md5("123456"), user.get("password").getAsString());
    }
}
