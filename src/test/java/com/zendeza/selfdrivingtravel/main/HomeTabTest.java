/*
 * Checks the home tab: three grids of recommended routes, hot destinations and more destinations,
 * their weather, and the map centred on the user's location with a button that returns to it. It
 * also checks the screen each grid item or button starts. The test waits until every grid has its
 * rows and weather before reading any view, since each grid fills from its own answer.
 */
package com.zendeza.selfdrivingtravel.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTHomeDetailActivity;
import com.zendeza.selfdrivingtravel.activity.SDTRoutePlanActivity;
import com.zendeza.selfdrivingtravel.activity.SDTScenicActivity;
import com.zendeza.selfdrivingtravel.entity.SDTHotDestinationEntity;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;

import org.junit.Test;

public class HomeTabTest extends MainTestCase {

    private static String text(GridView grid, int row, int id) {
        // getChildAt indexes laid-out children, so this reads a row only once it is on screen,
        // which the wait below ensures.
        return ((TextView) grid.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theMapIsAtMyPlaceWithRecommendedRoutesAndHotDestinations() throws Exception {
        open();
        GridView routes = main.findViewById(R.id.home2_gv);
        GridView hot = main.findViewById(R.id.home2_gv2);
        GridView more = main.findViewById(R.id.home2_mdd_gv);
        // The more grid's weather is checked on its adapter item rather than on a row's text.
        waitFor(() -> routes.getChildCount() == 3 && more.getChildCount() == 4 && hot.getChildCount() == 4
                && text(hot, 0, R.id.rmmdd_tq).equals("多云/24℃")
                && ((SDTHotDestinationEntity.Dests) more.getAdapter().getItem(0)).getTq() != null);
        assertEquals("上海", text(hot, 0, R.id.rmmdd_name));
        assertEquals("桂林", text(more, 0, R.id.name_tv));
        assertEquals("江南水乡环线", text(routes, 1, R.id.djjx_name));

        BaiduMap map = ((MapView) main.findViewById(R.id.home2_map)).getMap();
        // The map starts at the same latitude MainTest finds saved as the location.
        assertEquals(30.2592, map.getMapStatus().target.latitude, 1e-9);
        // The map is moved to 0,0 first, so the location button's move back to the user's
        // longitude can be seen.
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(0, 0)).build()));
        click(R.id.map_location);
        assertEquals(120.1488, map.getMapStatus().target.longitude, 1e-9);

        // Row 1 is the route whose name was read above, so its entity is what the detail screen
        // receives.
        routes.performItemClick(routes.getChildAt(1), 1, 1);
        Intent detail = started(main, SDTHomeDetailActivity.class);
        assertEquals("江南水乡环线", ((SDTMyRouteEntity.Routes) detail.getSerializableExtra("data")).getRname());
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        Intent scenic = started(main, SDTScenicActivity.class);
        assertEquals("上海", scenic.getStringExtra("title"));
        // As on the destination tab, the weather is passed split into tq and wd.
        assertEquals("多云", scenic.getStringExtra("tq"));
        assertEquals("24", scenic.getStringExtra("wd"));
        more.performItemClick(more.getChildAt(0), 0, 0);
        scenic = started(main, SDTScenicActivity.class);
        assertEquals("桂林", scenic.getStringExtra("title"));
        // The more grid passes its own weather too, not only the title.
        assertEquals("小雨", scenic.getStringExtra("tq"));
        click(R.id.home2_zdyxl);
        started(main, SDTRoutePlanActivity.class);
    }
}
