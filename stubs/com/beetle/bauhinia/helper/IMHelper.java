// stand-in for the IM library's helper
package com.beetle.bauhinia.helper;

/**
 * The IM library's shared constants.
 */
public class IMHelper {

    public static final String IMOA_LOG_TAG = "IMOA";
}
