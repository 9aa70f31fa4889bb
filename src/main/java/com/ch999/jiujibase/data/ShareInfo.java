package com.ch999.jiujibase.data;

/**
 * What a share shows (a given number card's share): its title, text and link.
 */
public class ShareInfo {
    public String title;
    public String description;
    public String url;
}
