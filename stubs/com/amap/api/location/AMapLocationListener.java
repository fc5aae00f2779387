/*
 * Stand-in for AMap location's AMapLocationListener (the served location jar needs AMap's servers
 * and the phone's radios, so it is not used): receives each fix, or each failed attempt.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
