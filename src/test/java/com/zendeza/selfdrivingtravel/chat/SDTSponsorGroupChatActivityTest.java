/*
 * Exercises the contact picker, whose behaviour is chosen by the tag extra. With tag 0, confirming
 * creates a chat group of the ticked contacts plus the user and finishes with OK. With tag 10, it
 * hands the ticked account IDs back in a members extra and creates no group. Two more tests cover
 * a profile lookup that fails for one contact, and a creation that fails after the chat client is
 * reset.
 */
package com.zendeza.selfdrivingtravel.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTSponsorGroupChatActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SDTSponsorGroupChatActivityTest extends ChatTestCase {

    /** The picker with my two contacts listed by their profiles' nicknames, one of them ticked. */
    private SDTSponsorGroupChatActivity pick(int tag, String nickname) throws Exception {
        // Both contacts are befriended before the picker opens, so its list is expected to hold
        // exactly two rows.
        logInWithChat();
        befriend("leader_13800000001");
        befriend("user_13700000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDTSponsorGroupChatActivity.class)
                .putExtra("tag", tag);
        SDTSponsorGroupChatActivity activity = Robolectric.buildActivity(SDTSponsorGroupChatActivity.class, intent)
                .setup().get();
        ListView list = activity.findViewById(R.id.sponsor_group_lv);
        ListAdapter adapter = list.getAdapter();
        waitFor(() -> adapter.getCount() == 2);
        // Rows are built through the adapter rather than read from the ListView's children, so
        // every item can be inspected whether or not it is laid out. Only the row whose name text
        // equals the given nickname gets its checkbox clicked.
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            if (((TextView) row.findViewById(R.id.group_name)).getText().toString().equals(nickname)) {
                row.findViewById(R.id.group_cb).performClick();
            }
        }
        // The right toolbar button confirms the pick; what follows depends on tag, so each caller
        // asserts the outcome.
        activity.findViewById(R.id.toolbar_right_title).performClick();
        return activity;
    }

    @Test
    public void createsAGroupWithThePickedContacts() throws Exception {
        SDTSponsorGroupChatActivity activity = pick(0, "老陈");
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        EMGroup group = EMClient.getInstance().groupManager().getAllGroups().get(0);
        assertEquals("群聊房间", group.getGroupName());
        // The member list starts with the current user, followed by the single picked contact; the
        // unticked contact is absent.
        assertEquals(Arrays.asList(ME, "leader_13800000001"), group.getMembers());
    }

    @Test
    public void handsThePickedMembersBack() throws Exception {
        SDTSponsorGroupChatActivity activity = pick(10, "湖边骑士");
        assertTrue(activity.isFinishing());
        assertArrayEquals(new String[]{"user_13700000001"},
                shadowOf(activity).getResultIntent().getStringArrayExtra("members"));
        // Tag 10 only returns the selection, so no group may exist afterwards.
        assertTrue(EMClient.getInstance().groupManager().getAllGroups().isEmpty());
    }

    @Test
    public void listsTheContactsWhoseProfilesCameEvenWithoutNickname() throws Exception {
        logInWithChat();
        befriend("leader_13800000001");
        befriend("user_13700000001");
        // The stub fails the lookup for one contact and answers the other with a blank nickname.
        // The list must still show one row, for the contact whose profile came back.
        backend.on("chat/getUserChatList", (request, answer) -> {
            if (request.get("chatusers").equals("user_13700000001")) throw new RuntimeException("timeout");
            JsonObject leader = new JsonObject();
            leader.addProperty("nickname", "");
            JsonArray users = new JsonArray();
            users.add(leader);
            answer.add("users", users);
        });
        ListView list = Robolectric.buildActivity(SDTSponsorGroupChatActivity.class).setup().get()
                .findViewById(R.id.sponsor_group_lv);
        waitFor(() -> list.getCount() == 1);
    }

    @Test
    public void aFailedCreationClosesTheProgressDialog() throws Exception {
        logInWithChat();
        befriend("leader_13800000001");
        SDTSponsorGroupChatActivity activity = Robolectric.buildActivity(SDTSponsorGroupChatActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.sponsor_group_lv);
        waitFor(() -> list.getCount() == 1);
        EMClient.reset(); // the chat server no longer knows this login
        // Confirming after the reset makes creation fail, which must show the failure toast and
        // leave the latest dialog dismissed.
        activity.findViewById(R.id.toolbar_right_title).performClick();
        waitForToast("群聊房间创建失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
