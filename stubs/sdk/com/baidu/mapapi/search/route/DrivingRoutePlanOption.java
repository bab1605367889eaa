/*
 * Stand-in for the Baidu search SDK's DrivingRoutePlanOption: start, pass-bys and end of a route.
 */
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class DrivingRoutePlanOption {

    PlanNode mFrom;
    List<PlanNode> mPassBy = new ArrayList<>();
    PlanNode mTo;

    public DrivingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public DrivingRoutePlanOption passBy(List<PlanNode> passBy) {
        mPassBy = passBy;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }
}
