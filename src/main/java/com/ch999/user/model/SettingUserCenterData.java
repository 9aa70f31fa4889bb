package com.ch999.user.model;

/**
 * The settings page header (member/settingIndex/v1).
 */
public class SettingUserCenterData {
}
