package com.ch999.user.model;

/**
 * The iPhone member page (iphoneVip/index/v4).
 */
public class IphoneVipData {
}
