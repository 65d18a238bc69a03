/*
 * Groups a speeding summary: a total speeding distance and the list of SpeedingPointBean entries
 * behind it. Neither value is computed from the other here. The list starts null, and the setter
 * stores the caller's list reference, so both sides share it.
 */
package com.minerix.base.bean.h5type96012301.drivingrecorddetail;

import java.util.List;

public class SpeedingBean {
    /**
     * 超速里程
     */
    public double speeding_distance;
    /**
     * 超速点集合
     */
    public List<SpeedingPointBean> speeding_points;

    public double getSpeeding_distance() {
        return speeding_distance;
    }

    public List<SpeedingPointBean> getSpeeding_points() {
        return speeding_points;
    }

    public void setSpeeding_distance(double speeding_distance) {
        this.speeding_distance = speeding_distance;
    }

    public void setSpeeding_points(List<SpeedingPointBean> speeding_points) {
        this.speeding_points = speeding_points;
    }
}
