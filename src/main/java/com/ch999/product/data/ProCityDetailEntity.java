package com.ch999.product.data;

import java.util.List;

/**
 * The detail page's data for the chosen city.
 */
public class ProCityDetailEntity {

    /** One page of guess-you-like products. */
    public static class GuessYouLike {
        public boolean isOver;
        public List<ProductWaterFallBean> list;
    }
}
