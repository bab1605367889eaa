/*
 * Replacement of the Baidu route-planning service: a driving route goes straight from node to node
 * (start, pass-bys, end), one step per leg with a way point at least every 10 km; its length is the
 * great-circle distance and its time that length at 60 km/h. A missing start or end finds nothing.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.PlaceList;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A 25 km leg gets ceil(2.5) = 3 parts: way points at a, one third, two thirds, then b; a
 * zero-length leg keeps just a and b. Points are linear in degrees; 25 km at 60/3.6 m/s is 1500 s.
 */
public class RoutePlanSearch {

    private static final double WAY_POINT_SPACING = 10000;
    private static final double SPEED = 60 / 3.6;

    private OnGetRoutePlanResultListener mListener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        List<PlanNode> nodes = new ArrayList<>();
        nodes.add(option.mFrom);
        nodes.addAll(option.mPassBy);
        nodes.add(option.mTo);
        final DrivingRouteResult result = new DrivingRouteResult();
        if (option.mFrom == null || option.mTo == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            DrivingRouteLine line = new DrivingRouteLine();
            double length = 0;
            for (int i = 1; i < nodes.size(); i++) {
                LatLng a = nodes.get(i - 1).getLocation();
                LatLng b = nodes.get(i).getLocation();
                double leg = DistanceUtil.getDistance(a, b);
                int parts = Math.max(1, (int) Math.ceil(leg / WAY_POINT_SPACING));
                DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
                for (int j = 0; j < parts; j++) {
                    double f = (double) j / parts;
                    step.mWayPoints.add(new LatLng(a.latitude + (b.latitude - a.latitude) * f,
                            a.longitude + (b.longitude - a.longitude) * f));
                }
                step.mWayPoints.add(b);
                line.mSteps.add(step);
                length += leg;
            }
            line.mDistance = (int) Math.round(length);
            line.mDuration = (int) Math.round(length / SPEED);
            result.mRouteLines = Collections.singletonList(line);
        }
        PlaceList.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
