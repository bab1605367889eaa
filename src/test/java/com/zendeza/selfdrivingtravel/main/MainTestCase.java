package com.zendeza.selfdrivingtravel.main;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.activity.SDTMainActivity;

import org.robolectric.Robolectric;

/** The main screen's tests: a logged-in user (who may be logged in to chat too) on the main screen. */
abstract class MainTestCase extends AppTestCase {

    static final String PHONE = "13600000001";

    SDTMainActivity main;
    JsonObject me;

    /** Logged in on the app and on the chat server, befriended with these chat ids. */
    void chat(String... friends) throws Exception {
        me = logIn(PHONE);
        chatLogIn("user_" + PHONE);
        for (String friend : friends) {
            befriend(friend);
        }
    }

    /** The main screen of the logged-in user (logged in without chat if not yet). */
    void open() {
        if (me == null) me = logIn(PHONE);
        main = Robolectric.buildActivity(SDTMainActivity.class).setup().get();
    }

    /** A tap on a bound view; idling lets ButterKnife take the next tap. */
    void click(int id) throws Exception {
        main.findViewById(id).performClick();
        waitFor(() -> true);
    }

    void tab(int radioButton) throws Exception {
        ((RadioButton) main.findViewById(radioButton)).setChecked(true);
        waitFor(() -> true);
    }

    /** The main screen's fragment of this class, or a child fragment of one of them. */
    <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return type.cast(child);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
