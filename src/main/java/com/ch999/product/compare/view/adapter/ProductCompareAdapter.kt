/*
 * Builds the RecyclerView adapter for the product comparison screen by registering one item
 * provider per row type of compare data, so each entry is drawn by the provider matching its type.
 * Callbacks from the hosting screen go only to the providers that use them: deletion to the fixed
 * header, adding to the image and info rows, and group checks to the parameter group row.
 */
package com.ch999.product.compare.view.adapter

import com.ch999.lib.view.recyclerview.adapter.JiujiMultiEntityProviderAdapter
import com.ch999.product.compare.helper.ProductCompareScrollHelper
import com.ch999.product.compare.view.adapter.holder.ProductComparePlaceholderHolder
import com.ch999.product.compare.view.adapter.holder.ProductCompareProductFixedHeaderHolder
import com.ch999.product.compare.view.adapter.holder.ProductCompareProductImageHolder
import com.ch999.product.compare.view.adapter.holder.ProductCompareProductInfoHolder
import com.ch999.product.compare.view.adapter.holder.ProductCompareProductParamGroupHolder
import com.ch999.product.compare.view.adapter.holder.ProductCompareParamsContainerHolder
import com.ch999.product.compare.view.adapter.holder.ProductCompareParamsHolder
import com.ch999.product.compare.view.adapter.holder.ProductCompareProductParamsCellContainerHolder
import com.ch999.product.compare.view.adapter.holder.ProductCompareProductParamsCellHolder

/**
 * Every constructor argument is optional; a null one is handed on as null, and in the header and
 * image holders a null callback makes the related tap do nothing.
 */
class ProductCompareAdapter(
    helper: ProductCompareScrollHelper? = null,
    delProductCallback: ((productPPID: String) -> Unit)? = null,
    addProductCallback: (() -> Unit)? = null,
    groupCheckCallback: ((groupId: String) -> Unit)? = null
): JiujiMultiEntityProviderAdapter() {
    init {
        // All nine providers are registered once at construction, and the same scroll helper
        // instance is shared by the param group, params container and cell container providers.
        addItemProvider(ProductComparePlaceholderHolder())
        addItemProvider(ProductCompareProductFixedHeaderHolder(delProductCallback))
        addItemProvider(ProductCompareProductImageHolder(addProductCallback))
        addItemProvider(ProductCompareProductInfoHolder(addProductCallback))
        addItemProvider(ProductCompareProductParamGroupHolder(helper, groupCheckCallback))
        addItemProvider(ProductCompareParamsContainerHolder(helper))
        addItemProvider(ProductCompareParamsHolder())
        addItemProvider(ProductCompareProductParamsCellContainerHolder(helper))
        addItemProvider(ProductCompareProductParamsCellHolder())
    }
}
