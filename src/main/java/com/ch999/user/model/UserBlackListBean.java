package com.ch999.user.model;

/**
 * The user's limit black list entry (user/getLimitBlackInfo/v1).
 */
public class UserBlackListBean {
}
