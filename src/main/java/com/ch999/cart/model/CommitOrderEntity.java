/*
 * Carries an order submission as plain public fields. These cover delivery, address and store, pay
 * method and pay password, appointment times, coupon, points and balance use, service options,
 * invoice details and a real-name id. Booleans mark chosen options. Unset fields keep Java's
 * defaults of null, 0 and false, and nothing checks them here.
 */
package com.ch999.cart.model;

/**
 * The order the confirm order screen submits.
 */
public class CommitOrderEntity {
    public String id;
    public String distribution;
    public String address;
    public String store;
    public int pay;
    public boolean splitOrder;
    public String appointArriveTime;
    public String appointToShopTime;
    public String appointToShopPhone;
    public String appointToShopName;
    public String backup;
    public String coupon;
    public int integral;
    public int integralUse;
    public String jiujiCorn;
    public String balance;
    public String verify;
    public String stockPosition;
    public String payPwd;
    public String type;
    public String ch999_id;
    public boolean selectFastSend;
    public boolean selectExpedited;
    public String actualFee;
    public boolean selectRecover;
    public boolean useMemberInterest;
    public boolean selectStreetPickUp;
    public int selectTradeInTheOld;
    public String yearPackageInfo;
    public String invoiceTitle;
    public String invoiceIdCard;
    public String invoiceReceivedEmail;
    public String invoiceContactMobile;
    public String realNameId;
}
