package com.zendeza.selfdrivingtravel.chat;

import android.app.Activity;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.zendeza.selfdrivingtravel.AppTestCase;

/** The chat screens' tests: a user logged in on the app and on the chat server. */
abstract class ChatTestCase extends AppTestCase {

    static final String ME = "user_13700000009";

    /** Logs in on the backend and the chat server as the login screen does. */
    void logInWithChat() throws Exception {
        logIn("13700000009");
        chatLogIn(ME);
    }

    void chatLogIn(final String imId) throws Exception {
        EMClient.getInstance().login(imId, "123456", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        waitFor(() -> imId.equals(EMClient.getInstance().getCurrentUser()));
    }

    /** A group owned by the chat user logged in now. */
    static EMGroup group(String name, String... members) throws Exception {
        EMGroupManager.EMGroupOptions options = new EMGroupManager.EMGroupOptions();
        options.maxUsers = 200;
        return EMClient.getInstance().groupManager().createGroup(name, "", members, "", options);
    }

    /** A contact of the chat user logged in now. */
    static void befriend(String imId) throws Exception {
        EMClient.receiveContactInvitation(imId, "嗨~");
        EMClient.getInstance().contactManager().acceptInvitation(imId);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
