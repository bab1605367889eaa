/*
 * Checks SDTEditActivity, opened with a type extra, against the backend: a saved value, a blank
 * entry and a failing server. Each test logs a user in, builds the screen with edit and taps the
 * toolbar's right title to save. The user JsonObject that logIn put into the backend's users table
 * is read back directly, so a server-side update shows up in it.
 */
package com.zendeza.selfdrivingtravel.account;

import static com.zendeza.selfdrivingtravel.account.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTEditActivity;
import com.zendeza.selfdrivingtravel.util.SDTPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class EditTest extends AppTestCase {

    private SDTEditActivity edit(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDTEditActivity.class).putExtra("type", type);
        // setup runs create, start and resume, so the views can be found and typed into right
        // away.
        return Robolectric.buildActivity(SDTEditActivity.class, intent).setup().get();
    }

    @Test
    public void savesTheCarAgeOnTheServerAndInThePrefs() throws Exception {
        JsonObject user = logIn("13500003333");
        SDTEditActivity a = edit(5);
        assertEquals("车龄", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("0年", ((EditText) a.findViewById(R.id.item_login_edit_text)).getHint().toString());
        type(a, R.id.edit_text, "7");
        a.findViewById(R.id.toolbar_right_title).performClick();
        // Polls until the server's answer closes the screen.
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // 7 typed is kept as a number in both places: getInt gives 7, and the user row gets a
        // numeric carAge.
        assertEquals(7, new SDTPreferences(a).getInt("carAge"));
        assertEquals(7, user.get("carAge").getAsInt());
    }

    @Test
    public void aBlankEntryClosesWithoutSaving() {
        JsonObject user = logIn("13500003333");
        SDTEditActivity a = edit(2);
        // Only spaces count as blank, so the screen closes at once with RESULT_CANCELED and the
        // assertions need no wait.
        type(a, R.id.edit_text, "   ");
        a.findViewById(R.id.toolbar_right_title).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        // The nickname that logIn built from the phone's last four digits stays as it was.
        assertEquals("车友3333", user.get("nickName").getAsString());
    }

    @Test
    public void anHttpErrorShowsTheNetworkErrorAndKeepsTheEntry() throws Exception {
        JsonObject user = logIn("13500003333");
        // Every request to user/putMyInfo fails inside the backend handler, and the screen reports
        // this as 网络连接错误.
        backend.on("user/putMyInfo", (request, answer) -> {
            throw new IllegalStateException("down");
        });
        SDTEditActivity a = edit(5);
        type(a, R.id.edit_text, "7");
        a.findViewById(R.id.toolbar_right_title).performClick();
        waitForToast("网络连接错误");
        assertFalse(a.isFinishing());
        // carAge may be absent before any save, hence the has check before reading it.
        assertFalse(user.has("carAge") && user.get("carAge").getAsInt() == 7);
    }
}
