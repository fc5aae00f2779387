/*
 * Part of the AMap search and location stand-ins (AMap's servers can't be reached here; no such
 * class is in the real SDK): the small place list shipped as the class-path resource
 * com/amap/api/services/places.json, and the keyword and distance look-ups the stand-ins answer
 * from.
 */
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceList {

    private static final String RESOURCE = "/com/amap/api/services/places.json";
    private static List<Place> places;

    private PlaceList() {
    }

    /** One place of the list. */
    public static final class Place {
        public final String name;
        public final String address;
        public final String province;
        public final String city;
        public final String district;
        public final String road;
        public final double latitude;
        public final double longitude;

        Place(JSONObject json) throws JSONException {
            name = json.getString("name");
            address = json.getString("address");
            province = json.getString("province");
            city = json.getString("city");
            district = json.getString("district");
            road = json.getString("road");
            latitude = json.getDouble("latitude");
            longitude = json.getDouble("longitude");
        }

        public double distanceTo(double lat, double lng) {
            return distance(latitude, longitude, lat, lng);
        }
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            InputStream in = PlaceList.class.getResourceAsStream(RESOURCE);
            if (in == null) {
                throw new IllegalStateException(RESOURCE + " is not on the class path");
            }
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                JSONArray array = new JSONObject(bytes.toString("UTF-8")).getJSONArray("places");
                List<Place> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(new Place(array.getJSONObject(i)));
                }
                places = Collections.unmodifiableList(list);
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot read " + RESOURCE, e);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return places;
    }

    /** The place nearest to the point. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        for (Place place : all()) {
            if (best == null || place.distanceTo(lat, lng) < best.distanceTo(lat, lng)) {
                best = place;
            }
        }
        return best;
    }

    /**
     * The places whose name or address contains the keyword (none for a blank keyword), within
     * radius metres of the centre when a centre is given, otherwise in the city when a city is
     * given. They are ordered nearest first from the centre, or from the city's centre.
     */
    public static List<Place> search(String keyword, String city, LatLonPoint center, int radius) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String word = keyword.trim();
        for (Place place : all()) {
            if (!place.name.contains(word) && !place.address.contains(word)) {
                continue;
            }
            if (center != null) {
                if (place.distanceTo(center.getLatitude(), center.getLongitude()) > radius) {
                    continue;
                }
            } else if (!sameCity(place.city, city)) {
                continue;
            }
            found.add(place);
        }
        final LatLonPoint from = center != null ? center : cityCentre(city);
        if (from != null) {
            Collections.sort(found, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Double.compare(a.distanceTo(from.getLatitude(), from.getLongitude()),
                            b.distanceTo(from.getLatitude(), from.getLongitude()));
                }
            });
        }
        return found;
    }

    /** A blank city matches every place; "北京" matches "北京市". */
    private static boolean sameCity(String placeCity, String city) {
        if (city == null || city.trim().isEmpty()) {
            return true;
        }
        return stripCity(placeCity).equals(stripCity(city.trim()));
    }

    private static String stripCity(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** The middle of the city's places, or null for a blank or unknown city. */
    private static LatLonPoint cityCentre(String city) {
        if (city == null || city.trim().isEmpty()) {
            return null;
        }
        double lat = 0;
        double lng = 0;
        int count = 0;
        for (Place place : all()) {
            if (sameCity(place.city, city)) {
                lat += place.latitude;
                lng += place.longitude;
                count++;
            }
        }
        return count == 0 ? null : new LatLonPoint(lat / count, lng / count);
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
