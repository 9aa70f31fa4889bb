package com.ch999.product.data;

import com.ch999.jiujibase.data.AdBean;

import java.util.List;

/**
 * A search page's ads and its ranking of searched words.
 */
public class AdAndRankEntity {
    private List<AdBean> ads;
    private List<AdBean> ranks;

    public List<AdBean> getAds() {
        return ads;
    }

    public void setAds(List<AdBean> ads) {
        this.ads = ads;
    }

    public List<AdBean> getRanks() {
        return ranks;
    }

    public void setRanks(List<AdBean> ranks) {
        this.ranks = ranks;
    }
}
