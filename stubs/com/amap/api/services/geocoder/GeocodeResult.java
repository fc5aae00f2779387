/*
 * Stand-in for AMap search's GeocodeResult (AMap's servers can't be reached here). The app asks
 * only for reverse geocoding, so no forward result is ever made.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
