// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route.DrivingRoutePlanOption): a driving route request.
package com.baidu.mapapi.search.route;

import java.util.List;

public class DrivingRoutePlanOption {
    public enum DrivingPolicy {
        ECAR_AVOID_JAM, ECAR_TIME_FIRST, ECAR_DIS_FIRST, ECAR_FEE_FIRST
    }

    public DrivingRoutePlanOption from(PlanNode from) {
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        return this;
    }

    public DrivingRoutePlanOption passBy(List<PlanNode> passBy) {
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        return this;
    }
}
