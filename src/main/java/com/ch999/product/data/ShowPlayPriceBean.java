package com.ch999.product.data;

/**
 * A demo phone's (show-play) price for one spec value.
 */
public class ShowPlayPriceBean {
    private String price;
    private String memberPrice;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }
}
