/*
 * Mutable holders with a default for every field, so a response missing a field leaves it null or
 * false. A product nests its info and a list of titled groups, each holding key and value items.
 */
package com.ch999.product.compare.model.data

/**
 * One product as the contrast API returns it: its info and its parameter groups.
 */
class ProductCompareData(
    var productInfo: ProductCompareProductInfo? = null,
    var params: List<ProductCompareParamGroup>? = null,
    var isAdd: Boolean = false
)

class ProductCompareProductInfo(
    var ppid: String? = null,
    var name: String? = null,
    var imagePath: String? = null,
    var price: String? = null,
    var originalPrice: String? = null
)

class ProductCompareParamGroup(
    var groupId: String? = null,
    var title: String? = null,
    var items: List<ProductCompareParamItem>? = null
)

class ProductCompareParamItem(
    var key: String? = null,
    var value: String? = null,
    var isContrastFine: Boolean = false
)
