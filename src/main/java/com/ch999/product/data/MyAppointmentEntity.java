/*
 * Holds one booking, an int id plus product name, price, booking time and status as text, each
 * read and written through plain accessors with no validation.
 */
package com.ch999.product.data;

/**
 * One of the member's bookings.
 */
public class MyAppointmentEntity {
    /**
     * Defaults to 0 when never set, so a 0 here cannot be told apart from a missing id.
     */
    private int id;
    private String productName;
    private String price;
    /**
     * Kept as a raw string; no date parsing or ordering happens in this class.
     */
    private String bookTime;
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBookTime() {
        return bookTime;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
