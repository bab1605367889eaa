package com.zendeza.selfdrivingtravel.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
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

public class CommentLeaderTest extends AppTestCase {

    private SDTCommentLeaderActivity open(JsonObject trip) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDTCommentLeaderActivity.class)
                .putExtra("routes", new Gson().fromJson(trip, SDTMyRouteEntity.Routes.class));
        final SDTCommentLeaderActivity activity = Robolectric.buildActivity(SDTCommentLeaderActivity.class, intent).setup().get();
        waitFor(() -> "老陈".equals(((TextView) activity.findViewById(R.id.comment_leader_name)).getText().toString()));
        return activity;
    }

    @Test
    public void ratingTheLeaderChangesTheLeadersScore() throws Exception {
        JsonObject trip = Trips.trip(backend, logIn("13800000008").get("userId").getAsString(), 3, "1");
        SDTCommentLeaderActivity activity = open(trip);
        ((RatingBar) activity.findViewById(R.id.comment_leader_rb)).setRating(1);
        ((EditText) activity.findViewById(R.id.comment_leader_et)).setText("迟到了");
        activity.findViewById(R.id.toolbar_right_title).performClick();
        waitForToast("评价成功");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(4, trip.get("status").getAsInt());
        assertEquals("迟到了", backend.table("leaderComments").get(0).get("content").getAsString());
        // 4.8 over 128 services, one rating of 1 averaged in
        assertEquals(4.77, backend.catalogue("leaders").get(0).get("score").getAsDouble(), 0.001);
    }

    @Test
    public void noStarsOrATripRatedAlreadyIsRefused() throws Exception {
        JsonObject trip = Trips.trip(backend, logIn("13800000008").get("userId").getAsString(), 4, "1");
        SDTCommentLeaderActivity activity = open(trip);
        activity.findViewById(R.id.toolbar_right_title).performClick();
        waitForToast("请为领队评分");
        ((RatingBar) activity.findViewById(R.id.comment_leader_rb)).setRating(5);
        activity.findViewById(R.id.toolbar_right_title).performClick();
        waitForToast("该线路不是待评价状态");
        assertTrue(backend.table("leaderComments").isEmpty());
        assertEquals(4.8, backend.catalogue("leaders").get(0).get("score").getAsDouble(), 0.001);
    }
}
