/*
 * Stand-in for AMap search's PoiResult (AMap's servers can't be reached here): one page of places.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {
    private final ArrayList<PoiItem> pois;

    PoiResult(ArrayList<PoiItem> pois) {
        this.pois = pois;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
