/*
 * Picker rows use ProductCompareSourceData. Search results arrive nested as a product page holding
 * a list of ProductCompareSearchProduct, which has fewer fields. The picker's highlight comes from
 * the view model's selected list, not from the selected field.
 */
package com.ch999.product.compare.model.data

/**
 * A product that can be picked for comparison.
 */
class ProductCompareSourceData(
    var imagePath: String? = null,
    var current: Boolean = false,
    var name: String? = null,
    var price: String? = null,
    var ppid: String? = null,
    var originalPrice: String? = null,
    var selected: Boolean = false
)

class ProductCompareSearchOuterData(var product: ProductCompareSearchPage? = null)

class ProductCompareSearchPage(
    var currentPage: Int = 0,
    var totalPage: Int = 0,
    var list: List<ProductCompareSearchProduct>? = null
)

class ProductCompareSearchProduct(
    var imagePath: String? = null,
    var name: String? = null,
    var price: String? = null,
    var ppid: String? = null
)
