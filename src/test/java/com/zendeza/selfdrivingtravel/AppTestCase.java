package com.zendeza.selfdrivingtravel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.Backend;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.zendeza.selfdrivingtravel.util.Md5Encrypt;
import com.zendeza.selfdrivingtravel.util.SDTPreferences;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the backend replacement on a free port for each test and points the app's settings at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(0);
        System.setProperty("sdt.baseUrl", backend.baseUrl());
        System.setProperty("sdt.uploadHost", backend.uploadHost());
        EMClient.reset();
    }

    @After
    public void stopBackend() {
        // lets ButterKnife's click debouncing re-enable clicks for the next test
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** Runs the main looper until the condition holds, as answers arrive from other threads. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the backend's answer that shows as this toast. */
    protected void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** A user on the backend (password 123456), logged in on the app as the login screen does. */
    protected JsonObject logIn(String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", backend.newId());
        user.addProperty("mobile", phone);
        user.addProperty("password", Md5Encrypt.md5("123456"));
        user.addProperty("nickName", "车友" + phone.substring(7));
        user.addProperty("sex", 1);
        backend.table("users").add(user);
        SDTPreferences preferences = new SDTPreferences(RuntimeEnvironment.getApplication());
        preferences.putString("userId", user.get("userId").getAsString());
        preferences.putString("username", phone);
        preferences.putString("phone", phone);
        preferences.putString("nickname", user.get("nickName").getAsString());
        preferences.putBoolean("isLogin", true);
        return user;
    }

    /**
     * Taps "获取验证码" on a ClearEditText code field and returns the code that the server keeps for
     * the phone (what the user would read in the SMS).
     */
    protected String smsCode(View codeField, final String phone) throws Exception {
        codeField.findViewById(R.id.item_login_right_text).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Backend.find(backend.table("codes"), "mobile", phone) != null;
            }
        });
        return Backend.find(backend.table("codes"), "mobile", phone).get("code").getAsString();
    }

    /** Logs in on the chat server, as the app does for its user. */
    protected void chatLogIn(final String imId) throws Exception {
        EMClient.getInstance().login(imId, "123456", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return imId.equals(EMClient.getInstance().getCurrentUser());
            }
        });
    }

    /** A contact of the chat user logged in now. */
    protected static void befriend(String imId) throws Exception {
        EMClient.receiveContactInvitation(imId, "嗨~");
        EMClient.getInstance().contactManager().acceptInvitation(imId);
    }

    /** A group owned by the chat user logged in now. */
    protected static EMGroup group(String name, String... members) throws Exception {
        EMGroupManager.EMGroupOptions options = new EMGroupManager.EMGroupOptions();
        options.maxUsers = 200;
        return EMClient.getInstance().groupManager().createGroup(name, "", members, "", options);
    }

    /** The screen that the activity started last, checked by class. */
    protected Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
