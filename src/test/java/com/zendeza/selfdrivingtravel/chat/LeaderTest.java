/*
 * Tests the my-leaders list and the leader profile screen against the test backend. route() adds
 * trip rows that link a user to a leader id. The list test expects only the leaders of the
 * logged-in user's trips, with repeats collapsed, and a click that opens the profile. detail()
 * builds the profile for a leader id, and loaded() waits for leader 1's service count before the
 * profile, chat and dial checks run. The last two tests check that chat and call start nothing
 * when no profile loaded.
 */
package com.zendeza.selfdrivingtravel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTChatActivity;
import com.zendeza.selfdrivingtravel.activity.SDTLeaderDetailActivity;
import com.zendeza.selfdrivingtravel.activity.SDTMyLeaderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My leaders and a leader's profile. */
public class LeaderTest extends ChatTestCase {

    private SDTLeaderDetailActivity detail(String leaderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDTLeaderDetailActivity.class)
                .putExtra("leaderId", leaderId);
        // The leader id is passed as a string extra.
        return Robolectric.buildActivity(SDTLeaderDetailActivity.class, intent).setup().get();
    }

    private SDTLeaderDetailActivity loaded() throws Exception {
        logIn("13700000009");
        SDTLeaderDetailActivity activity = detail("1");
        // The service-count text stays empty until the profile arrives.
        waitFor(() -> !text(activity, R.id.leader_detail_service_number).isEmpty());
        return activity;
    }

    private void route(String userId, String leaderId) {
        JsonObject route = new JsonObject();
        route.addProperty("userId", userId);
        route.addProperty("leader", leaderId);
        backend.table("routes").add(route);
    }

    @Test
    public void myLeadersAreTheLeadersOfMyTripsAndOpenTheirProfile() throws Exception {
        String me = logIn("13700000009").get("userId").getAsString();
        route(me, "2");
        route("101", "1");
        // Two routes for leader 2 under this user, and one for leader 1 under another user.
        route(me, "2");
        SDTMyLeaderActivity activity = Robolectric.buildActivity(SDTMyLeaderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_leader_rv);
        // Exactly one child is expected, because leader 1 belongs to someone else and the two
        // trips with leader 2 show as a single row; the wait also needs the name view to be bound.
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.leader_name) != null);
        assertEquals("阿杰", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.leader_name)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("2", started(activity, SDTLeaderDetailActivity.class).getStringExtra("leaderId"));
    }

    @Test
    public void showsTheLeadersProfile() throws Exception {
        SDTLeaderDetailActivity activity = loaded();
        assertEquals("服务次数：128次", text(activity, R.id.leader_detail_service_number));
        assertEquals("擅长区域：华东、皖南", text(activity, R.id.leader_detail_regio));
        assertEquals("老陈", ((CollapsingToolbarLayout) activity.findViewById(R.id.toolbar_collapsing)).getTitle().toString());
    }

    @Test
    public void chatOpensAChatWithTheLeader() throws Exception {
        SDTLeaderDetailActivity activity = loaded();
        activity.findViewById(R.id.leader_detail_chat).performClick();
        Intent chat = started(activity, SDTChatActivity.class);
        assertEquals(1, chat.getIntExtra("chatType", 0));
        // The chat target is the leader's phone with a leader_ prefix, opened with chatType 1.
        assertEquals("leader_13800000001", chat.getStringExtra("userId"));
        assertEquals("老陈", chat.getStringExtra("title"));
    }

    @Test
    public void callDialsTheLeader() throws Exception {
        SDTLeaderDetailActivity activity = loaded();
        activity.findViewById(R.id.leader_detail_call).performClick();
        Intent dial = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL puts the number into the dialer without placing the call.
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void anUnknownLeaderIsRefused() throws Exception {
        logIn("13700000009");
        detail("99");
        // Leader 99 does not exist on the backend, and the screen reports that with a toast.
        waitForToast("领队不存在");
    }

    @Test
    public void chatAndCallDoNothingWithoutTheLeadersProfile() throws Exception {
        logIn("13700000009");
        SDTLeaderDetailActivity unknown = detail("99");
        waitForToast("领队不存在");
        unknown.findViewById(R.id.leader_detail_chat).performClick();
        // A screen that never loaded a profile starts nothing.
        assertNull(shadowOf(unknown).getNextStartedActivity());
        // A handler that throws a plain RuntimeException makes the request fail as a network
        // error, and that error's toast is what the test waits for below.
        backend.on("my/getLeaderDetail", (request, answer) -> {
            throw new RuntimeException("down");
        });
        SDTLeaderDetailActivity failed = detail("1");
        waitForToast("网络连接错误");
        shadowOf(Looper.getMainLooper()).idle(); // ends the click debouncing
        failed.findViewById(R.id.leader_detail_call).performClick();
        assertNull(shadowOf(failed).getNextStartedActivity());
    }
}
