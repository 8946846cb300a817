package com.baidu.mapapi.search.route;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 */
public class DrivingRoutePlanOption {
    PlanNode mFrom;
    PlanNode mTo;

    public DrivingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }
}
