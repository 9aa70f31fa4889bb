/*
 * An immutable latitude and longitude pair, set at construction with no range checks.
 */
package com.scorpio.mylib.utils;

public class GpsPoint {
    private final double lat;
    private final double lng;

    public GpsPoint(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
