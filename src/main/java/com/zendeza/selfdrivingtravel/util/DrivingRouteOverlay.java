package com.zendeza.selfdrivingtravel.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车线路图层: draws one driving route line on a map, with a marker at its start, its end and
 * where each later step begins, and the line through every way point. As the map's marker
 * listener it takes the taps on its own markers.
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap mBaiduMap;
    private DrivingRouteLine mRouteLine;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private final List<LatLng> mPoints = new ArrayList<>();

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    /** Puts the route on the map, in place of what this overlay drew before. */
    public void addToMap() {
        removeFromMap();
        List<DrivingRouteLine.DrivingStep> steps = mRouteLine.getAllStep();
        for (int i = 0; i < steps.size(); i++) {
            List<LatLng> wayPoints = steps.get(i).getWayPoints();
            if (i > 0) {
                addMarker(wayPoints.get(0), null);
            }
            mPoints.addAll(wayPoints);
        }
        addMarker(mPoints.get(0), getStartMarker());
        addMarker(mPoints.get(mPoints.size() - 1), getTerminalMarker());
        mOverlays.add(mBaiduMap.addOverlay(new PolylineOptions().points(mPoints)));
    }

    public void removeFromMap() {
        for (Overlay overlay : mOverlays) {
            overlay.remove();
        }
        mOverlays.clear();
        mPoints.clear();
    }

    /** Centres the map on the route and zooms so that all of it shows. */
    public void zoomToSpan() {
        if (mPoints.isEmpty()) {
            return;
        }
        double south = 90, north = -90, west = 180, east = -180;
        for (LatLng point : mPoints) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        double span = DistanceUtil.getDistance(new LatLng(south, west), new LatLng(north, east));
        // One zoom level halves the ground shown; level 17 shows about 1 km.
        float zoom = (float) Math.max(3, Math.min(19, 17 - Math.log(Math.max(span, 1) / 1000) / Math.log(2)));
        MapStatus status = new MapStatus.Builder().target(new LatLng((south + north) / 2, (west + east) / 2))
                .zoom(zoom).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status));
    }

    /** The icon of the start marker; null is the map's default marker. */
    protected BitmapDescriptor getStartMarker() {
        return null;
    }

    /** The icon of the end marker; null is the map's default marker. */
    protected BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return mOverlays.contains(marker);
    }

    private void addMarker(LatLng position, BitmapDescriptor icon) {
        mOverlays.add(mBaiduMap.addOverlay(new MarkerOptions().position(position).icon(icon)));
    }
}
