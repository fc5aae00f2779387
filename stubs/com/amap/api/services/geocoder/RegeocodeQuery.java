/*
 * Stand-in for AMap search's RegeocodeQuery (AMap's servers can't be reached here): the point to
 * name, with the search radius in metres and the coordinate type.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    LatLonPoint getPoint() {
        return point;
    }
}
