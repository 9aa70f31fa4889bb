package com.ch999.user.model;

/**
 * Phone top-up amounts for a number (recharge/getRechargeList/v1).
 */
public class RechargeListEntity {
}
