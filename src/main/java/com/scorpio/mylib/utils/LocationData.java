package com.scorpio.mylib.utils;

/**
 * A position reported by the location service.
 */
public class LocationData extends GpsPoint {

    public LocationData(double lat, double lng) {
        super(lat, lng);
    }
}
