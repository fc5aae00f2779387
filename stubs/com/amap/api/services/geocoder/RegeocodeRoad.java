/*
 * Stand-in for AMap search's RegeocodeRoad (AMap's servers can't be reached here): a road near a
 * reverse-geocoded point.
 */
package com.amap.api.services.geocoder;

public class RegeocodeRoad {
    private final String name;

    RegeocodeRoad(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
