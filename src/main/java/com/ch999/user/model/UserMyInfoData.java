package com.ch999.user.model;

/**
 * The user's profile (user/getMyInfo/v1).
 */
public class UserMyInfoData {
}
