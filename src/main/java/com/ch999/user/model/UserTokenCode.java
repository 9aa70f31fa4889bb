package com.ch999.user.model;

/**
 * The user's token code (member/getUserTokenCode/v3).
 */
public class UserTokenCode {
}
