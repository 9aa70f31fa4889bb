package com.ch999.product.data;

import java.util.List;
import java.util.Map;

/**
 * The detail page's data for the chosen city.
 */
public class ProCityDetailEntity {
    public String price;
    public String stockText;
    /** The promotions whose coupons the coupon banner opens. */
    public String promotionIds;
    public List<InstalmentBean> instalment;
    public ProductAdBean productAd;
    public ProDetailCouponAdBean couponAd;
    public ProDetailRankFloorData rank;

    /** One page of guess-you-like products. */
    public static class GuessYouLike {
        public boolean isOver;
        public List<ProductWaterFallBean> list;
    }

    /** An installment offer. */
    public static class InstalmentBean {
        public String name;
        public String description;
        public String tag;
        public String installmentRuleAnnotation;
    }

    /** The ads of the detail page; bottom is the banner under the main image. */
    public static class ProductAdBean {
        public int productType;
        public AdBean bottom;
    }

    public static class AdBean {
        public String imagePath;
        /** Images for single product types, keyed by the type. */
        public Map<String, String> typeImagePaths;
        public String link;

        /** The image for the product type, else the common one. */
        public String getImagePath(int productType) {
            String path = typeImagePaths == null ? null : typeImagePaths.get(String.valueOf(productType));
            return path != null ? path : imagePath;
        }
    }
}
