package com.ch999.product.data;

import java.util.List;

/**
 * One page of the waterfall list.
 */
public class ProductWaterFallResult {
    public int current;
    public List<ProductWaterFallBean> records;
}
