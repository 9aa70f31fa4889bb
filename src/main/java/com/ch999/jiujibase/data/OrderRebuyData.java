/*
 * Public count and url are read directly; count reads 0 when absent.
 */
package com.ch999.jiujibase.data;

public class OrderRebuyData {
    public int count;
    public String url;
}
