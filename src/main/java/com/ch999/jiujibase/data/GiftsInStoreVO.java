package com.ch999.jiujibase.data;

import java.util.List;

/**
 * The in-store gifts page (giftsInStore/getGiftsInStore/v1): the gifts on offer.
 */
public class GiftsInStoreVO {
    public List<Gift> gifts;

    public static class Gift {
        public String name;
        public String price;
    }
}
