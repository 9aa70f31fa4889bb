/*
 * Holds a medal name and a count as plain fields; VipClubPresenter.loadMedalCount hands the parsed
 * bean straight to the view's showMedal, and leaves the view untouched on error.
 */
package com.ch999.user.model;

/**
 * The user's medals (userMedal/getUserMedalWindow/v1, userMedal/getOnMedalCount/v1).
 */
public class UserCenterMedalData {
    private String medalName;
    private int medalCount;

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public int getMedalCount() {
        return medalCount;
    }

    public void setMedalCount(int medalCount) {
        this.medalCount = medalCount;
    }
}
