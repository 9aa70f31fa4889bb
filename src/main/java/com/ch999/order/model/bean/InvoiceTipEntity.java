/*
 * Plain holder of a title string and a content string, with no logic.
 */
package com.ch999.order.model.bean;

public class InvoiceTipEntity {
    public String title;
    public String content;
}
