/*
 * Stand-in for AMap search's GeocodeSearch (AMap's servers can't be reached here). Reverse
 * geocoding answers from the shipped place list: the province, city, district and road of the
 * place nearest to the point, with result code 1000, on the main thread. A point more than 50 km
 * from every place gets an empty address, as a point outside the map's coverage does.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    /** Farther than this from every listed place, a point is nowhere the list knows. */
    private static final double MAX_DISTANCE_METRES = 50000;
    private static final int CODE_SUCCESS = 1000;

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        PlaceList.Place place = PlaceList.nearest(point.getLatitude(), point.getLongitude());
        RegeocodeAddress address;
        if (place != null && place.distanceTo(point.getLatitude(), point.getLongitude()) <= MAX_DISTANCE_METRES) {
            List<RegeocodeRoad> roads = new ArrayList<>();
            roads.add(new RegeocodeRoad(place.road));
            address = new RegeocodeAddress(place.province, place.city, place.district, roads);
        } else {
            address = new RegeocodeAddress("", "", "", Collections.<RegeocodeRoad>emptyList());
        }
        final RegeocodeResult result = new RegeocodeResult(address);
        final OnGeocodeSearchListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onRegeocodeSearched(result, CODE_SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
