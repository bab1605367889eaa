/*
 * Tests the group detail screen opened with a groupId extra. The screen shows the group name,
 * member count and member profiles. It lets the owner invite picked members, rename the group or
 * destroy it, while a plain member is refused renaming. The delete button acts by role: it
 * destroys the group for the owner and leaves it for a member. A final test opens a group
 * destroyed beforehand and checks that renaming is refused and that leaving and adding both report
 * failure.
 */
package com.zendeza.selfdrivingtravel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTSponsorGroupChatActivity;
import com.zendeza.selfdrivingtravel.activity.TMGroupDetailActivity;
import com.zendeza.selfdrivingtravel.entity.SDTChatUserEntity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TMGroupDetailActivityTest extends ChatTestCase {

    /** The screen as the group chat opens it, once the group is loaded. */
    private TMGroupDetailActivity open(EMGroup group) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TMGroupDetailActivity.class)
                .putExtra("groupId", group.getGroupId());
        TMGroupDetailActivity activity = Robolectric.buildActivity(TMGroupDetailActivity.class, intent).setup().get();
        // The member-count label is filled once the group has loaded, so an empty label means the
        // screen is still loading. Every test but the last opens the screen through this helper.
        waitFor(() -> !text(activity, R.id.group_detail_all_mem).isEmpty());
        return activity;
    }

    @Test
    public void showsTheGroupAndItsMembersProfiles() throws Exception {
        logInWithChat();
        TMGroupDetailActivity activity = open(group("自驾群", "leader_13800000001", "user_13700000001"));
        // Two accounts are passed to group and the label counts three, so there is one member
        // besides them; the third nickname checked below belongs to that member.
        assertEquals("全部群成员（3）", text(activity, R.id.group_detail_all_mem));
        assertEquals("自驾群", text(activity, R.id.group_detail_name));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.group_detail_rv)).getAdapter();
        // Member profiles arrive after the group itself, so the adapter is polled separately until
        // it holds three entries. Names are compared as a set because their order is not asserted.
        waitFor(() -> adapter.getData().size() == 3);
        Set<String> names = new HashSet<>();
        for (Object user : adapter.getData()) {
            names.add(((SDTChatUserEntity.Users) user).getNickname());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("车友0009", "老陈", "湖边骑士")), names);
    }

    @Test
    public void theOwnerAddsThePickedMembers() throws Exception {
        logInWithChat();
        EMGroup group = group("自驾群");
        TMGroupDetailActivity activity = open(group);
        activity.findViewById(R.id.group_detail_add).performClick();
        Intent picker = started(activity, SDTSponsorGroupChatActivity.class);
        // Tag 10 is the picker mode that returns members instead of creating a group.
        assertEquals(10, picker.getIntExtra("tag", 0));
        // The picker's OK result carries the chosen account IDs in a members array, which the
        // screen invites into the group.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("members", new String[]{"tourguide_13900000001"}));
        waitForToast("邀请成功，等待成员同意");
        assertTrue(group.getMembers().contains("tourguide_13900000001"));
    }

    @Test
    public void theOwnerRenamesTheGroup() throws Exception {
        logInWithChat();
        EMGroup group = group("自驾群");
        TMGroupDetailActivity activity = open(group);
        activity.findViewById(R.id.group_detail_update_name).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_et)).setText(" 黄山行 ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(activity, R.id.group_detail_name).equals("黄山行"));
        assertEquals("黄山行", group.getGroupName());
    }

    @Test
    public void theOwnerDestroysTheGroup() throws Exception {
        logInWithChat();
        EMGroup group = group("自驾群", "leader_13800000001");
        TMGroupDetailActivity activity = open(group);
        activity.findViewById(R.id.group_detail_delete).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Destroying removes the group from the group manager, so the lookup by its ID returns
        // null.
        assertNull(EMClient.getInstance().groupManager().getGroup(group.getGroupId()));
    }

    @Test
    public void aMemberMayNotRenameButLeavesTheGroup() throws Exception {
        // The group is created while logged into chat as the other account, which makes the test
        // user a plain member. The chat login then switches back to the test user.
        logIn("13700000009");
        chatLogIn("leader_13800000001");
        EMGroup group = group("领队群", ME);
        chatLogIn(ME);
        TMGroupDetailActivity activity = open(group);
        activity.findViewById(R.id.group_detail_update_name).performClick();
        assertEquals("群主才具有修改房间名的权限", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ends the click debouncing
        activity.findViewById(R.id.group_detail_delete).performClick();
        waitFor(activity::isFinishing);
        assertFalse(group.getMembers().contains(ME));
        // Leaving removes only the test user; the group itself still exists under the same ID.
        assertEquals(group, EMClient.getInstance().groupManager().getGroup(group.getGroupId()));
    }

    @Test
    public void aGroupThatFailedToLoadIsNotRenamedAndLeaveOrAddReportFailure() throws Exception {
        logInWithChat();
        EMGroup group = group("自驾群");
        // Destroying the group before the screen opens makes its load fail, so each action below
        // takes its failure path.
        EMClient.getInstance().groupManager().destroyGroup(group.getGroupId());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TMGroupDetailActivity.class)
                .putExtra("groupId", group.getGroupId());
        TMGroupDetailActivity activity = Robolectric.buildActivity(TMGroupDetailActivity.class, intent).setup().get();
        waitForToast("获取群组详情失败");
        activity.findViewById(R.id.group_detail_update_name).performClick();
        assertEquals("群主才具有修改房间名的权限", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ends the click debouncing
        activity.findViewById(R.id.group_detail_delete).performClick();
        waitForToast("退出群聊房间失败");
        activity.findViewById(R.id.group_detail_add).performClick();
        shadowOf(activity).receiveResult(started(activity, SDTSponsorGroupChatActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("members", new String[]{"user_13700000001"}));
        waitForToast("添加群成员失败");
    }
}
