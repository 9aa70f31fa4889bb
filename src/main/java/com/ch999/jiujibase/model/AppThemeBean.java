/*
 * Holds a theme's name and main colour as text; AlertDialogHelper.parseColor turns such text into
 * a colour int, or transparent when parsing fails.
 */
package com.ch999.jiujibase.model;

/**
 * The app's theme colours (nc/theme/detail/json/v1).
 */
public class AppThemeBean {
    private String name;
    private String mainColor;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMainColor() {
        return mainColor;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }
}
