package com.zendeza.selfdrivingtravel.chat;

import android.app.Activity;
import android.widget.TextView;

import com.zendeza.selfdrivingtravel.AppTestCase;

/** The chat screens' tests: a user logged in on the app and on the chat server. */
abstract class ChatTestCase extends AppTestCase {

    static final String ME = "user_13700000009";

    /** Logs in on the backend and the chat server as the login screen does. */
    void logInWithChat() throws Exception {
        logIn("13700000009");
        chatLogIn(ME);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
