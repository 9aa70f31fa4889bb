/*
 * Holds the user's identity, level, sign ticket, city and coordinates as plain fields. It also
 * joins the two coordinate strings in either order for callers that need a single location value.
 */
package com.ch999.util;

import android.text.TextUtils;

/**
 * The stored user and location values, as BaseInfo.getInfo() reads them.
 */
public class BaseData {

    private String UUID;
    private String userId;
    private String userName;
    private String nikeName;
    private String userLevel;
    private String signTicket;
    /**
     * Because this is an int, it reads 0 until a city is set.
     */
    private int cityId;
    private String latStr;
    private String lngStr;

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getSignTicket() {
        return signTicket;
    }

    public void setSignTicket(String signTicket) {
        this.signTicket = signTicket;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getLatStr() {
        return latStr;
    }

    public void setLatStr(String latStr) {
        this.latStr = latStr;
    }

    public String getLngStr() {
        return lngStr;
    }

    public void setLngStr(String lngStr) {
        this.lngStr = lngStr;
    }

    /** "lng,lat", or "" while no location is stored. */
    public String getLngLatStr() {
        // TextUtils.isEmpty treats null and "" alike, so a missing half yields "" instead of text
        // such as "104.06,null".
        if (TextUtils.isEmpty(latStr) || TextUtils.isEmpty(lngStr)) {
            return "";
        }
        // With lat 30.67 and lng 104.06, this returns "104.06,30.67".
        return lngStr + "," + latStr;
    }

    /** "lat,lng", or "" while no location is stored. */
    public String getLatLngStr() {
        if (TextUtils.isEmpty(latStr) || TextUtils.isEmpty(lngStr)) {
            return "";
        }
        // With the same inputs, this returns "30.67,104.06".
        return latStr + "," + lngStr;
    }
}
