/*
 * Stand-in for AMap search's RegeocodeAddress (AMap's servers can't be reached here): the
 * province, city, district and roads of a reverse-geocoded point.
 */
package com.amap.api.services.geocoder;

import java.util.List;

public class RegeocodeAddress {
    private final String province;
    private final String city;
    private final String district;
    private final List<RegeocodeRoad> roads;

    RegeocodeAddress(String province, String city, String district, List<RegeocodeRoad> roads) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.roads = roads;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public List<RegeocodeRoad> getRoads() {
        return roads;
    }
}
