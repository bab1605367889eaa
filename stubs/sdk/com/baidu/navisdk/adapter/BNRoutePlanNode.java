/*
 * Stand-in for the Baidu navigation SDK's BNRoutePlanNode: a point of a route to navigate.
 */
package com.baidu.navisdk.adapter;

public class BNRoutePlanNode {

    public enum CoordinateType {
        BD09LL
    }

    public BNRoutePlanNode(double longitude, double latitude, String name, String description,
                           CoordinateType coordinateType) {
    }
}
