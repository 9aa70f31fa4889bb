package com.ch999.cart.model;

/**
 * A picked position; the street lookup sends its latitude and longitude.
 */
public class Location {
    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
