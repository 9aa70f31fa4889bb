package com.ch999.product.utils;

/**
 * Keys of the demo phone (show-play) reminders.
 */
public class ShowPlayAlertor {
    public static final String KEY_SHOW_PLAY_TIME = "showPlayTime";
}
