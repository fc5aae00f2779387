/*
 * Stand-in for AMap search's PoiSearch (AMap's servers can't be reached here). It answers from the
 * shipped place list: the places whose name or address contains the keyword, within the bound's
 * radius of its centre (nearest first) when a bound is set, otherwise in the query's city (nearest
 * to the city's centre first). Pages are numbered from 1. Result code 1000, on the main thread.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private static final int CODE_SUCCESS = 1000;

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        List<PlaceList.Place> places = bound != null
                ? PlaceList.search(query.keyword, null, bound.center, bound.radius)
                : PlaceList.search(query.keyword, query.city, null, 0);
        int from = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < places.size() && i < from + query.pageSize; i++) {
            PlaceList.Place place = places.get(i);
            page.add(new PoiItem(new LatLonPoint(place.latitude, place.longitude), place.name, place.address));
        }
        final PoiResult result = new PoiResult(page);
        final OnPoiSearchListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onPoiSearched(result, CODE_SUCCESS);
            }
        });
    }

    /** What to look for: a keyword, a category (not used here) and a city. */
    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle of radius metres around a centre. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
