/*
 * Drives the main screen's fourth tab, the chat area, through its conversation list, its contacts
 * grouped into three kinds, and its group list. Each test logs in through chat() or open() from
 * MainTestCase, picks the tab, taps a row and reads the extras of the chat screen it starts. Lists
 * fill only after their answers arrive, so counts are awaited. Data added on the chat server after
 * a list has loaded shows only after a refresh, a returned result or an incoming event.
 */
package com.zendeza.selfdrivingtravel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTAccountSearchActivity;
import com.zendeza.selfdrivingtravel.activity.SDTAroundActivity;
import com.zendeza.selfdrivingtravel.activity.SDTChatActivity;
import com.zendeza.selfdrivingtravel.activity.SDTSponsorGroupChatActivity;
import com.zendeza.selfdrivingtravel.entity.CustomContactsEntity;
import com.zendeza.selfdrivingtravel.fragment.SDTContactsFragment;
import com.zendeza.selfdrivingtravel.fragment.SDTGroupFragment;
import com.zendeza.selfdrivingtravel.fragment.SDTLeaderFragment;
import com.zendeza.selfdrivingtravel.util.SDTPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ChatTabTest extends MainTestCase {

    private static final String USER = "user_13700000001";
    private static final String LEADER = "leader_13800000002";
    private static final String GUIDE = "tourguide_13900000001";
    private static final String LEADER2 = "leader_13800000001";

    /**
     * Taps the leader fragment's toolbar title to show its menu dialog, then taps the entry with
     * this id in the latest dialog. The title click must come first, or findViewById would search
     * an older dialog or none.
     */
    private void more(int item) throws Exception {
        fragment(SDTLeaderFragment.class).getView().findViewById(R.id.toolbar_right_title).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        // The always-true wait idles after the tap, as click() does, so the tap of a following
        // more() call is taken.
        waitFor(() -> true);
    }

    @Test
    public void conversationsOpenTheChatAndMoreOpensNearbySearchAndGroupSponsor() throws Exception {
        chat();
        // Sent before open(), so the conversation list holds exactly one entry when the tab loads.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("明天出发吗", USER));
        open();
        tab(R.id.main_radio_button_4);
        ListView conversations = (ListView) fragment(EaseConversationListFragment.class).getView();
        waitFor(() -> conversations.getCount() == 1);
        conversations.performItemClick(null, 0, 0);
        Intent chat = started(main, SDTChatActivity.class);
        // chatType 1 is what a one-to-one chat gets here; the group chat in the groups test gets
        // 2.
        assertEquals(1, chat.getIntExtra("chatType", 0));
        assertEquals(USER, chat.getStringExtra("userId"));

        // The nearby entry passes the stored location, so the test waits until a latitude is saved
        // before opening the menu. The expected lat is the same latitude MainTest finds saved.
        waitFor(() -> !new SDTPreferences(main).getString("latitude").isEmpty());
        more(R.id.dialog_leader_fjcy);
        Intent around = started(main, SDTAroundActivity.class);
        assertEquals(1, around.getIntExtra("source", 0));
        assertEquals(30.2592, around.getDoubleExtra("lat", 0), 1e-9);
        more(R.id.dialog_leader_account_search);
        started(main, SDTAccountSearchActivity.class);

        more(R.id.dialog_leader_fq);
        Intent sponsor = started(main, SDTSponsorGroupChatActivity.class);
        assertEquals(0, sponsor.getIntExtra("tag", -1));
        // The group is made on the chat server before the sponsor screen returns RESULT_OK, so the
        // list loaded after that result holds one row. The group fragment being shown means the
        // main screen switched to it.
        group("周末自驾群");
        shadowOf(main).receiveResult(sponsor, Activity.RESULT_OK, null);
        ListView groups = main.findViewById(R.id.group_lv);
        waitFor(() -> groups.getCount() == 1);
        assertFalse(fragment(SDTGroupFragment.class).isHidden());
    }

    @Test
    public void contactsAreGroupedByKindOpenTheChatAndReloadOnRefresh() throws Exception {
        chat(USER, LEADER, GUIDE);
        open();
        tab(R.id.main_radio_button_4);
        ((RadioButton) main.findViewById(R.id.leader_radio_button_2)).setChecked(true);
        ExpandableListView list = main.findViewById(R.id.contacts_elv);
        ExpandableListAdapter contacts = list.getExpandableListAdapter();
        // children() sums the three groups, so three means one contact in each kind.
        waitFor(() -> children(contacts) == 3);
        String[] kinds = {"用户", "领队", "导游"};
        String[] names = {"湖边骑士", "阿杰", "西湖小导"};
        for (int kind = 0; kind < 3; kind++) {
            assertEquals(kinds[kind], ((CustomContactsEntity) contacts.getGroup(kind)).getGroupName());
            assertEquals(names[kind], ((CustomContactsEntity.ChildEntity) contacts.getChild(kind, 0)).getNickname());
        }
        // With only group 2 expanded, the groups take flat positions 0, 1 and 2 and the one child
        // of group 2 takes 3, so the click at 3 opens the chat with GUIDE.
        list.expandGroup(2);
        list.performItemClick(null, 3, 0);
        Intent chat = started(main, SDTChatActivity.class);
        assertEquals(1, chat.getIntExtra("chatType", 0));
        assertEquals(GUIDE, chat.getStringExtra("userId"));
        assertEquals("西湖小导", chat.getStringExtra("title"));

        // a new contact (the main screen accepts it and refreshes), then a pull: all are loaded again, once
        EMClient.receiveContactInvitation(LEADER2, "");
        waitFor(() -> children(contacts) == 4);
        // The old group object is kept so the wait below can tell a reload, which hands back a new
        // object, from the same data left in place.
        Object before = contacts.getGroup(0);
        fragment(SDTContactsFragment.class).onRefresh();
        waitFor(() -> contacts.getGroup(0) != before && children(contacts) == 4);
        // A reload that appended instead of replacing would leave six groups here, not three.
        assertEquals(3, contacts.getGroupCount());
        assertEquals("老陈", EaseUI.getInstance().getUserProfileProvider().getUser(LEADER2).getNickname());
    }

    @Test
    public void groupsAreListedRefreshedAndOpenTheirChat() throws Exception {
        chat();
        // Made before open(), so the list starts with one row; its id is kept to check what row 0
        // opens.
        EMGroup first = group("周末自驾群");
        open();
        tab(R.id.main_radio_button_4);
        ((RadioButton) main.findViewById(R.id.leader_radio_button_3)).setChecked(true);
        ListView groups = main.findViewById(R.id.group_lv);
        waitFor(() -> groups.getCount() == 1);
        group("川西自驾群");
        // The second group, made after the list loaded, is listed only after this refresh.
        fragment(SDTGroupFragment.class).onRefresh();
        waitFor(() -> groups.getCount() == 2);
        groups.performItemClick(null, 0, 0);
        Intent chat = started(main, SDTChatActivity.class);
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals(first.getGroupId(), chat.getStringExtra("userId"));
        // The third group is made while the chat is open and appears once the chat returns
        // RESULT_OK.
        group("海岛自驾群");
        shadowOf(main).receiveResult(chat, Activity.RESULT_OK, null);
        waitFor(() -> groups.getCount() == 3);
    }

    /**
     * Adds the children of groups 0 to 2 only, matching the three kinds the contacts test expects.
     */
    private static int children(ExpandableListAdapter contacts) {
        return contacts.getChildrenCount(0) + contacts.getChildrenCount(1) + contacts.getChildrenCount(2);
    }
}
