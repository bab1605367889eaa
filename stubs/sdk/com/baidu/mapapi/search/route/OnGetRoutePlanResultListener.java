/*
 * Stand-in for the Baidu search SDK's OnGetRoutePlanResultListener (the driving answer only, the
 * one route kind the app asks for).
 */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

    void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult);
}
