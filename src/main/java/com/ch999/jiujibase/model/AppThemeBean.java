package com.ch999.jiujibase.model;

/**
 * The app's theme colours (nc/theme/detail/json/v1).
 */
public class AppThemeBean {
}
