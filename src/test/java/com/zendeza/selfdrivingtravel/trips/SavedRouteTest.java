/*
 * Opens the saved-route detail screen the way the trips list does: with a trip converted by Gson
 * into the Routes extra and a tag. The test then checks what each tag allows. With tag 1 on a trip
 * awaiting rating, the screen shows stops and legs and hands over to the trip map, finishing with
 * RESULT_OK when the map returns it. With tag 0 on a planned trip, it offers deletion and performs
 * it.
 */
package com.zendeza.selfdrivingtravel.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTRouteDetailActivity2;
import com.zendeza.selfdrivingtravel.activity.SDTStartActivity;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** SDTRouteDetailActivity2, as the trips list opens it with the row's trip and tag. */
public class SavedRouteTest extends AppTestCase {

    private SDTRouteDetailActivity2 open(JsonObject trip, int tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDTRouteDetailActivity2.class)
                .putExtra("routes", new Gson().fromJson(trip, SDTMyRouteEntity.Routes.class)).putExtra("tag", tag);
        return Robolectric.buildActivity(SDTRouteDetailActivity2.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void savedRouteShowsItsStopsAndLegsAndOpensTheTripMap() throws Exception {
        JsonObject trip = Trips.trip(backend, logIn("13800000008").get("userId").getAsString(), 3, "1");
        SDTRouteDetailActivity2 activity = open(trip, 1);
        // Three stops, matching the three per-leg values Trips writes into afters.
        assertEquals("途经3点", text(activity, R.id.route_detail2_name));
        assertEquals("286公里", text(activity, R.id.route_detail2_distance));
        // Tag 1 leaves the toolbar action empty; with tag 0 below, the delete label shows there.
        assertEquals("", text(activity, R.id.toolbar_right_title));
        ListView stops = activity.findViewById(R.id.route_detail2_lv);
        // Position 1 is the second stop, whose leg Trips set to 150000 metres and 130 minutes;
        // position 0 has zero for both.
        android.view.View leg = stops.getAdapter().getView(1, null, stops);
        assertEquals("千岛湖", ((TextView) leg.findViewById(R.id.route_detail_txt)).getText().toString());
        assertEquals("150公里", ((TextView) leg.findViewById(R.id.route_detail2_distance)).getText().toString());
        // 130 minutes is 2 hours and 10 minutes, hence 02时10分, and 150000 metres shows as 150公里.
        assertEquals("约02时10分", ((TextView) leg.findViewById(R.id.route_detail2_duration)).getText().toString());
        activity.findViewById(R.id.route_detail2_map_mode).performClick();
        Intent map = started(activity, SDTStartActivity.class);
        assertEquals(1, map.getIntExtra("tag", -1));
        assertEquals(trip.get("rid").getAsString(), ((SDTMyRouteEntity.Routes) map.getSerializableExtra("routes")).getRid());
        // A RESULT_OK from the map finishes this screen and passes RESULT_OK on to its caller.
        shadowOf(activity).receiveResult(map, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void plannedRouteIsDeletedFromItsPage() throws Exception {
        JsonObject trip = Trips.trip(backend, logIn("13800000008").get("userId").getAsString(), 1, "");
        final SDTRouteDetailActivity2 activity = open(trip, 0);
        assertEquals("删除线路", text(activity, R.id.toolbar_right_title));
        activity.findViewById(R.id.toolbar_right_title).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing is waited for because it comes after the delete request, not directly on the
        // click.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(backend.table("routes").isEmpty());
    }
}
