/*
 * Drives the collection list screen against the fake backend. It seeds two collection rows for the
 * logged-in user, waits for both list rows, and opens the first row to check the extras passed to
 * the scenic screen. It then deletes a row and delivers an activity result to prove the list
 * reloads on return.
 */
package com.zendeza.selfdrivingtravel.scene;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTMyCollectActivity;
import com.zendeza.selfdrivingtravel.activity.SDTScenicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyCollectTest extends AppTestCase {

    @Test
    public void collectedDestinationsOpenAndReloadOnReturn() throws Exception {
        // logIn returns the user's JSON; its userId ties the seeded rows to this user so the list
        // can show them.
        String userId = logIn("13800000001").get("userId").getAsString();
        for (String destId : new String[]{"12", "3"}) {
            JsonObject collect = new JsonObject();
            collect.addProperty("userId", userId);
            collect.addProperty("destId", destId);
            backend.table("destCollects").add(collect);
        }
        SDTMyCollectActivity activity = Robolectric.buildActivity(SDTMyCollectActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.my_collect_rv);
        // The list fills asynchronously, so the test polls for both rows before reading row 0.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("杭州", ((TextView) list.getChildAt(0).findViewById(R.id.collect_name)).getText().toString());
        list.getChildAt(0).performClick();
        Intent scenic = started(activity, SDTScenicActivity.class);
        assertEquals("12", scenic.getStringExtra("destId"));
        assertEquals("杭州", scenic.getStringExtra("title"));
        assertEquals(30.2741, scenic.getDoubleExtra("lat", 0), 1e-9);
        // Each relative image path is prefixed with backend.baseUrl() and the two are joined by a
        // comma: base + "img/lake.png" + "," + base + "img/spot.png".
        assertEquals(backend.baseUrl() + "img/lake.png," + backend.baseUrl() + "img/spot.png", scenic.getStringExtra("photos"));
        // uncollected there: the list is reloaded on the way back
        backend.table("destCollects").remove(0);
        // The result is RESULT_CANCELED with no data, so the reload must not depend on RESULT_OK
        // or on any returned extra.
        shadowOf(activity).receiveResult(scenic, Activity.RESULT_CANCELED, null);
        waitFor(() -> list.getChildCount() == 1);
        // Removing index 0 drops the destId 12 row, so the single remaining row is destId 3.
        assertEquals("黄山", ((TextView) list.getChildAt(0).findViewById(R.id.collect_name)).getText().toString());
    }
}
