/*
 * Checks the main screen itself. The location is saved and sent to the backend, and a newer app
 * version is offered, downloaded by SDTUpdateServer and opened for install. A cut-off download
 * opens no installer, back must be pressed twice to leave, and chat invitations refresh the
 * contacts and group lists. Robolectric only records started services, so the download tests run
 * the intent service by hand.
 */
package com.zendeza.selfdrivingtravel.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.sun.net.httpserver.HttpServer;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.server.SDTUpdateServer;
import com.zendeza.selfdrivingtravel.util.SDTPreferences;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends MainTestCase {

    @Test
    public void theFixIsKeptAndReported() throws Exception {
        open();
        // me gains lat once the app reports the location to the backend.
        waitFor(() -> me.has("lat"));
        assertEquals(30.2592, me.get("lat").getAsDouble(), 1e-9);
        assertEquals(120.1488, me.get("lng").getAsDouble(), 1e-9);
        SDTPreferences prefs = new SDTPreferences(main);
        // The preferences keep the latitude as a string.
        assertEquals("30.2592", prefs.getString("latitude"));
        assertEquals("杭州市", prefs.getString("city"));
    }

    @Test
    public void aNewVersionIsDownloadedAndOpened() throws Exception {
        open();
        // The update prompt appears only after the version check answers, so the latest dialog is
        // polled until it is an AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("新增路况上报"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedService() != null);
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(SDTUpdateServer.class.getName(), service.getComponent().getClassName());

        // Runs the recorded service intent in place with handleIntent.
        Robolectric.buildIntentService(SDTUpdateServer.class, service).create().handleIntent();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File[] files = main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // A single downloaded file, byte for byte equal to the bundled apk, shows the whole body
        // was saved.
        assertEquals(1, files.length);
        assertArrayEquals(Files.readAllBytes(Paths.get(getClass().getResource("/files/app-1.1.apk").toURI())),
                Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void aBrokenDownloadOpensNoInstaller() throws Exception {
        open();
        // A local server on a free port (port 0) announces 4096 bytes but sends 100 and closes, so
        // the download ends short.
        HttpServer cut = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cut.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 4096);
            exchange.getResponseBody().write(new byte[100]);
            exchange.close();
        });
        cut.start();
        try {
            // The service is started directly with only a downUrl extra, without going through the
            // update dialog.
            Intent service = new Intent(main, SDTUpdateServer.class)
                    .putExtra("downUrl", "http://127.0.0.1:" + cut.getAddress().getPort() + "/app.apk");
            Robolectric.buildIntentService(SDTUpdateServer.class, service).create().handleIntent();
            waitForToast("下载失败");
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            // The server is stopped at once, even when an assertion above fails.
            cut.stop(0);
        }
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        open();
        main.onBackPressed();
        assertEquals("再点击一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press comes straight after the first, with no time passing between them.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void invitationsAreAcceptedAndTheChatListsRefresh() throws Exception {
        chat();
        open();
        tab(R.id.main_radio_button_4);
        // The friend's chat id is built as user_ plus mobile, the same way chat() builds the test
        // user's.
        String friend = "user_" + backend.table("users").get(0).get("mobile").getAsString();
        EMClient.receiveContactInvitation(friend, "嗨~");
        ExpandableListView contacts = main.findViewById(R.id.contacts_elv);
        waitFor(() -> contacts.getExpandableListAdapter().getChildrenCount(0) == 1);
        // The contact is on the chat server too, so the invitation was accepted and not just
        // shown.
        assertEquals(1, EMClient.getInstance().contactManager().getAllContactsFromServer().size());

        ListView groups = main.findViewById(R.id.group_lv);
        EMGroup group = group("周末自驾群");
        // The new group is not listed until the invite event makes the list reload.
        assertEquals(0, groups.getCount());
        EMClient.getInstance().groupManager().inviteUser(group.getGroupId(), new String[]{friend}, "");
        waitFor(() -> groups.getCount() == 1);
    }
}
