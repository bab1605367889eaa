package com.zendeza.selfdrivingtravel.util;

import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;

/**
 * 路线规划回调: does nothing with an answer, so a screen overrides only the answers it asks for.
 */
public class BaseOnGetRoutePlanResultListener implements OnGetRoutePlanResultListener {

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
    }
}
