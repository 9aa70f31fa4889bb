/*
 * Holds a news record's title and link, as parsed from headline arrays on the main screen.
 */
package com.ch999.home.model.bean;

public class ToutiaoBean {
    public String title;
    public String link;
}
