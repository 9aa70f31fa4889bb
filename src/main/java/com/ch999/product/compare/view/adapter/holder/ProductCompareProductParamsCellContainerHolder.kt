/*
 * Renders one row of a product comparison: a title cell plus a horizontal RecyclerView of param
 * cells, all drawn at one shared height. On the first bind of a data item, bind measures the title
 * and the cells off-screen. It stores the tallest height in the item's paramsHeight and in each
 * param's height, then sets measureHeight so later binds skip measuring. bindParamsRecycler
 * applies that height to the title. It then either creates the nested adapter once per view,
 * keeping it in the RecyclerView's tag, or refreshes the existing adapter.
 */
package com.ch999.product.compare.view.adapter.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.lib.view.recyclerview.provider.ViewBindingItemProvider
import com.ch999.product.R
import com.ch999.product.compare.helper.ProductCompareScrollHelper
import com.ch999.product.compare.model.data.BaseCompareData
import com.ch999.product.compare.model.data.ProductCompareProductParamCellContainerData
import com.ch999.product.compare.view.adapter.ProductCompareAdapter
import com.ch999.product.databinding.ItemProductCompareParamsCellContainerBinding

class ProductCompareProductParamsCellContainerHolder(
    private val scrollHelper: ProductCompareScrollHelper?
) :
    ViewBindingItemProvider<ItemProductCompareParamsCellContainerBinding, ProductCompareProductParamCellContainerData>(
        BaseCompareData.TYPE_PRODUCT_PARAM_CELL_CONTAINER
    ) {

    /**
     * Title column width in pixels, read from resources on first use and used as the exact width
     * when measuring the title cell.
     */
    private val fixedWidth by lazy { context.resources.getDimensionPixelSize(R.dimen.product_compare_fixed_width) }

    /**
     * Measures the title cell and every param cell off-screen and returns the tallest height,
     * so that the whole row can use one height.
     */
    @SuppressLint("MissingInflatedId")
    private fun measureHeight(data: ProductCompareProductParamCellContainerData): Int {
        val titleItemView = LayoutInflater.from(context)
            .inflate(R.layout.item_compare_params_title, null, false)
        // Uses the same "-" fallback as bind for a missing first param or an empty key, so the
        // measured text matches the displayed text.
        titleItemView.findViewById<TextView>(R.id.tvParamsTitle).text =
            data.params?.firstOrNull()?.params?.key.let { if (it.isNullOrEmpty()) "-" else it }
        titleItemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Width is fixed exactly and height is left unspecified, so measuredHeight is the height
        // the wrapped text needs at that width.
        titleItemView.measure(
            View.MeasureSpec.makeMeasureSpec(
                fixedWidth,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        var maxHeight = titleItemView.measuredHeight
        data.params?.forEach { param ->
            val paramItemView = LayoutInflater.from(context)
                .inflate(R.layout.item_product_compare_params_cell, null, false)
            paramItemView.findViewById<TextView>(R.id.tvParam).text =
                param.params?.value.let { if (it.isNullOrEmpty()) "-" else it }
            paramItemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Param cells are measured at data.paramsViewWidth rather than fixedWidth.
            paramItemView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    data.paramsViewWidth,
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val measuredHeight = paramItemView.measuredHeight
            // Example: a title measuring 120 and cells measuring 96 and 144 give 144. When params
            // is null, only the title height is returned.
            maxHeight = maxHeight.coerceAtLeast(measuredHeight)
        }
        return maxHeight
    }

    private fun bindParamsRecycler(
        binding: ItemProductCompareParamsCellContainerBinding,
        data: ProductCompareProductParamCellContainerData
    ) {
        // The title gets the stored row height so it lines up with the param cells, which receive
        // the same value through their own height field.
        val titleLayoutParams: ConstraintLayout.LayoutParams =
            binding.includeTitle.tvParamsTitle.layoutParams as ConstraintLayout.LayoutParams
        titleLayoutParams.height = data.paramsHeight
        binding.includeTitle.tvParamsTitle.layoutParams = titleLayoutParams

        val rv = binding.rvParam
        // The tag keeps the nested adapter across rebinds, so a recycled row view reuses it
        // instead of creating a new one and attaching the scroll helper again.
        val existAdapter = rv.tag as? ProductCompareAdapter
        if (existAdapter == null) {
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = ProductCompareAdapter()
            rv.adapter = adapter
            adapter.setList(data.params)
            rv.tag = adapter
            // Runs only when the adapter is first created, so each RecyclerView is attached to the
            // helper once.
            scrollHelper?.attachRecyclerView(rv)
        } else {
            existAdapter.setList(data.params)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(
        binding: ItemProductCompareParamsCellContainerBinding,
        item: ProductCompareProductParamCellContainerData
    ) {
        val firstParam = item.params?.firstOrNull()
        val title = firstParam?.params?.key.let { if (it.isNullOrEmpty()) "-" else it }
        binding.includeTitle.tvParamsTitle.text = title
        // The divider follows only the first param's bottom flag and is hidden when params is null
        // or empty.
        binding.viewBottom.visibility = if (firstParam?.bottom == true) View.VISIBLE else View.GONE

        // The flag is stored on the data item, so measuring happens once per item. Heights are
        // written to the params before bindParamsRecycler hands them to the adapter, so the cell
        // holder reads the final height.
        if (!item.measureHeight) {
            val height = measureHeight(item)
            item.paramsHeight = height
            item.params?.forEach {
                it.height = height
            }
            item.measureHeight = true
            bindParamsRecycler(binding, item)
        } else {
            bindParamsRecycler(binding, item)
        }
    }

    override val itemDataClass: Class<ProductCompareProductParamCellContainerData>
        get() = ProductCompareProductParamCellContainerData::class.java

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemProductCompareParamsCellContainerBinding =
        ItemProductCompareParamsCellContainerBinding.inflate(inflater, parent, false)

}
