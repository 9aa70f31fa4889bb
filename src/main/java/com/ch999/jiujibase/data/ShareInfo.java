package com.ch999.jiujibase.data;

/**
 * What a share shows: its title and link.
 */
public class ShareInfo {
    public String title;
    public String url;
}
