package com.ch999.product.data;

/**
 * A page of a product's comments.
 */
public class ProductDetailCommentDataEntity {
    private int currentPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
