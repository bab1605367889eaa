/*
 * Stand-in for the Baidu search SDK's DrivingRouteLine: a route's length (metres), driving time
 * (seconds) and steps, each step a line through way points.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteLine {

    int mDistance;
    int mDuration;
    final List<DrivingStep> mSteps = new ArrayList<>();

    public int getDistance() {
        return mDistance;
    }

    public int getDuration() {
        return mDuration;
    }

    public List<DrivingStep> getAllStep() {
        return mSteps;
    }

    public static class DrivingStep {

        final List<LatLng> mWayPoints = new ArrayList<>();

        public List<LatLng> getWayPoints() {
            return mWayPoints;
        }
    }
}
