package com.ch999.user.model;

import java.util.List;

/**
 * The goods to exchange with points on the VIP club page (vipClub/getExchangeGoods/v1).
 */
public class ExchangeGoodsListEntity {
    private List<Object> exchangeGoods;

    public List<Object> getExchangeGoods() {
        return exchangeGoods;
    }

    public void setExchangeGoods(List<Object> exchangeGoods) {
        this.exchangeGoods = exchangeGoods;
    }
}
