// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route.DrivingRouteLine): one driving route.
// Tests build one with the setters.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {
    public static class DrivingStep {
        private List<LatLng> wayPoints;

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        public void setWayPoints(List<LatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }
    }

    private List<DrivingStep> steps;
    private int distance;
    private int duration;

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public void setSteps(List<DrivingStep> steps) {
        this.steps = steps;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
