package com.ch999.user.model;

/**
 * The user's medals (userMedal/getUserMedalWindow/v1, userMedal/getOnMedalCount/v1).
 */
public class UserCenterMedalData {
}
