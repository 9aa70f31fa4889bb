/*
 * Carries a yes/no flag and a tips string as plain public fields.
 */
package com.ch999.order.model.bean;

public class CancelOrderCheckBean {
    public boolean canCancel;
    public String tips;
}
