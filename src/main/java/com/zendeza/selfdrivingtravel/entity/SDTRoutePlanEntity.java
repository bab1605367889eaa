/*
 * Mutable holder of two ints, distance and duration, with plain accessors; both read 0 until set.
 */
package com.zendeza.selfdrivingtravel.entity;

/**
 * 线路分段的距离（米）与时长（秒）
 */
public class SDTRoutePlanEntity {

    private int distance;
    private int duration;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
