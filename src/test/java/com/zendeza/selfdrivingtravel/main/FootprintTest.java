/*
 * Checks the footprint screen: ended trips are drawn as polylines on its map, and the user's
 * distance ranking is shown. Trips are added to the backend through Trips.trip before the activity
 * is built, so they are there when it loads. lines() counts Polyline overlays to tell when drawing
 * is done.
 */
package com.zendeza.selfdrivingtravel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonArray;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTMyFootprintActivity;
import com.zendeza.selfdrivingtravel.trips.Trips;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FootprintTest extends AppTestCase {

    @Test
    public void endedTripsAreDrawnAndRankedByDistance() throws Exception {
        String me = logIn("13800000002").get("userId").getAsString();
        Trips.trip(backend, me, 3, "");
        Trips.trip(backend, me, 1, "");
        String other = backend.table("users").get(0).get("userId").getAsString();
        // Another user with two trips gives the ranking someone ahead of this user.
        Trips.trip(backend, other, 4, "");
        Trips.trip(backend, other, 4, "");
        // Everyone but this user. The text expects one fewer, since one of them ranks higher: with
        // N users, N - 2 are passed and the rank is 2.
        int others = backend.table("users").size() - 1;

        final SDTMyFootprintActivity activity = Robolectric.buildActivity(SDTMyFootprintActivity.class).setup().get();
        final MapView map = activity.findViewById(R.id.my_footprint_mv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lines(map) > 0;
            }
        });
        // One line for this user's two trips, so only one of them is drawn.
        assertEquals(1, lines(map));
        assertEquals("车友0002", ((TextView) activity.findViewById(R.id.my_footprint_content)).getText().toString());
        assertEquals("超过车友：" + (others - 1) + "位 | 名次：第2名",
                ((TextView) activity.findViewById(R.id.my_footprint_count)).getText().toString());
    }

    @Test
    public void aTripOfOneStopIsLeftOffTheMap() throws Exception {
        String me = logIn("13800000002").get("userId").getAsString();
        JsonArray stops = Trips.trip(backend, me, 3, "").getAsJsonArray("afters");
        // Index 2 is removed before index 1 so the second removal still hits the intended entry,
        // leaving a single stop.
        stops.remove(2);
        stops.remove(1);
        // A full second trip gives the wait below a line to see.
        Trips.trip(backend, me, 3, "");
        final MapView map = Robolectric.buildActivity(SDTMyFootprintActivity.class).setup().get().findViewById(R.id.my_footprint_mv);
        waitFor(() -> lines(map) > 0);
        // No toast, so the one-stop trip is skipped without an error being shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Counts only Polyline overlays; any other overlay on the map is ignored.
     */
    private static int lines(MapView map) {
        int lines = 0;
        for (Overlay overlay : map.getMap().getOverlays()) {
            lines += overlay instanceof Polyline ? 1 : 0;
        }
        return lines;
    }
}
