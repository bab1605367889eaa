/*
 * Opens the trips screen at a chosen tab against the test backend, seeds trips for logged-in users
 * with Trips.trip, and drives each row's buttons: detail, share, delete, start, end and rate. open
 * keeps the activity in a field that list and the started checks read, and every test calls open
 * before anything else. list finds a tab's fragment by the status string in its arguments and
 * returns once the rows are bound. Backend assertions read the same JsonObject that Trips.trip put
 * in the routes table and returned.
 */
package com.zendeza.selfdrivingtravel.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTCommentLeaderActivity;
import com.zendeza.selfdrivingtravel.activity.SDTMyRouteActivity;
import com.zendeza.selfdrivingtravel.activity.SDTRouteDetailActivity2;
import com.zendeza.selfdrivingtravel.activity.SDTShareActivity;
import com.zendeza.selfdrivingtravel.activity.SDTStartActivity;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The trips list (SDTRouteFragment) in its host SDTMyRouteActivity, opened from the me tab with index. */
public class MyTripsTest extends AppTestCase {

    private SDTMyRouteActivity activity;

    /**
     * The tests pair index 0 with the 1,2,3,4 list, index 1 with status 1 and index 2 with status
     * 3.
     */
    private SDTMyRouteActivity open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDTMyRouteActivity.class).putExtra("index", index);
        return activity = Robolectric.buildActivity(SDTMyRouteActivity.class, intent).setup().get();
    }

    /** The list of the tab asking for these statuses, once it shows rows (and the server has answered). */
    private RecyclerView list(final String status, final int rows) throws Exception {
        // A one-slot array, because the lambda cannot assign a local; the fragment search is
        // redone each time the condition is checked, since a fragment's view may not exist yet.
        final RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (status.equals(f.getArguments().getString("type")) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.route_rv);
                }
            }
            // Besides the item count, the check needs a laid-out child holding my_route_name,
            // because text() reads child views, not adapter data. A count other than rows keeps
            // the wait going, which is how callers wait for the reload after a delete or a
            // load-more.
            return list[0] != null && list[0].getAdapter().getItemCount() == rows
                    && list[0].getChildCount() > 0 && list[0].getChildAt(0).findViewById(R.id.my_route_name) != null;
        });
        return list[0];
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListMyTripsByStatusAndLoadMore() throws Exception {
        Trips.trip(backend, logIn("13800000009").get("userId").getAsString(), 1, "");
        String userId = logIn("13800000008").get("userId").getAsString();
        // Eleven planned trips plus the status-3 trip below give this user 12 trips, two more than
        // a first page of ten.
        for (int i = 0; i < 11; i++) {
            Trips.trip(backend, userId, 1, "");
        }
        Trips.trip(backend, userId, 3, "1");
        open(2);
        assertEquals(2, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.my_route_view_pager)).getCurrentItem());
        // Only the status-3 trip matches this tab, so the list has one row.
        RecyclerView toRate = list("3", 1);
        assertEquals("待评价", text(toRate, 0, R.id.my_route_status));
        // The legs Trips writes, 150000 and 136000 metres, add up to 286000 metres, shown here as
        // 286 kilometres.
        assertEquals("286公里", text(toRate, 0, R.id.my_route_total_distance));
        // the second page comes when the tenth row is bound; the other user's trip is not mine
        list("1,2,3,4", 10).scrollToPosition(9);
        // A count of 12, not 2, shows that the second page was added after the first and did not
        // replace it.
        list("1,2,3,4", 12);
    }

    @Test
    public void plannedTripIsDeletedAndSharedByItsCode() throws Exception {
        String userId = logIn("13800000008").get("userId").getAsString();
        Trips.trip(backend, userId, 1, "");
        // Created second, this trip is row 0 below, so the list puts the newer trip first.
        JsonObject trip = Trips.trip(backend, userId, 1, "");
        open(1);
        RecyclerView list = list("1", 2);
        list.getChildAt(0).findViewById(R.id.ll).performClick();
        Intent detail = started(activity, SDTRouteDetailActivity2.class);
        assertEquals(trip.get("rid").getAsString(), ((SDTMyRouteEntity.Routes) detail.getSerializableExtra("routes")).getRid());
        // Tag 0 is what the list passes for a planned trip; SavedRouteTest shows that tag 0 offers
        // deletion and tag 1 does not.
        assertEquals(0, detail.getIntExtra("tag", -1));
        list.getChildAt(0).findViewById(R.id.share_bt).performClick();
        assertEquals(trip.get("inviteCode").getAsString(), started(activity, SDTShareActivity.class).getStringExtra("inviteCode"));
        list.getChildAt(0).findViewById(R.id.my_route_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reload to one row marks the end of the delete; after it, the backend keeps only the
        // first trip.
        list("1", 1);
        assertEquals(1, backend.table("routes").size());
        assertTrue(!backend.table("routes").contains(trip));
    }

    @Test
    public void ledTripStartsAfterItsTravelDetailsAndOpensTheTripMap() throws Exception {
        // Leader 1 makes this a led trip, and status 1 gives its row the go button.
        JsonObject trip = Trips.trip(backend, logIn("13800000008").get("userId").getAsString(), 1, "1");
        open(0);
        list("1,2,3,4", 1).getChildAt(0).findViewById(R.id.my_route_go).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // cars stay at least 1
        dialog.findViewById(R.id.car_jian).performClick();
        // Cars start at 1, so the minus click leaves 1 and the plus click makes 2. One plus click
        // on adults also ends at 2, so adults start at 1.
        dialog.findViewById(R.id.car_jia).performClick();
        dialog.findViewById(R.id.man_jia).performClick();
        dialog.findViewById(R.id.confirm).performClick();
        // The map is waited for before started() reads it, because it is not there straight after
        // confirm.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent start = started(activity, SDTStartActivity.class);
        assertEquals(trip.get("rid").getAsString(), ((SDTMyRouteEntity.Routes) start.getSerializableExtra("routes")).getRid());
        assertEquals(0, start.getIntExtra("tag", -1));
        // The start stored the chosen counts as strings on the trip's record and moved it from
        // status 1 to 2.
        assertEquals("2", trip.get("carcount").getAsString());
        assertEquals("2", trip.get("adultcount").getAsString());
        assertEquals(2, trip.get("status").getAsInt());
        // list is called inside the condition so that each check finds the row as it is after the
        // reload.
        waitFor(() -> "已出行".equals(text(list("1,2,3,4", 1), 0, R.id.my_route_status)));
    }

    @Test
    public void endedTripWaitsForItsLeadersRatingAndIsRatedThenShownRated() throws Exception {
        // Status 2 is a started trip, and its row has the end button.
        JsonObject trip = Trips.trip(backend, logIn("13800000008").get("userId").getAsString(), 2, "1");
        open(0);
        list("1,2,3,4", 1).getChildAt(0).findViewById(R.id.my_route_over).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.finish_confirm).performClick();
        waitFor(() -> "待评价".equals(text(list("1,2,3,4", 1), 0, R.id.my_route_status)));
        // Ending moves the trip from status 2 to 3, where it waits for the leader's rating.
        assertEquals(3, trip.get("status").getAsInt());
        list("1,2,3,4", 1).getChildAt(0).findViewById(R.id.my_route_comment).performClick();
        Intent comment = started(activity, SDTCommentLeaderActivity.class);
        assertEquals("1", ((SDTMyRouteEntity.Routes) comment.getSerializableExtra("routes")).getLeader());
        // The rating screen is built from the very intent the list started, so it gets the trip
        // the row passed, leader id included.
        final SDTCommentLeaderActivity rate = Robolectric.buildActivity(SDTCommentLeaderActivity.class, comment).setup().get();
        waitFor(() -> "老陈".equals(((TextView) rate.findViewById(R.id.comment_leader_name)).getText().toString()));
        ((RatingBar) rate.findViewById(R.id.comment_leader_rb)).setRating(1);
        ((EditText) rate.findViewById(R.id.comment_leader_et)).setText("迟到了");
        rate.findViewById(R.id.toolbar_right_title).performClick();
        waitForToast("评价成功");
        assertEquals("迟到了", backend.table("leaderComments").get(0).get("content").getAsString());
        // 4.8 over 128 services, one rating of 1 averaged in
        assertEquals(4.77, backend.catalogue("leaders").get(0).get("score").getAsDouble(), 0.001);
        // The trips screen receives the rating screen's result code as it would on return, and the
        // rated label appears with the reload that follows.
        shadowOf(activity).receiveResult(comment, shadowOf(rate).getResultCode(), null);
        waitFor(() -> "已评价".equals(text(list("1,2,3,4", 1), 0, R.id.my_route_status)));
    }

    @Test
    public void aTripChangedElsewhereIsNeitherStartedNorDeleted() throws Exception {
        JsonObject trip = Trips.trip(backend, logIn("13800000008").get("userId").getAsString(), 1, "");
        open(1);
        RecyclerView list = list("1", 1);
        // Changing the stored record after the list has shown status 1 leaves the row out of date.
        // The row still offers go and delete, while the backend holds status 2.
        trip.addProperty("status", 2);
        list.getChildAt(0).findViewById(R.id.my_route_go).performClick();
        // The refusal follows the stored status 2, since the row on screen still shows the trip as
        // planned.
        waitForToast("该线路不是待出行状态");
        list.getChildAt(0).findViewById(R.id.my_route_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("只能删除待出行的线路");
        // Neither refused action opened an activity, and the trip is still stored.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(1, backend.table("routes").size());
    }
}
