/*
 * Holds a total count and a list of records, each with sub id, title, price and status name.
 */
package com.ch999.order.model.bean;

import java.util.List;

public class InvoiceHistory {
    public int total;
    public List<Record> records;

    public static class Record {
        public String subId;
        public String title;
        public String price;
        public String statusName;
    }
}
