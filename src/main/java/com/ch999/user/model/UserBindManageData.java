package com.ch999.user.model;

/**
 * The outcome of binding or unbinding a third-party account (user/userBindManage/v2).
 */
public class UserBindManageData {
}
