// Stand-in for the Baidu Location SDK (com.baidu.location.LocationClientOption): how to locate.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    /**
     * Every setting here is ignored and never stored.
     */
    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
