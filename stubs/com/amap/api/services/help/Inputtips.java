/*
 * Stand-in for AMap search's Inputtips (AMap's servers can't be reached here). The tips are the
 * shipped places whose name or address contains the keyword (in the query's city when the city
 * limit is on), nearest to the city's centre first, with result code 1000, on the main thread.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    private static final int CODE_SUCCESS = 1000;

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        String city = query.getCityLimit() ? query.getCity() : null;
        final List<Tip> tips = new ArrayList<>();
        for (PlaceList.Place place : PlaceList.search(query.getKeyword(), city, null, 0)) {
            tips.add(new Tip(place.name, place.address, new LatLonPoint(place.latitude, place.longitude)));
        }
        final InputtipsListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onGetInputtips(tips, CODE_SUCCESS);
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
