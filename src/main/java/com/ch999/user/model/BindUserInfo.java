package com.ch999.user.model;

/**
 * The third-party accounts bound to the user (user/checkUserBindInfo/v1).
 */
public class BindUserInfo {
}
