/*
 * The outer object only carries two references, each to a nested holder with its own id and name
 * plus position or city fields, and either reference is null until set.
 */
package com.ch999.jiujibase.data;

/**
 * The city area that a location resolves to and the store nearest to it.
 */
public class LocationCity {

    private Area area;
    private StoreInfo storeSimInfo;

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public StoreInfo getStoreSimInfo() {
        return storeSimInfo;
    }

    public void setStoreSimInfo(StoreInfo storeSimInfo) {
        this.storeSimInfo = storeSimInfo;
    }

    public static class Area {

        private int id;
        private String name;
        /**
         * Coordinates are kept as text, so code that measures distance or places a map marker must
         * parse them and cope with null or non-numeric values.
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

    public static class StoreInfo {

        /**
         * The store has its own id and city fields, separate from Area; int ids read 0 when the
         * reply leaves them out.
         */
        private int id;
        private String name;
        private String cityName;
        private int cityId;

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

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }
    }
}
