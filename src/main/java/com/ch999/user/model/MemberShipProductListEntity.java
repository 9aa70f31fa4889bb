package com.ch999.user.model;

/**
 * A page of welfare products of one partition (pointsMall/userWelfare/product/v1).
 */
public class MemberShipProductListEntity {
}
