/*
 * Turns a list of product comparison records into flat row lists for a multi-type adapter, split
 * into a fixed header, an image strip, an info strip and parameter rows. assembleComprehensive is
 * the entry point. It works out the column width from the screen width, copies the input into
 * compareList and appends a placeholder "add" column when there is room. It then calls the private
 * builders. Those builders read the shared productWidth and compareList, so they give correct
 * output only after assembleComprehensive has set both.
 */
package com.ch999.product.compare.helper

import android.content.Context
import android.view.ViewGroup
import com.ch999.lib.common.extension.dpToPx
import com.ch999.product.R
import com.ch999.product.compare.model.data.ProductCompareAssembleData
import com.ch999.product.compare.model.data.ProductCompareData
import com.ch999.product.compare.model.data.ProductCompareDividerData
import com.ch999.product.compare.model.data.ProductCompareParamCellData
import com.ch999.product.compare.model.data.ProductCompareParamData
import com.ch999.product.compare.model.data.ProductCompareProductFixedHeaderData
import com.ch999.product.compare.model.data.ProductCompareProductImageData
import com.ch999.product.compare.model.data.ProductCompareProductInfoData
import com.ch999.product.compare.model.data.ProductCompareProductParamCellContainerData
import com.ch999.product.compare.model.data.ProductCompareProductParamContainerData
import com.ch999.product.compare.model.data.ProductCompareProductParamGroupData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import kotlin.math.roundToInt

class ProductCompareDataAssembleHelper(
    val context: Context
) {
    companion object {
        /**
         * Pixel heights for the three top strips, used both as the cell height and as the height
         * of the leading divider in the same strip.
         */
        val FIXED_HEADER_HIGH = dpToPx(23)
        val PRODUCT_IMAGE_HIGH = dpToPx(60)
        val PRODUCT_INFO_HIGH = dpToPx(110)
    }

    /**
     * Holds the input records plus the optional placeholder column; every builder iterates it, so
     * its size is the column count.
     */
    private val compareList = mutableListOf<ProductCompareData>()

    private val commonDivider by lazy {
        context.resources.getDimensionPixelSize(R.dimen.product_compare_common_divider)
    }

    private val fixedWidth by lazy {
        context.resources.getDimensionPixelSize(R.dimen.product_compare_fixed_width)
    }

    /**
     * Starts at 100dp and is replaced on every assembleComprehensive call before any row is built.
     */
    private var productWidth = dpToPx(100)

    /**
     * Uses the first product's parameter groups as the template for the whole table. Each group
     * with items gets a title row, then one container row per item index. Each container holds one
     * cell per column, looked up by the same group index and row index. getOrNull gives a null
     * cell when another product has fewer groups or items. Example: groups of 3 and 2 items across
     * 3 columns give 2 titles and 5 rows of 3 cells.
     */
    private fun buildParamRows(): MutableList<MultiItemEntity> {
        val list = mutableListOf<MultiItemEntity>()
        if (compareList.firstOrNull()?.params != null) {
            compareList.firstOrNull()?.params?.forEachIndexed { index, param ->
                //插入参数分组标题
                if (!param.items.isNullOrEmpty()) {
                    // false means no leading common divider, matching rows that begin directly
                    // with the first column.
                    list.add(ProductCompareProductParamGroupData(param, buildDividers(false), false))
                }
                //插入每行参数
                val rows = mutableListOf<MultiItemEntity>()
                param.items?.also { paramItems ->
                    paramItems.forEachIndexed { rowIndex, _ ->
                        rows.add(ProductCompareProductParamCellContainerData(
                            param.groupId,
                            mutableListOf<ProductCompareParamCellData>().also {
                                compareList.forEach { compareData ->
                                    it.add(ProductCompareParamCellData(
                                        compareData.params?.getOrNull(index)?.items?.getOrNull(rowIndex),
                                        productWidth,
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        false,
                                        false,
                                        compareData.isAdd,
                                    ))
                                }
                            },
                            false,
                            productWidth,
                            0
                        ))
                    }
                }
                list.addAll(rows)
            }
        }
        return list
    }

    /**
     * Only items whose first-product entry has isContrastFine produce rows. A group title is added
     * only if at least one of its items qualifies, so groups with none vanish entirely. Each row
     * starts with a commonDivider-wide divider before the first column, matching
     * buildDividers(true) in the title.
     */
    private fun buildContrastParamRows(): MutableList<MultiItemEntity> {
        val list = mutableListOf<MultiItemEntity>()
        if (compareList.firstOrNull()?.params != null) {
            compareList.firstOrNull()?.params?.forEachIndexed { index, param ->
                //插入参数分组标题
                if (param.items?.any { it.isContrastFine } == true) {
                    list.add(ProductCompareProductParamGroupData(param, buildDividers(true), true))
                }
                //插入每行参数
                val rows = mutableListOf<MultiItemEntity>()
                param.items?.also { paramItems ->
                    paramItems.forEachIndexed { rowIndex, item ->
                        if (item.isContrastFine) {
                            rows.add(ProductCompareProductParamContainerData(
                                param.groupId,
                                mutableListOf<MultiItemEntity>().also {
                                    compareList.forEachIndexed { productIndex, compareData ->
                                        if (productIndex == 0) {
                                            it.add(ProductCompareDividerData(width = commonDivider, height = ViewGroup.LayoutParams.MATCH_PARENT))
                                        }
                                        it.add(ProductCompareParamData(
                                            compareData.params?.getOrNull(index)?.items?.getOrNull(rowIndex),
                                            productWidth,
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            false,
                                            false,
                                            compareData.isAdd,
                                        ))
                                    }
                                },
                                false,
                                productWidth
                            ))
                        }
                    }
                }
                list.addAll(rows)
            }
        }
        return list
    }

    /**
     * Gives one productWidth divider per column, plus a leading commonDivider one when the flag is
     * set; 3 columns with the flag give 4 dividers.
     */
    private fun buildDividers(addCommonDivider: Boolean): MutableList<ProductCompareDividerData> {
        return mutableListOf<ProductCompareDividerData>().also { list ->
            compareList.forEachIndexed { index, _ ->
                if (addCommonDivider && index == 0) {
                    list.add(ProductCompareDividerData(width = commonDivider, height = ViewGroup.LayoutParams.MATCH_PARENT))
                }
                list.add(ProductCompareDividerData(width = productWidth, height = ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
    }

    /**
     * block is called once per column in list order and appends that column's cell to rows. A
     * leading divider of the strip's own height is inserted first when addCommonDivider is true.
     */
    private fun buildSection(
        addCommonDivider: Boolean,
        height: Int,
        block: (MutableList<MultiItemEntity>, ProductCompareData) -> Unit
    ): MutableList<MultiItemEntity> {
        return mutableListOf<MultiItemEntity>().also {
            val rows = mutableListOf<MultiItemEntity>()
            compareList.forEachIndexed { index, data ->
                if (addCommonDivider && index == 0) {
                    rows.add(ProductCompareDividerData(width = commonDivider, height = height))
                }
                block.invoke(rows, data)
            }
            it.addAll(rows)
        }
    }

    fun assembleComprehensive(list: List<ProductCompareData>?, assembleComprehensive: Boolean): ProductCompareAssembleData {
        // A null or empty list yields the default result without touching compareList or
        // productWidth.
        if(list.isNullOrEmpty()) {
            return ProductCompareAssembleData()
        }
        val screenWidth = context.resources.displayMetrics.widthPixels
        // list.size is the input count before the placeholder is added. With a 1080px screen and a
        // 12px divider, one product gives (1080-12)/2 = 534, so the product and placeholder fill
        // the width. Several products give (1080-24)/2.3 = 459.13, rounded to 459, so about 2.3
        // columns show at once.
        productWidth = if (assembleComprehensive) {
            if (list.size == 1) (screenWidth - commonDivider) / 2 else ((screenWidth - commonDivider - commonDivider) / 2.3f).roundToInt()
        } else {
            // The non-comprehensive layout reserves fixedWidth on the left instead of two common
            // dividers.
            if (list.size == 1) (screenWidth - fixedWidth) / 2 else ((screenWidth - fixedWidth) / 2.3f).roundToInt()
        }
        // Clearing first keeps repeated calls from accumulating columns.
        compareList.clear()
        compareList.addAll(list)
        //加商品
        if (compareList.size < 4) {
            // The Gson round trip builds a separate copy of the first record with the same
            // parameter structure. Blanking its values therefore leaves the real first product
            // unchanged while the placeholder still lines up row for row.
            val params = Gson().toJson(compareList.first())
            val addParam: ProductCompareData = Gson().fromJson(params, ProductCompareData::class.java)
            addParam.also {
                it.productInfo = null
                it.isAdd = true
                it.params?.forEach { param ->
                    param.items?.forEach { paramInner ->
                        paramInner.value = if (assembleComprehensive) "-" else "--"
                    }
                }
            }
            compareList.add(addParam)
        }
        return ProductCompareAssembleData(
            fixedHeader = buildSection(assembleComprehensive, FIXED_HEADER_HIGH) { fixedHeader, it ->
                fixedHeader.add(ProductCompareProductFixedHeaderData(it.productInfo?.ppid ?: "", compareList.size > 2 && !it.isAdd, productWidth, FIXED_HEADER_HIGH))
            },
            productImage =  buildSection(assembleComprehensive, PRODUCT_IMAGE_HIGH) { productImage, it ->
                productImage.add(ProductCompareProductImageData(productWidth, PRODUCT_IMAGE_HIGH, it.productInfo?.imagePath, it.productInfo?.ppid, it.isAdd))
            },
            productInfo = buildSection(assembleComprehensive, PRODUCT_INFO_HIGH){ productInfo, it ->
                productInfo.add(ProductCompareProductInfoData(productWidth, PRODUCT_INFO_HIGH, it.productInfo, it.isAdd, if(it.isAdd) "还可添加" + (4-compareList.size+1) +"个商品" else null))
            },
            params = if (assembleComprehensive) buildContrastParamRows() else buildParamRows()
        )
    }
}
