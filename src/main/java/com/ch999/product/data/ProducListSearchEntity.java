package com.ch999.product.data;

/**
 * A product search result page.
 */
public class ProducListSearchEntity {

    public static class ModelListBean {

        /** A brand to filter by. */
        public static class BrandsBean {
        }
    }
}
