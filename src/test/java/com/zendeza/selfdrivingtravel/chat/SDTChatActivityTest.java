/*
 * Opens the chat screen through an intent carrying chatType, userId and title extras, once as a
 * one-to-one chat (type 1) and once as a group chat (type 2). The one-to-one test types into the
 * chat fragment's input row and checks the conversation's last message. The group test checks that
 * the title comes from the group, that the right toolbar button opens the group detail screen, and
 * that an OK result from that screen finishes the chat with OK.
 */
package com.zendeza.selfdrivingtravel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTChatActivity;
import com.zendeza.selfdrivingtravel.activity.TMGroupDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SDTChatActivityTest extends ChatTestCase {

    /**
     * Runs the activity through its setup lifecycle so its views and chat fragment exist before
     * the caller touches them.
     */
    private SDTChatActivity open(int chatType, String userId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDTChatActivity.class)
                .putExtra("chatType", chatType).putExtra("userId", userId).putExtra("title", title);
        return Robolectric.buildActivity(SDTChatActivity.class, intent).setup().get();
    }

    @Test
    public void sendsATextMessageToTheOtherUser() throws Exception {
        logInWithChat();
        SDTChatActivity activity = open(1, "leader_13800000001", "老陈");
        assertEquals("老陈", text(activity, R.id.toolbar_title));
        ViewGroup chat = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.chat_container).getView();
        // The input row is the fragment view's second child, holding the text field first and the
        // send button second; the test depends on this layout order.
        ViewGroup input = (ViewGroup) chat.getChildAt(1);
        ((EditText) input.getChildAt(0)).setText("明天几点出发？");
        input.getChildAt(1).performClick();
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("leader_13800000001").getLastMessage();
        assertEquals(ME, sent.getFrom());
        assertEquals("明天几点出发？", sent.getText());
    }

    @Test
    public void groupChatOpensTheGroupDetailAndClosesOnceLeft() throws Exception {
        logInWithChat();
        EMGroup group = group("自驾群", "leader_13800000001");
        // No title extra is passed, so the toolbar title asserted next has to come from the
        // group's name.
        SDTChatActivity activity = open(2, group.getGroupId(), null);
        assertEquals("自驾群", text(activity, R.id.toolbar_title));
        activity.findViewById(R.id.toolbar_right_title).performClick();
        Intent detail = started(activity, TMGroupDetailActivity.class);
        assertEquals(group.getGroupId(), detail.getStringExtra("groupId"));
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
