/*
 * Drives the account search screen end to end. A name typed into the search field and the search
 * button fill the result list, and the single matching row's add button sends a friend request.
 * The test then logs in to chat as the searched account and accepts the invitation from the test
 * user, which succeeds only if the request arrived.
 */
package com.zendeza.selfdrivingtravel.chat;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTAccountSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SDTAccountSearchActivityTest extends ChatTestCase {

    @Test
    public void findsALeaderByNameAndSendsHimAFriendRequest() throws Exception {
        logInWithChat();
        SDTAccountSearchActivity activity = Robolectric.buildActivity(SDTAccountSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.account_search_et)).setText("老陈");
        activity.findViewById(R.id.account_search_btn).performClick();
        RecyclerView list = activity.findViewById(R.id.account_search_rv);
        // The result list fills asynchronously after the click, so the row is read only once
        // exactly one child is laid out.
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("老陈", ((TextView) row.findViewById(R.id.item_account_search_name)).getText().toString());
        row.findViewById(R.id.item_account_search_add).performClick();
        waitForToast("添加好友请求发送成功");
        // the request reached the leader: accepting it succeeds
        chatLogIn("leader_13800000001");
        EMClient.getInstance().contactManager().acceptInvitation(ME);
    }
}
