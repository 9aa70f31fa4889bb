/*
 * Fetches product-comparison data from the backend and shapes it as GenericPageData for paged
 * lists, or as a plain list for the comparison itself. The hot, cart and history endpoints return
 * bare lists, which toPageData wraps as one page. The browse endpoint is parsed straight into
 * GenericPageData. Search is parsed into its own outer model and rebuilt here. Every call is a
 * suspend function returning Result, so request and mapping failures reach the caller as failed
 * results.
 */
package com.ch999.product.compare.model.repository

import com.ch999.jiujibase.request.BaseApiRequest
import com.ch999.lib.view.pageloader.GenericPageData
import com.ch999.product.compare.model.data.ProductCompareData
import com.ch999.product.compare.model.data.ProductCompareSearchOuterData
import com.ch999.product.compare.model.data.ProductCompareSourceData
import com.google.gson.reflect.TypeToken
import com.ch999.lib.jiujihttp.JiujiHttp

class ProductCompareRepository : BaseApiRequest() {

    suspend fun getHotProductList(
        cid: String
    ): Result<GenericPageData<ProductCompareSourceData>> {
        val request = JiujiHttp
            .request(
                getBaseUrl() + "/web/api/contrast/hotSale/v1",
                object : TypeToken<List<ProductCompareSourceData>>() {}.type
            )
            .addParam("cid", cid)
        // mapCatching turns any exception thrown while wrapping the list into a failed Result
        // instead of letting it escape.
        return request.execute<List<ProductCompareSourceData>>().mapCatching { toPageData(it) }
    }

    suspend fun getCartProductList(
        cid: String
    ): Result<GenericPageData<ProductCompareSourceData>> {
        val request = JiujiHttp
            .request(
                getBaseUrl() + "/web/api/contrast/cart/v1",
                object : TypeToken<List<ProductCompareSourceData>>() {}.type
            )
            .addParam("cid", cid)
        return request.execute<List<ProductCompareSourceData>>().mapCatching { toPageData(it) }
    }

    suspend fun getCompareHistoryProductList(
        cid: String
    ): Result<GenericPageData<ProductCompareSourceData>> {
        val request = JiujiHttp
            .request(
                getBaseUrl() + "/web/api/contrast/history/v1",
                object : TypeToken<List<ProductCompareSourceData>>() {}.type
            )
            .addParam("cid", cid)
        return request.execute<List<ProductCompareSourceData>>().mapCatching { toPageData(it) }
    }

    suspend fun getReviewProductList(
        params: Map<String, Any?>?, cid: String
    ): Result<GenericPageData<ProductCompareSourceData>> {
        val request = JiujiHttp
            .request(
                getBaseUrl() + "/web/api/contrast/browse/v1",
                object : TypeToken<GenericPageData<ProductCompareSourceData>>() {}.type
            )
            .addParam("cid", cid)
            .addParams(params)
        // The type token already names GenericPageData, so no conversion is needed; a null params
        // map is passed through to addParams after cid.
        return request.execute()
    }

    suspend fun searchProductList(
        params: HashMap<String, Any?>, cid: String
    ): Result<GenericPageData<ProductCompareSourceData>> {
        // newParams refers to the caller's map, not a copy, so the edits below change the map the
        // caller passed in.
        val newParams = params
        val request = JiujiHttp
            .requestOf(
                ProductCompareSearchOuterData::class.java,
                getBaseUrl() + "/web/api/products/pub/search/v1"
            )
        // The cid is followed by four zero segments, e.g. cid "16" gives "16-0-0-0-0".
        newParams["coll"] = "$cid-0-0-0-0"
        // The search API expects the page number under "page" instead of "current"
        newParams["page"] = newParams["current"]
        // If "current" was absent, "page" is stored as null.
        newParams.remove("current")
        return request.addParams(newParams).execute().mapCatching {
            val pageData = GenericPageData<ProductCompareSourceData>()
            // A missing product block yields page 1 of 0 total pages with an empty list.
            pageData.setCurrentPage(it.product?.currentPage ?: 1)
            pageData.setTotalPage(it.product?.totalPage ?: 0)
            pageData.setList(it.product?.list?.map {
                // Each search hit passes its price in two argument positions and sets both boolean
                // flags to false.
                ProductCompareSourceData(
                    it.imagePath,
                    false,
                    it.name,
                    it.price,
                    it.ppid,
                    it.price,
                    false
                )
            } ?: arrayListOf())
            pageData
        }
    }

    suspend fun getCompareData(
        ids: String
    ): Result<List<ProductCompareData>> {
        val request = JiujiHttp
            .request(
                getBaseUrl() + "/web/api/contrast/contrastByIds/v1",
                object : TypeToken<MutableList<ProductCompareData>>() {}.type
            )
            .addParam("ppids", ids)
        return request.execute()
    }

    /**
     * Always reports page 1 of 1, so a non-paged list reads as one complete page.
     */
    private fun toPageData(list: List<ProductCompareSourceData>): GenericPageData<ProductCompareSourceData> {
        val pageData = GenericPageData<ProductCompareSourceData>()
        pageData.setCurrentPage(1)
        pageData.setTotalPage(1)
        pageData.setList(list)
        return pageData
    }

}
