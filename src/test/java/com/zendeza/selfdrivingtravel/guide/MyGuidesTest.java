/*
 * Tests the list of guides a user has had, a guide's profile screen and its services screen,
 * against a backend seeded through service(). The list test seeds four guide services and expects
 * each of the user's guides once; tapping a row passes the guide ID and destination to the
 * profile. The profile tests load a guide by dyid, open its services from the header image, and
 * cover a failed and an empty detail lookup.
 */
package com.zendeza.selfdrivingtravel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTDaoyouServerActivity;
import com.zendeza.selfdrivingtravel.activity.SDTMyDaoYouActivity;
import com.zendeza.selfdrivingtravel.activity.SDTMyDaoYouDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

/** The guides I have had, a guide's profile, and its services screen. */
public class MyGuidesTest extends AppTestCase {

    /** A guide service as choosing a guide stores it. */
    static void service(Backend backend, String userId, String urid, String guideId, int status) {
        // Builds one row of the tourguideSrvs table as the backend stores a chosen guide. Status
        // is stored as passed, while the service period and empty remarks are fixed for every row.
        JsonObject s = new JsonObject();
        s.addProperty("id", backend.newId());
        s.addProperty("userId", userId);
        s.addProperty("urid", urid);
        s.addProperty("tourguideid", guideId);
        s.addProperty("beginDate", "2024-5-1");
        s.addProperty("endDate", "2024-5-3");
        s.addProperty("remarks", "");
        s.addProperty("status", status);
        backend.table("tourguideSrvs").add(s);
    }

    /**
     * Reads a view's text inside a row of the RecyclerView. It only works for rows currently
     * attached as children, so callers wait for the child count first.
     */
    static String rowText(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void myGuidesAreListedOnceEachAndOpenTheirProfile() throws Exception {
        String me = logIn("13800000001").get("userId").getAsString();
        // Guide 2 appears in two of the user's services, with different statuses, and the last
        // service belongs to another user. So exactly two rows are expected, guide 2 first and
        // guide 1 second, each listed once.
        service(backend, me, "r1", "2", 2);
        service(backend, me, "r2", "1", 1);
        service(backend, me, "r3", "2", 1);
        service(backend, "someone", "r9", "3", 1);
        SDTMyDaoYouActivity activity = Robolectric.buildActivity(SDTMyDaoYouActivity.class).setup().get();
        final RecyclerView rv = activity.findViewById(R.id.my_dao_you_rv);
        waitFor(() -> rv.getChildCount() == 2);
        assertEquals("黄山老吴", rowText(rv, 0, R.id.name));
        assertEquals("导游类型：线下导游", rowText(rv, 0, R.id.type));
        assertEquals("西湖小导", rowText(rv, 1, R.id.name));
        assertEquals("服务地点：杭州", rowText(rv, 1, R.id.regio));
        // The second row is guide 1, so the profile intent carries its ID as dyid and its region
        // as destname.
        rv.getChildAt(1).performClick();
        Intent detail = started(activity, SDTMyDaoYouDetailActivity.class);
        assertEquals("1", detail.getStringExtra("dyid"));
        assertEquals("杭州", detail.getStringExtra("destname"));
    }

    @Test
    public void profileShowsTheGuideAndOpensItsServices() throws Exception {
        logIn("13800000001");
        Intent intent = new Intent().putExtra("dyid", "1").putExtra("destname", "杭州");
        final SDTMyDaoYouDetailActivity activity = Robolectric.buildActivity(SDTMyDaoYouDetailActivity.class, intent).setup().get();
        final CollapsingToolbarLayout bar = activity.findViewById(R.id.toolbar_collapsing);
        waitFor(() -> "西湖小导".equals(String.valueOf(bar.getTitle())));
        assertEquals(4.9f, ((RatingBar) activity.findViewById(R.id.rb)).getRating(), 0.01f);
        assertEquals("导游类型：虚拟导游", ((TextView) activity.findViewById(R.id.type)).getText().toString());
        assertEquals("服务地点：杭州", ((TextView) activity.findViewById(R.id.regio)).getText().toString());
        assertEquals("在线讲解西湖十景的来历。", ((TextView) activity.findViewById(R.id.remarks)).getText().toString().trim());

        // The header image opens the services screen with the guide's ID in the id extra; that
        // screen's back button finishes it.
        activity.findViewById(R.id.toolbar_image).performClick();
        Intent services = started(activity, SDTDaoyouServerActivity.class);
        assertEquals("1", services.getStringExtra("id"));
        SDTDaoyouServerActivity server = Robolectric.buildActivity(SDTDaoyouServerActivity.class, services).setup().get();
        assertEquals("服务列表", ((TextView) server.findViewById(R.id.toolbar_title)).getText().toString());
        server.findViewById(R.id.toolbar_back).performClick();
        assertTrue(server.isFinishing());
    }

    @Test
    public void aProfileWithoutItsGuideSaysSoAndItsHeaderOpensNothing() throws Exception {
        logIn("13800000001");
        Intent intent = new Intent().putExtra("dyid", "1").putExtra("destname", "杭州");
        // The detail endpoint is stubbed twice. First it fails with a message, which the screen
        // shows as a toast; then it returns an empty guide list, which has its own toast. In
        // neither case does tapping the header start an activity.
        backend.on("tourguide/getTourguideDetail", (request, answer) -> {
            throw new Backend.Fail("导游不存在");
        });
        SDTMyDaoYouDetailActivity failed = Robolectric.buildActivity(SDTMyDaoYouDetailActivity.class, intent).setup().get();
        waitForToast("导游不存在");
        failed.findViewById(R.id.toolbar_image).performClick();
        assertNull(shadowOf(failed).getNextStartedActivity());

        backend.on("tourguide/getTourguideDetail", (request, answer) -> answer.add("tourguides", new JsonArray()));
        SDTMyDaoYouDetailActivity empty = Robolectric.buildActivity(SDTMyDaoYouDetailActivity.class, intent).setup().get();
        waitForToast("未能找到该导游！");
        empty.findViewById(R.id.toolbar_image).performClick();
        assertNull(shadowOf(empty).getNextStartedActivity());
    }
}
