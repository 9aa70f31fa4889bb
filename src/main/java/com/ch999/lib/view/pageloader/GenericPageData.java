/*
 * Holds one page of a paged list: the page number, the page count and that page's items, reached
 * only through plain getters and setters.
 */
package com.ch999.lib.view.pageloader;

import java.util.List;

/**
 * One page of a paged list.
 */
public class GenericPageData<T> {

    /**
     * Nothing ties currentPage to totalPage, and both read 0 until they are set.
     */
    private int currentPage;
    private int totalPage;
    private List<T> list;

    public int getCurrentPage() { return currentPage; }

    public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }

    public int getTotalPage() { return totalPage; }

    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    public List<T> getList() { return list; }

    public void setList(List<T> list) { this.list = list; }
}
