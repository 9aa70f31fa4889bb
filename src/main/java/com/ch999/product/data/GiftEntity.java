package com.ch999.product.data;

/**
 * The gift (red packet) a search keyword earns; shown while its price is above 0.
 */
public class GiftEntity {
    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
