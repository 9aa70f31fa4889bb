package com.ch999.user.model;

/**
 * Whether the user may buy the iPhone VIP (iphoneVip/buyVipStatus/v2).
 */
public class IphoneVipStatusBean {
}
