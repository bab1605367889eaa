/*
 * Tests the map picker screen. It first shows the current location's address and city. A tapped
 * point is geocoded into the address text, leaves one overlay on the map, and OK returns the
 * address, latitude and longitude with RESULT_OK. A point with no address keeps the old text and
 * shows a toast, and the locate button brings back the current location's address. located()
 * builds the screen and waits for the first address before a test goes on.
 */
package com.zendeza.selfdrivingtravel.scene;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MapPickTest extends AppTestCase {

    private SDTMapActivity located() throws Exception {
        final SDTMapActivity activity = Robolectric.buildActivity(SDTMapActivity.class).setup().get();
        // The address arrives after setup, so it is polled for before the city is asserted.
        waitFor(() -> "浙江省杭州市西湖区北山街".equals(text(activity, R.id.map_addr)));
        assertEquals("杭州市-西湖区", text(activity, R.id.map_city));
        return activity;
    }

    @Test
    public void tappedPlaceIsGeocodedAndReturned() throws Exception {
        final SDTMapActivity activity = located();
        BaiduMap map = ((TextureMapView) activity.findViewById(R.id.map_mv)).getMap();
        map.tapPoi(new LatLng(30.2371, 120.1552));
        waitFor(() -> "浙江省杭州市西湖区南山路15号".equals(text(activity, R.id.map_addr)));
        // After the tap the map carries exactly one overlay.
        assertEquals(1, map.getOverlays().size());
        activity.findViewById(R.id.map_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("浙江省杭州市西湖区南山路15号", result.getStringExtra("addr"));
        // The returned coordinates equal the tapped point to within 1e-9.
        assertEquals(30.2371, result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(120.1552, result.getDoubleExtra("lng", 0), 1e-9);
    }

    @Test
    public void placeWithNoAddressKeepsTheOldOne() throws Exception {
        SDTMapActivity activity = located();
        ((TextureMapView) activity.findViewById(R.id.map_mv)).getMap().tapPoi(new LatLng(45.0, 90.0));
        // A lookup with no result shows this toast and leaves the address text as it was.
        waitForToast("抱歉，未能找到结果");
        assertEquals("浙江省杭州市西湖区北山街", text(activity, R.id.map_addr));
    }

    @Test
    public void locateShowsWhereIAmAgainAfterATappedPlace() throws Exception {
        final SDTMapActivity activity = located();
        ((TextureMapView) activity.findViewById(R.id.map_mv)).getMap().tapPoi(new LatLng(30.2371, 120.1552));
        waitFor(() -> "浙江省杭州市西湖区南山路15号".equals(text(activity, R.id.map_addr)));
        // Locate replaces the tapped place's address with the located one.
        activity.findViewById(R.id.map_location).performClick();
        waitFor(() -> "浙江省杭州市西湖区北山街".equals(text(activity, R.id.map_addr)));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
