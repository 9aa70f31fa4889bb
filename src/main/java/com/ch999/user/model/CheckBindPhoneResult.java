package com.ch999.user.model;

/**
 * Whether a phone's account is bound to a third-party account (user/checkBindByPhone).
 */
public class CheckBindPhoneResult {
}
