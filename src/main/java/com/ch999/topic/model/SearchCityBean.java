/*
 * Title and address of one city search hit; StoreFinderActivity.onDataLoaded prints both for every
 * item of the list it receives.
 */
package com.ch999.topic.model;

public class SearchCityBean {
    private String title;
    private String address;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
