/*
 * Bundles a route's display name and the int bjColor with a Baidu DrivingRouteResult, so a
 * computed driving route travels with its label; all fields are plain mutable properties without
 * checks.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.baidu.mapapi.search.route.DrivingRouteResult;

/**
 * 参观路线实体类
 */
public class RouteDetailEntity {

    private String name;
    private int bjColor;
    private DrivingRouteResult drivingRouteResult;



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DrivingRouteResult getDrivingRouteResult() {
        return drivingRouteResult;
    }

    public void setDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        this.drivingRouteResult = drivingRouteResult;
    }

    public int getBjColor() {
        return bjColor;
    }

    public void setBjColor(int bjColor) {
        this.bjColor = bjColor;
    }
}
