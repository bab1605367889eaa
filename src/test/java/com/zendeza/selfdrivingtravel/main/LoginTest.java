/*
 * Checks the login screen: logging in by password and by SMS code, refusals for a missing or a
 * wrong password, and the forgotten-password and register links, each judged by whether the main
 * screen is started. launch() builds the activity from the package's launch intent, and type()
 * fills a ClearEditText. user() leaves an account on the backend with the app's preferences
 * cleared, so each login starts logged out.
 */
package com.zendeza.selfdrivingtravel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.hyphenate.chat.EMClient;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTForgetPasswordActivity;
import com.zendeza.selfdrivingtravel.activity.SDTLoginActivity;
import com.zendeza.selfdrivingtravel.activity.SDTMainActivity;
import com.zendeza.selfdrivingtravel.activity.SDTRegisterActivity;
import com.zendeza.selfdrivingtravel.util.SDTPreferences;
import com.zendeza.selfdrivingtravel.widget.ClearEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTestCase {

    private static final String PHONE = "13800000001";

    /** The launcher, started as the host starts it. */
    static SDTLoginActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SDTLoginActivity.class, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((ClearEditText) a.findViewById(id)).setText(text);
    }

    private SDTPreferences prefs() {
        // A new SDTPreferences on each call, so every read sees what the app has saved by then.
        return new SDTPreferences(RuntimeEnvironment.getApplication());
    }

    /** A backend user with password 123456, not logged in on the app. */
    private void user() {
        logIn(PHONE);
        // Cleared after logIn, so the account stays on the backend while the app is logged out.
        prefs().clear();
    }

    private void opensMain(SDTLoginActivity a) throws Exception {
        // The login screen finishing marks a login that went through; started() then finds the
        // main screen it launched.
        waitFor(a::isFinishing);
        started(a, SDTMainActivity.class);
    }

    @Test
    public void passwordLoginKeepsTheProfileAndLogsInToChat() throws Exception {
        user();
        SDTLoginActivity a = launch();
        type(a, R.id.login_username, PHONE);
        type(a, R.id.login_password, "123456");
        a.findViewById(R.id.login_login).performClick();
        opensMain(a);
        assertEquals("车友0001", prefs().getString("nickname"));
        assertEquals(PHONE, prefs().getString("phone"));
        assertTrue(prefs().getBoolean("isLogin", false));
        // The chat login is awaited, since it can finish after the main screen opens; the chat id
        // takes the user_ plus phone form.
        waitFor(() -> ("user_" + PHONE).equals(EMClient.getInstance().getCurrentUser()));

        // With the login kept, a second launch finishes at once instead of showing the form.
        assertTrue(launch().isFinishing());
    }

    @Test
    public void codeLogin() throws Exception {
        user();
        SDTLoginActivity a = launch();
        type(a, R.id.login_username, PHONE);
        ((RadioButton) a.findViewById(R.id.login_radio_button_2)).setChecked(true);
        // After the switch to the second radio button, the code goes into the same field the
        // password used.
        type(a, R.id.login_password, smsCode(a.findViewById(R.id.login_password), PHONE));
        a.findViewById(R.id.login_login).performClick();
        opensMain(a);
    }

    @Test
    public void wrongPasswordIsRefusedAndAMissingOneSendsNothing() throws Exception {
        user();
        SDTLoginActivity a = launch();
        type(a, R.id.login_username, PHONE);
        a.findViewById(R.id.login_login).performClick();
        waitForToast("请输入手机号或者密码");
        // The latest dialog not showing means the missing password stopped the login before any
        // request.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(a, R.id.login_password, "654321");
        a.findViewById(R.id.login_login).performClick();
        waitForToast("手机号或密码错误");
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        // A refusal leaves the screen open, starts nothing and stores no userId.
        assertEquals("", prefs().getString("userId"));
    }

    @Test
    public void registeringLogsIn() throws Exception {
        SDTLoginActivity a = launch();
        a.findViewById(R.id.login_forget_password).performClick();
        started(a, SDTForgetPasswordActivity.class);
        // Idles after the tap so the next one is taken.
        waitFor(() -> true);
        a.findViewById(R.id.login_register).performClick();
        Intent intent = started(a, SDTRegisterActivity.class);

        // Built from the captured intent, so the register screen runs with the extras the login
        // screen sent.
        SDTRegisterActivity r = Robolectric.buildActivity(SDTRegisterActivity.class, intent).setup().get();
        type(r, R.id.register_phone, PHONE);
        type(r, R.id.register_verification_code, smsCode(r.findViewById(R.id.register_verification_code), PHONE));
        type(r, R.id.register_password, "abc123");
        type(r, R.id.register_confirm_password, "abc123");
        ((CheckBox) r.findViewById(R.id.register_check_box)).setChecked(true);
        r.findViewById(R.id.register).performClick();
        waitFor(r::isFinishing);
        // The login screen is handed the register screen's result code for its request intent, and
        // on it opens the main screen.
        shadowOf(a).receiveResult(intent, shadowOf(r).getResultCode(), null);
        opensMain(a);
        assertEquals(PHONE, prefs().getString("phone"));
    }
}
