/*
 * Loads a JSON array of provinces from the bundled asset citys.txt once, in the constructor, and
 * answers province and city lookups from that cached text. Each query parses the whole string
 * again, so the constructor must have read the asset before either getter can return anything.
 * getProvinces returns one entry per array element, keyed by its index. getCityies finds the first
 * element whose provinceName matches and returns that element's citys entries, keyed by their
 * index within that province.
 */
package com.garlavo.zhuangxiuge.utils;

import android.content.Context;

import com.garlavo.zhuangxiuge.bean.KeyValue;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityUtils {
    /**
     * Raw JSON text of the whole asset; it stays null if reading fails.
     */
    private String dataJson;
    public CityUtils(Context context)
    {
        InputStream myFile = context.getClass().getClassLoader().getResourceAsStream("assets/citys.txt");
        try {
           dataJson = CommonUtils.inputStream2String(myFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public List<KeyValue> getProvinces() {
        List<KeyValue> provinces = new ArrayList<KeyValue>();
        try {
            JSONArray jsonArray = new JSONArray(dataJson);
            for (int i=0; i<jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String provinceName = jsonObject.getString("provinceName");
                // The key is the array position: the third province gets key 2. Duplicate names
                // are not merged.
                KeyValue keyValue = new KeyValue(i,provinceName);
                provinces.add(keyValue);
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        // If parsing fails partway, the list holds the provinces added before the error, possibly
        // none.
        return provinces;
    }

    public List<KeyValue> getCityies(String provinceName) {
        List<KeyValue> cityies = new ArrayList<KeyValue>();

        try {
            JSONArray jsonArray = new JSONArray(dataJson);
            for (int i=0; i<jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // provinceName must be non-null, because equals is called on it.
                if (!provinceName.equals(jsonObject.getString("provinceName"))) {
                    continue;
                }
                // getString returns the citys value as text, which is then parsed as its own JSON
                // array, whether it was stored as a nested array or as a string holding one.
                String citiesJson = jsonObject.getString("citys");
                JSONArray citiesArray = new JSONArray(citiesJson);
                for (int j=0; j<citiesArray.length(); j++) {
                    JSONObject citiesObject = citiesArray.getJSONObject(j);
                    // City keys restart at 0 for each province, so they are unique only within one
                    // province.
                    KeyValue keyValue = new KeyValue(j,citiesObject.getString("citysName"));
                    cityies.add(keyValue);
                }
                // Stops at the first match, so a later province with the same name is ignored. If
                // no province matches, the list stays empty.
                break;
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        return cityies;
    }

}
