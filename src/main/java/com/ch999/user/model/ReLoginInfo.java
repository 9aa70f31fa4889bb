package com.ch999.user.model;

/**
 * The last signed-in account, offered for signing in again (user/reLoginInfo/v1).
 */
public class ReLoginInfo {
}
