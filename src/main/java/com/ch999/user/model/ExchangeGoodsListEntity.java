package com.ch999.user.model;

import java.util.List;

/**
 * The goods to exchange with points on the VIP club page (vipClub/getExchangeGoods/v1).
 */
public class ExchangeGoodsListEntity {
    private List<VipItemEntity> exchangeGoods;

    public List<VipItemEntity> getExchangeGoods() {
        return exchangeGoods;
    }

    public void setExchangeGoods(List<VipItemEntity> exchangeGoods) {
        this.exchangeGoods = exchangeGoods;
    }
}
