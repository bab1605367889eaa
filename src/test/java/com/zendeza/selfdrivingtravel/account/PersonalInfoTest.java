/*
 * Drives the personal-info screen under Robolectric against the test backend. Each test logs in a
 * fixed phone number, builds the screen, clicks a view, and then checks both the shown text and
 * the user record that logIn returned. The nickname test takes the editor intent the screen
 * started, runs that editor itself, and hands its result back with receiveResult. The head test
 * writes a real image file, returns it as the gallery pick, and then fetches the saved head over
 * HTTP to compare bytes.
 */
package com.zendeza.selfdrivingtravel.account;

import static com.zendeza.selfdrivingtravel.account.RegisterTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTEditActivity;
import com.zendeza.selfdrivingtravel.activity.SDTPersonalInfoActivity;
import com.zendeza.selfdrivingtravel.util.SDTPreferences;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class PersonalInfoTest extends AppTestCase {

    /**
     * The user record that open() got from logIn; assertions read it after the screen saves, so
     * they expect the screen's changes to show up in this object.
     */
    private JsonObject user;
    private SDTPersonalInfoActivity a;

    /**
     * Logs in and builds the screen in one step, so a preference the screen should show, such as
     * car age, has to be written before this call.
     */
    private void open() {
        user = logIn("13400004444");
        a = Robolectric.buildActivity(SDTPersonalInfoActivity.class).setup().get();
    }

    /**
     * Reads the current text of a view on the screen; it fails with a ClassCastException if the id
     * is not a TextView, and with a NullPointerException if open() has not run.
     */
    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndEditsTheNickname() throws Exception {
        // Stored before open() so that the screen finds it while it is set up; the stored 3 is
        // expected to show as a number of years.
        new SDTPreferences(RuntimeEnvironment.getApplication()).putInt("carAge", 3);
        open();
        assertEquals("13400004444", text(R.id.personal_phone_text));
        // No nickname was set, and the expected default ends with the phone's last four digits,
        // 4444.
        assertEquals("车友4444", text(R.id.personal_nickname_text));
        assertEquals("3年", text(R.id.personal_car_age));

        a.findViewById(R.id.personal_nickname).performClick();
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SDTEditActivity.class.getName(), next.intent.getComponent().getClassName());
        // The editor must be started with type 2; a 0 here would mean the extra was absent, since
        // 0 is the default passed to getIntExtra.
        assertEquals(2, next.intent.getIntExtra("type", 0));
        SDTEditActivity edit = Robolectric.buildActivity(SDTEditActivity.class, next.intent).setup().get();
        type(edit, R.id.edit_text, "老司机");
        edit.findViewById(R.id.toolbar_right_title).performClick();
        waitFor(edit::isFinishing);
        // The result code is copied from the finished editor, but the data intent is null, so the
        // screen has to get the new nickname from somewhere other than the returned intent.
        shadowOf(a).receiveResult(next.intent, shadowOf(edit).getResultCode(), null);
        assertEquals("老司机", text(R.id.personal_nickname_text));
        assertEquals("老司机", user.get("nickName").getAsString());
    }

    @Test
    public void choosesTheSex() throws Exception {
        open();
        a.findViewById(R.id.personal_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sex_woman).performClick();
        // The label changes after the click has been handled, so the test waits on the text
        // instead of asserting right away; 2 is the stored value for the option picked.
        waitFor(() -> "女".equals(text(R.id.personal_sex_text)));
        assertEquals(2, user.get("sex").getAsInt());
    }

    @Test
    public void uploadsANewHeadFromTheGallery() throws Exception {
        open();
        File picked = new File(a.getFilesDir(), "picked.jpg");
        // A real 400x300 JPEG is written into the app's files dir, so the upload has bytes that
        // can be decoded.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        a.findViewById(R.id.personal_update_head).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Only the file Uri is set on the returned intent, together with RESULT_OK.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        final SDTPreferences prefs = new SDTPreferences(a);
        // headUrl stays empty until the upload and save finish, so its becoming non-empty is the
        // signal to go on.
        waitFor(() -> !prefs.getString("headUrl").isEmpty());
        String key = user.get("headImgUrl").getAsString();
        assertTrue(key.startsWith("files/"));
        // The backend keeps a relative key under files/, and the saved URL must be exactly the
        // backend base URL followed by that key.
        assertEquals(backend.baseUrl() + key, prefs.getString("headUrl"));
        SimpleDraweeView head = a.findViewById(R.id.personal_head);
        // The controller's string form must contain the URL, which shows that the head view was
        // pointed at it.
        assertTrue(head.getController().toString().contains(prefs.getString("headUrl")));
        // the stored head is served at that URL
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        try (InputStream in = new URL(prefs.getString("headUrl")).openStream()) {
            // Copies the response one byte at a time until read() returns -1 at end of stream.
            for (int b; (b = in.read()) >= 0; ) {
                served.write(b);
            }
        }
        // The bytes served must match the backend's own copy for that key; the size check below
        // rules out both of them being empty.
        assertArrayEquals(backend.file(key), served.toByteArray());
        assertTrue(served.size() > 0);
    }
}
