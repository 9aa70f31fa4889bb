/*
 * Describes a map point by its address and city, plus a list of surrounding places, each a nested
 * Poi with its own name, address, coordinates and distance, all held as text.
 */
package com.ch999.jiujibase.data;

import java.util.List;

/**
 * The address at a map point and the places around it.
 */
public class MapPoiEntity {

    private String address;
    private int cityId;
    private String cityName;
    /**
     * Null until set, so a caller looping over the nearby places must check for null as well as
     * for an empty list.
     */
    private List<Poi> periphery;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<Poi> getPeriphery() {
        return periphery;
    }

    public void setPeriphery(List<Poi> periphery) {
        this.periphery = periphery;
    }

    public static class Poi {

        private String name;
        private String address;
        private String lat;
        private String lng;
        /**
         * The distance is text as given, not a number, so sorting places by it needs parsing
         * first; compared as text, "10" sorts before "9".
         */
        private String distance;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
