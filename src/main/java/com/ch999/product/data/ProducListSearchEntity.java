/*
 * Models one page of product search results: a ProductBean holding a total count and a list of
 * product entries, plus a hasGift flag. isEmpty looks at the stored list directly, while
 * ProductBean.getPorductList hands out a fresh list that is never null. Each entry may carry a
 * ProductStatusBean with its own ppid and discount. The nested LayoutBean, SecondDiscountGoodBean,
 * AdvertisementsBean, SearchTypes, ScreeningBean and ImageScreenBean declare no members, and
 * ModelListBean only nests BrandsBean, a brand id and name.
 */
package com.ch999.product.data;

import java.util.List;

/**
 * A product search result page.
 */
public class ProducListSearchEntity {
    private ProductBean product;
    private boolean hasGift;

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public void setHasGift(boolean hasGift) {
        this.hasGift = hasGift;
    }

    public boolean isHasGift() {
        return hasGift;
    }

    /**
     * True in three cases: no product, a null list, or a list with zero entries; a product whose
     * list was set to an empty ArrayList therefore counts as empty.
     */
    public boolean isEmpty() {
        return product == null || product.porductList == null || product.porductList.isEmpty();
    }

    public static class ProductBean {
        /**
         * Kept apart from porductList, so nothing here ties it to the list's size.
         */
        private int totalCount;
        private List<PorductListEntity> porductList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setPorductList(List<PorductListEntity> porductList) {
            this.porductList = porductList;
        }

        /**
         * Builds a new ArrayList on each call, empty when nothing is stored, else a shallow copy:
         * adding or removing through it leaves the stored list alone, but the entries are shared,
         * so editing one shows in both.
         */
        public java.util.ArrayList<PorductListEntity> getPorductList() {
            return porductList == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(porductList);
        }

        public static class PorductListEntity {
            private String ppid;
            private String name;
            private String price;
            /**
             * Has only a setter, so this class gives no way to read it back.
             */
            private ProductStatusBean productStatusV2;

            public String getPpid() {
                return ppid;
            }

            public void setPpid(String ppid) {
                this.ppid = ppid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProductStatusV2(ProductStatusBean productStatusV2) {
                this.productStatusV2 = productStatusV2;
            }

            public static class ProductStatusBean {
                /**
                 * Separate from the owning entry's ppid; nothing here keeps the two equal.
                 */
                private String ppid;
                private String discount;

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public String getPpid() {
                    return ppid;
                }

                public void setPpid(String ppid) {
                    this.ppid = ppid;
                }
            }
        }
    }

    public static class LayoutBean {
    }

    public static class SecondDiscountGoodBean {
    }

    public static class AdvertisementsBean {
    }

    public static class SearchTypes {
    }

    public static class ScreeningBean {
    }

    public static class ImageScreenBean {
    }

    public static class ModelListBean {

        /** A brand to filter by. */
        public static class BrandsBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
