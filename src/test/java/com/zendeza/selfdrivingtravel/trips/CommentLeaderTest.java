/*
 * Drives the leader-rating screen for a trip in status 4, beyond the awaiting-rating status 3. The
 * trip reaches the screen as the routes extra, which Gson converts from the backend record into
 * SDTMyRouteEntity.Routes. The test then checks that neither refusal stores a comment or changes
 * the leader's score.
 */
package com.zendeza.selfdrivingtravel.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTCommentLeaderActivity;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The leader-comment screen's refusals; rating a leader is in MyTripsTest, where the trips list opens it. */
public class CommentLeaderTest extends AppTestCase {

    @Test
    public void noStarsOrATripRatedAlreadyIsRefused() throws Exception {
        JsonObject trip = Trips.trip(backend, logIn("13800000008").get("userId").getAsString(), 4, "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDTCommentLeaderActivity.class)
                .putExtra("routes", new Gson().fromJson(trip, SDTMyRouteEntity.Routes.class));
        final SDTCommentLeaderActivity activity = Robolectric.buildActivity(SDTCommentLeaderActivity.class, intent).setup().get();
        waitFor(() -> "老陈".equals(((TextView) activity.findViewById(R.id.comment_leader_name)).getText().toString()));
        activity.findViewById(R.id.toolbar_right_title).performClick();
        // With no stars set, the click is refused before the trip's status is looked at; five
        // stars then let it reach the status refusal.
        waitForToast("请为领队评分");
        ((RatingBar) activity.findViewById(R.id.comment_leader_rb)).setRating(5);
        activity.findViewById(R.id.toolbar_right_title).performClick();
        waitForToast("该线路不是待评价状态");
        assertTrue(backend.table("leaderComments").isEmpty());
        // The score keeps its catalogue value of 4.8, which a saved rating would have changed, as
        // MyTripsTest shows with 4.77.
        assertEquals(4.8, backend.catalogue("leaders").get(0).get("score").getAsDouble(), 0.001);
    }
}
