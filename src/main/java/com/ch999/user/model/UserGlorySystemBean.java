/*
 * Holds a level name and a growth value; loadGlorySystem passes this bean to showGlorySystem with
 * true on success, while an error passes false and null instead.
 */
package com.ch999.user.model;

/**
 * The user's glory system (userUpgrade/getUserGlorySystem/v1).
 */
public class UserGlorySystemBean {
    private String levelName;
    private int growthValue;

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(int growthValue) {
        this.growthValue = growthValue;
    }
}
