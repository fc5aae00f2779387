/*
 * Stand-in for AMap location's AMapLocationClientOption (not used from the served jar; see
 * AMapLocationClient): how often to locate. The mode makes no difference here.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    private long interval = 2000;

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public enum AMapLocationMode {
        Battery_Saving
    }
}
