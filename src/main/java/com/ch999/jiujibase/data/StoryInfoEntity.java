/*
 * Holds one city's id and name with the list of nearby stores, each a nested Store carrying
 * contact, distance and coordinate fields; values are set and read only through the accessors.
 */
package com.ch999.jiujibase.data;

import java.util.List;

/**
 * A city and its stores near the user (cityService/cityAndNearStore).
 */
public class StoryInfoEntity {

    private int cityId;
    private String cityName;
    /**
     * Null until set, so an empty list and a missing one are different cases for a caller.
     */
    private List<Store> stores;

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

    public List<Store> getStores() {
        return stores;
    }

    public void setStores(List<Store> stores) {
        this.stores = stores;
    }

    public static class Store {

        private int id;
        private String name;
        private String address;
        /**
         * The telephone number is kept as text, so leading zeros and separators survive as given.
         */
        private String tel;
        /**
         * Distance is text, so ordering stores by it needs parsing; compared as text, "10" sorts
         * before "9".
         */
        private String distance;
        /**
         * Coordinates are text and must be parsed before use on a map; they are null when absent.
         */
        private String lat;
        private String lng;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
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
    }
}
