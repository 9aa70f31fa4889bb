/*
 * Row models for the compare lists. Every class here except the assemble holder and
 * ProductCompareTabData is a MultiItemEntity whose itemType getter returns a fixed BaseCompareData
 * constant. A multi-type adapter reads that constant to choose the view for each row.
 */
package com.ch999.product.compare.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity


/** The rows the compare lists show, split into the fixed header, images, info and parameter rows. */
class ProductCompareAssembleData(
    val fixedHeader: MutableList<MultiItemEntity> = mutableListOf(),
    val productImage: MutableList<MultiItemEntity> = mutableListOf(),
    val productInfo: MutableList<MultiItemEntity> = mutableListOf(),
    val params: MutableList<MultiItemEntity> = mutableListOf()
)

/**
 * A blank block; ProductComparePlaceholderHolder sizes it to width by height and fills it with
 * color.
 */
class ProductCompareDividerData(var width: Int = 0, var color: Int = 0, var height: Int = 0) : MultiItemEntity {
    override val itemType get() = BaseCompareData.TYPE_DIVIDER
}

class ProductCompareProductFixedHeaderData(var ppid: String, var showDel: Boolean, var width: Int, var height: Int) : MultiItemEntity {
    override val itemType get() = BaseCompareData.TYPE_FIXED_HEADER
}

class ProductCompareProductImageData(
    var width: Int, var height: Int, var imagePath: String?, var ppid: String?, var isAdd: Boolean
) : MultiItemEntity {
    override val itemType get() = BaseCompareData.TYPE_PRODUCT_IMAGE
}

class ProductCompareProductInfoData(
    var width: Int, var height: Int, var info: ProductCompareProductInfo?, var isAdd: Boolean, var addTip: String?
) : MultiItemEntity {
    override val itemType get() = BaseCompareData.TYPE_PRODUCT_INFO
}

class ProductCompareProductParamGroupData(
    var group: ProductCompareParamGroup?, var children: List<ProductCompareDividerData>?, var comprehensive: Boolean
) : MultiItemEntity {
    override val itemType get() = BaseCompareData.TYPE_PRODUCT_PARAM_GROUP
}

/**
 * Carries the parameter rows of the group named by groupId inside a single row.
 */
class ProductCompareProductParamContainerData(
    var groupId: String?, var params: List<MultiItemEntity>?, var measureHeight: Boolean, var paramsViewWidth: Int
) : MultiItemEntity {
    override val itemType get() = BaseCompareData.TYPE_PRODUCT_PARAM_CONTAINER
}

/**
 * Open, so ProductCompareParamCellData reuses all its fields and changes only itemType.
 */
open class ProductCompareParamData(
    var params: ProductCompareParamItem?, var width: Int, var height: Int,
    var top: Boolean, var bottom: Boolean, var isAdd: Boolean
) : MultiItemEntity {
    override val itemType get() = BaseCompareData.TYPE_PRODUCT_PARAM
}

class ProductCompareProductParamCellContainerData(
    var groupId: String?, var params: List<ProductCompareParamCellData>?, var measureHeight: Boolean,
    var paramsViewWidth: Int, var paramsHeight: Int
) : MultiItemEntity {
    override val itemType get() = BaseCompareData.TYPE_PRODUCT_PARAM_CELL_CONTAINER
}

/**
 * A type check for ProductCompareParamData also matches cells; itemType is what tells them apart.
 */
class ProductCompareParamCellData(
    params: ProductCompareParamItem?, width: Int, height: Int, top: Boolean, bottom: Boolean, isAdd: Boolean
) : ProductCompareParamData(params, width, height, top, bottom, isAdd) {
    override val itemType get() = BaseCompareData.TYPE_PRODUCT_PARAM_CELL
}

/**
 * Not a MultiItemEntity: ProductCompareTabAdapter shows its title and draws selected as the row's
 * selected state.
 */
class ProductCompareTabData(var groupId: String?, var title: String?, var selected: Boolean)
