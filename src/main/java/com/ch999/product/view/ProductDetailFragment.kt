/*
 * Sets up all observers and click handlers in onViewCreated, then starts the first loads.
 * viewModel and waterWallViewModel belong to this fragment, and activityViewModel belongs to the
 * host activity. Each reply becomes text on a fixed view, a row list rebuilt through rows(), or a
 * message in tv_product_status, which action replies overwrite in turn. Rows and buttons start
 * further requests and read their count, phone, address and keyword fields at click time. Fields
 * keep what later clicks need: the city detail for coupons, the shop list, the staff area and the
 * staff text lines.
 */
package com.ch999.product.view

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appconfig.StoreManager
import com.alibaba.fastjson.JSON
import com.ch999.commonModel.ProvinceData
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.util.RouterNavigator
import com.ch999.product.R
import com.ch999.product.adapter.RepairPointAdapter
import com.ch999.product.adapter.SalesServiceAdapter
import com.ch999.product.adapter.holder.ProDetailInstallmentHolder
import com.ch999.product.adapter.holder.ProDetailMainImgBottomAdHolder
import com.ch999.product.adapter.holder.ProDetailMainImgBottomCouponAdHolder
import com.ch999.product.adapter.holder.ProDetailRankAdapter
import com.ch999.product.adapter.holder.base.ProDetailBaseHolder
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProDetailFloorType
import com.ch999.product.data.ProDetailRankFloorData
import com.ch999.product.data.ProductPartsAndServices
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.data.ProductWaterFallBean
import com.ch999.product.databinding.DialogProductDetailPromotionBinding
import com.ch999.product.databinding.PopupProductCouponBinding
import com.ch999.product.helper.CouponPopupHelper
import com.ch999.product.helper.ProDetailHelper
import com.ch999.product.helper.ProductClickHelper
import com.ch999.product.helper.ProductClickListener
import com.ch999.product.helper.ProductDetailPromotionPriceHelper
import com.ch999.product.viewmodel.ProductDetailActivityViewModel
import com.ch999.product.viewmodel.ProductDetailFragmentViewModel
import com.ch999.product.viewmodel.ProductWaterWallViewModel

/**
 * The product detail page: loads the product and shows its name, city detail, prices, floors,
 * introduction, specs, coupons, stores and recommendations; its buttons buy, remind, collect and
 * run staff mode, and the status line shows the outcome of the last action.
 */
class ProductDetailFragment : Fragment(R.layout.product_fragment_detail), ProDetailHelper.Callback {

    /**
     * by lazy defers creation to first use in onViewCreated; this model and waterWallViewModel are
     * scoped to the fragment, not to its view.
     */
    val viewModel by lazy { ViewModelProvider(this)[ProductDetailFragmentViewModel::class.java] }
    /**
     * Scoped to the host activity, so the instance is shared with it and with any other fragment
     * of that activity.
     */
    val activityViewModel by lazy { ViewModelProvider(requireActivity())[ProductDetailActivityViewModel::class.java] }
    val waterWallViewModel by lazy { ViewModelProvider(this)[ProductWaterWallViewModel::class.java] }

    /**
     * Read from arguments on each access; with no argument it is empty, and the loads still run
     * with that value.
     */
    val ppid: String get() = arguments?.getString(ProductDetailActivity.KEY_PPID) ?: ""
    private val qid: String? get() = arguments?.getString(ProductDetailActivity.KEY_QID)

    /**
     * Set by showFloors and read by onCouponDetail for its promotion ids; it stays null until a
     * successful city detail arrives.
     */
    private var cityDetail: ProCityDetailEntity? = null
    /**
     * Starts at 1 and is pre-incremented on each more-recommend click, so the first click asks for
     * page 2 and the third for page 4.
     */
    private var recommendPage = 1
    private var staffAreaId = ""
    /**
     * Sorted by slot key 0 to 3, so the staff text always lists store, cost price, stock, then
     * gifts, whatever order the replies arrive in.
     */
    private val staffLines = sortedMapOf<Int, String>()
    private var shops: List<DetailNoCacheEntity.ShopStockBean.ShopListBean> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tvName = view.findViewById<TextView>(R.id.tv_product_name)
        val tvStatus = view.findViewById<TextView>(R.id.tv_product_status)
        val tvRecommend = view.findViewById<TextView>(R.id.tv_product_recommend)
        // Shared status writer: on success it shows succText, falling back to the reply msg when
        // succText is null; on failure it shows msg.
        val showStatus = { result: BaseObserverData<*>, succText: String? ->
            tvStatus.text = if (result.isSucc) succText ?: result.msg else result.msg
        }
        val context = requireActivity()
        // The city id is read once here; every later request from this view, clicks included, uses
        // this value.
        val cityId = BaseInfo.getInstance(context).info.cityId
        // The name or error shows for every reply, but the coupon load and the services list run
        // only for a fresh success, so a cached reply alone does not start them.
        viewModel.detailStaticLiveData().observe(viewLifecycleOwner) {
            if (it.isSucc) tvName.text = it.data.productName else tvStatus.text = it.msg
            if (it.isSucc && !it.isCache) {
                activityViewModel.loadRecommendCoupon(context, it.data.cid, "productDetail")
                view.findViewById<RecyclerView>(R.id.rv_product_services).apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = SalesServiceAdapter(R.layout.item_product_sales_service, it.data.serviceContent.orEmpty().toMutableList())
                }
            }
        }
        // Price and stock text are joined by a space with nulls skipped, e.g. a price "3999" alone
        // shows "3999"; a successful reply also rebuilds the floors.
        viewModel.proCityDetailLiveData.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_product_city).text =
                if (it.isSucc) listOfNotNull(it.data.price, it.data.stockText).joinToString(" ") else it.msg
            if (it.isSucc) showFloors(it.data)
        }
        // The promotion dialog binding wraps the product_promotion view already in this layout
        // instead of inflating a new one.
        val promotion = ProductDetailPromotionPriceHelper(context, DialogProductDetailPromotionBinding.bind(view.findViewById(R.id.product_promotion)))
        // A repair row is either a maintenance station or a brand service; the as? casts pick the
        // matching name, and any other type clears the status.
        val repairAdapter = RepairPointAdapter { bean ->
            tvStatus.text = (bean as? DetailNoCacheEntity.MaintainStationBean)?.name ?: (bean as? DetailNoCacheEntity.BrandServiceBoBean)?.name
        }
        view.findViewById<RecyclerView>(R.id.rv_product_repair).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = repairAdapter
        }
        viewModel.detailNoCacheLiveData().observe(viewLifecycleOwner) {
            // On failure only the status changes; discounts, repair points and shops keep the last
            // successful values.
            if (!it.isSucc) {
                tvStatus.text = it.msg
                return@observe
            }
            promotion.bindDiscounts(it.data.discountAfterPrice?.discountInfo)
            repairAdapter.setData(it.data.brandServiceBo, it.data.maintainStation)
            showShops(it.data.shopStock?.shopList)
        }
        viewModel.detailLiveData().observe(viewLifecycleOwner) {
            // The introduction is rendered from HTML in legacy mode; null content becomes an empty
            // string.
            view.findViewById<TextView>(R.id.tv_product_intro).text =
                if (it.isSucc) HtmlCompat.fromHtml(it.data.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY) else it.msg
        }
        viewModel.firstScreenLiveData.observe(viewLifecycleOwner) {
            show(R.id.tv_product_first_screen, it) { data -> listOfNotNull(data.title, data.price).joinToString(" ") }
        }
        viewModel.showConfigLiveData.observe(viewLifecycleOwner) {
            show(R.id.tv_product_config, it) { list -> list.joinToString("\n") { c -> "${c.name}: ${c.value}" } }
        }
        viewModel.barcodesLiveData.observe(viewLifecycleOwner) {
            show(R.id.tv_product_barcodes, it) { list -> list.joinToString("\n") { c -> "${c.name} ${c.barcode}" } }
        }
        viewModel.liveAddressLiveData().observe(viewLifecycleOwner) {
            show(R.id.tv_product_live, it) { data -> listOfNotNull(data.title, data.url).joinToString(" ") }
        }
        activityViewModel.stringData().observe(viewLifecycleOwner) { show(R.id.tv_product_customer_service, it) { data -> data } }
        viewModel.modelShortNameLiveData.observe(viewLifecycleOwner) { show(R.id.tv_product_model, it) { data -> data } }
        viewModel.partsLiveData.observe(viewLifecycleOwner) {
            if (!it.isSucc) tvStatus.text = it.msg
            // Parts and services are merged into one list, flagged true for parts, so one row
            // handler tells them apart; rows are rebuilt even on failure from any data present.
            val items = it.data?.parts.orEmpty().map { p -> p to true } + it.data?.services.orEmpty().map { p -> p to false }
            rows(R.id.ll_product_parts, items, { (item, _) -> "${item.name} ${item.price}" }) { (item, part) ->
                val basketId = input(R.id.et_product_basket)
                // A part always goes to the cart; a service goes to the cart when the basket field
                // is empty and is otherwise appended to that basket, e.g. basket "88" calls
                // appendService with "88".
                when {
                    part -> viewModel.addPartToCart(context, item.ppid, count())
                    basketId.isEmpty() -> viewModel.addServiceToCart(context, item.ppid, count())
                    else -> viewModel.appendService(context, basketId, item.ppid.toString())
                }
            }
        }
        viewModel.skuListLiveData().observe(viewLifecycleOwner) {
            if (!it.isSucc) tvStatus.text = it.msg
            // Picking a SKU reloads the spec for its ppid while keeping the rush sale id qid.
            rows(R.id.ll_product_skus, it.data, { sku: ProductSkusBean -> "${sku.name} ${sku.price}" }) { sku ->
                viewModel.changeSpec(context, sku.ppid, null, qid)
            }
        }
        viewModel.getProductSpecData().observe(viewLifecycleOwner) {
            // A successful reply's data is cast to ProductSpecEntity; any other type throws
            // ClassCastException.
            view.findViewById<TextView>(R.id.tv_product_spec).text =
                if (it.isSucc) (it.data as ProductSpecEntity).let { s -> "${s.name} ${s.price}" } else it.msg
        }
        // tv_product_guess is also written by the activity's recommend list below, so whichever
        // reply arrives last is shown.
        viewModel.guessYouLikeLiveData.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_product_guess).text = it?.list.orEmpty().joinToString("\n") { p -> "${p.name} ${p.price}" }
        }
        activityViewModel.recommendProData().observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_product_guess).text =
                it?.second.orEmpty().joinToString("\n") { floor -> (floor.data as ProductWaterFallBean).let { p -> "${p.name} ${p.price}" } }
        }
        viewModel.recommendProductsLiveData.observe(viewLifecycleOwner) {
            show(R.id.tv_product_member_recommend, it) { data ->
                (listOf(data.title) + data.list.orEmpty().map { p -> "${p.name} ${p.price}" }).filterNotNull().joinToString("\n")
            }
        }
        val couponPopup = CouponPopupHelper(PopupProductCouponBinding.bind(view.findViewById(R.id.product_coupon_popup))) { ruleCode ->
            activityViewModel.receiveCoupon(context, ruleCode)
        }
        activityViewModel.recommendCouponData().observe(viewLifecycleOwner) {
            val coupon = it.data
            if (it.isSucc && coupon != null) {
                couponPopup.show(coupon)
            }
        }
        // replyOf returns null for text that is not a JSON object, and showStatus then falls back
        // to the reply msg.
        activityViewModel.simpleStringData().observe(viewLifecycleOwner) { showStatus(it, replyOf(it.data)) }
        viewModel.promotionCouponLiveData.observe(viewLifecycleOwner) { result ->
            result.onFailure { e -> tvStatus.text = e.message }
            // A failure still rebuilds the rows, empty, because getOrNull gives null; each coupon
            // is paired with its promotion so that its row can show the promotion title.
            val coupons = result.getOrNull().orEmpty().flatMap { p -> p.couponList.orEmpty().map { c -> p to c } }
            // Coupons that cost points go to the activity's points exchange; those with points 0
            // or less use the plain exchange with the id as text.
            rows(R.id.ll_product_coupons, coupons, { (p, c) -> listOfNotNull(p.title, c.name, c.code).joinToString(" ") }) { (_, c) ->
                if (c.points > 0) activityViewModel.exchangePointsCoupon(context, c.id)
                else viewModel.exchangeCoupon(context, c, c.id.toString(), "productDetail")
            }
        }
        viewModel.exchangeCouponLiveData().observe(viewLifecycleOwner) { result ->
            tvStatus.text = result.fold({ c -> "${c.name} ${c.code}" }, { e -> e.message })
        }
        activityViewModel.idMessageData().observe(viewLifecycleOwner) {
            // msg and data are joined by a space, skipping null or empty ones, e.g. msg ok with
            // empty data shows ok.
            showStatus(it, listOfNotNull(it.msg, it.data).filter { s -> s.isNotEmpty() }.joinToString(" "))
        }
        viewModel.getAddCartData().observe(viewLifecycleOwner) { showStatus(it, null) }
        viewModel.getMessageResultData().observe(viewLifecycleOwner) { showStatus(it, it.data as String?) }
        viewModel.productStringLiveData.observe(viewLifecycleOwner) { showStatus(it, it.data) }
        activityViewModel.messageStringData().observe(viewLifecycleOwner) { showStatus(it, replyOf(it.msg)) }
        activityViewModel.extraMessageData().observe(viewLifecycleOwner) { showStatus(it, replyOf(it.msg)) }
        viewModel.getSuccDataWithArgsResult().observe(viewLifecycleOwner) { showStatus(it, withArgs(it)) }
        viewModel.getDataWithArgsResult().observe(viewLifecycleOwner) { showStatus(it, withArgs(it)) }
        viewModel.purchaseCheckLiveData.observe(viewLifecycleOwner) {
            // On success the pass or fail string is followed by the check's message; a success
            // without data falls back to msg.
            showStatus(it, it.data?.let { data ->
                getString(if (data.isPass) R.string.product_purchase_pass else R.string.product_purchase_fail) + " " + (data.msg ?: "")
            })
        }
        // The success value is a pair of address id and whether that address is now default; the
        // id fills the chosen string's format argument.
        viewModel.getBooleanResultData().observe(viewLifecycleOwner) { result ->
            tvStatus.text = result.fold({ (id, done) ->
                getString(if (done) R.string.product_address_default else R.string.product_address_not_default, id)
            }, { e -> e.message })
        }
        viewModel.getIntResultData().observe(viewLifecycleOwner) { result ->
            tvStatus.text = result.fold({ d -> getString(R.string.product_order_habit_saved, d) }, { e -> e.message })
        }
        // Both shop sources go through showShops, which also replaces the shops used by the
        // logistics button.
        viewModel.shopListLiveData.observe(viewLifecycleOwner) {
            if (it.isSucc) showShops(it.data.list) else tvStatus.text = it.msg
        }
        viewModel.shopStockLiveData.observe(viewLifecycleOwner) {
            if (it.isSucc) showShops(it.data) else tvStatus.text = it.msg
        }
        activityViewModel.collectResultData().observe(viewLifecycleOwner) { showStatus(it, null) }
        activityViewModel.depositRemindData().observe(viewLifecycleOwner) {
            showStatus(it, it.data?.let { data -> listOfNotNull(data.msg, data.phone).joinToString(" ") })
        }
        waterWallViewModel.waterFallResult.observe(viewLifecycleOwner) {
            // The count updates only on success, yet the first product's click and the waterfall
            // list follow any reply; a failure with no data clears the waterfall.
            if (it.isSucc) tvRecommend.text = getString(R.string.product_recommend_count, it.data?.size ?: 0)
            it.data?.firstOrNull()?.let { first ->
                tvRecommend.setOnClickListener(ProductClickListener(true, ProductClickHelper(), null, first.ppid, null))
            }
            showWaterfall(it.data.orEmpty())
        }
        waterWallViewModel.cartResult.observe(viewLifecycleOwner) { showStatus(it, replyOf(it.extra)) }
        waterWallViewModel.addToCartResult.observe(viewLifecycleOwner) { showStatus(it, null) }
        waterWallViewModel.collectResult.observe(viewLifecycleOwner) { showStatus(it, null) }
        // The reply is a map holding the TextView that asked under textView and the province list
        // under data; both entries are cast to the types used here.
        viewModel.provinceDataLiveData.observe(viewLifecycleOwner) {
            (it["textView"] as TextView).text = (it["data"] as List<*>).joinToString(" ") { p -> (p as ProvinceData).name }
        }
        view.findViewById<View>(R.id.tv_product_area).setOnClickListener { viewModel.loadProvinces(context, it as TextView, 1) }
        observeStaffMode(context, cityId)
        click(R.id.btn_product_add_cart) {
            viewModel.addToCart(context, ppid, null, null, null, count(), null, null, 0, null, null)
        }
        click(R.id.btn_product_buy_direct) {
            viewModel.buyDirect(context, ppid, null, null, null, count(), null, null, null, null, 0, null, null, null)
        }
        // ppid is sent as an Int here; a non-numeric ppid becomes 0.
        click(R.id.btn_product_check_purchase) { viewModel.checkPurchase(context, ppid.toIntOrNull() ?: 0, count()) }
        click(R.id.btn_product_rush_buy) { viewModel.rushBuy(context, qid, null, null, count(), null) }
        click(R.id.btn_product_rush_sale) { activityViewModel.rushSale(context, qid, null) }
        click(R.id.btn_product_remind_snap) { activityViewModel.remindSnap(context, qid, input(R.id.et_product_phone)) }
        click(R.id.btn_product_collect) { activityViewModel.collect(context, ppid) }
        click(R.id.btn_product_deposit_remind) { activityViewModel.addDepositRemind(context, ppid) }
        click(R.id.btn_product_more_recommend) { activityViewModel.loadRecommendProducts(context, ppid, ++recommendPage) }
        click(R.id.btn_product_shop_stock) {
            viewModel.loadShopStock(context, linkedMapOf("ppid" to ppid, "cityId" to cityId.toString()), input(R.id.et_product_keyword))
        }
        click(R.id.btn_product_logistics_stock) {
            // Sends the ids of the last shown shops, leaving out shops without an id; before any
            // list arrives, the id list is empty.
            viewModel.loadLogisticsShopStock(context, linkedMapOf("ppid" to ppid), shops.mapNotNull { it.id })
        }
        // Habit 1 is sent with the address field and an empty shop id; shop rows send habit 2 with
        // their own shop id.
        click(R.id.btn_product_delivery) { viewModel.changeOrderHabit(context, 1, input(R.id.et_product_address), "") }
        click(R.id.btn_product_default_address) {
            // An empty or non-numeric address field shows the hint and sends nothing.
            val addressId = input(R.id.et_product_address).toIntOrNull()
            if (addressId == null) tvStatus.setText(R.string.product_address_hint)
            else viewModel.setDefaultAddress(context, addressId)
        }
        // First loads, all using the ppid, qid and cityId read above; their replies arrive through
        // the observers registered earlier in this method.
        viewModel.loadDetailStatic(context, ppid, qid)
        viewModel.loadCityDetail(context, ppid, null, qid, cityId, null)
        viewModel.loadDetailNoCache(context, ppid, cityId, null, qid, null, null)
        viewModel.loadIntroduction(context, ppid, qid, null)
        viewModel.loadFirstScreen(context, ppid, cityId)
        viewModel.loadShowConfig(context)
        viewModel.loadBarcodes(context, ppid)
        viewModel.loadPartsList(context, ppid)
        viewModel.loadLiveAddress(context, ppid)
        // SKUs are keyed by the local store id from StoreManager, with the city id sent as a
        // string.
        viewModel.loadSkus(context, ppid, StoreManager.getLocalStoreId(), cityId.toString())
        viewModel.loadGuessYouLike(context, ppid, 1)
        // This first page feeds tv_product_member_recommend; the more-recommend button calls the
        // activity view model instead, whose reply goes to tv_product_guess.
        viewModel.loadRecommendProducts(context, 1)
        viewModel.loadModelShortName(context, Build.MODEL)
        activityViewModel.loadCustomerService(context, ppid)
        activityViewModel.countView(context, ppid, null)
        waterWallViewModel.loadNextPage(context, ppid)
    }

    /** Staff mode: the staff member's store, then its cost price, stock, gifts and the stores' stock. */
    private fun observeStaffMode(context: android.content.Context, cityId: Int) {
        // Slot 0 updates for every reply; a success also starts the cost price, whole stock, gift
        // stock and stock store loads with the returned area id, which is empty when null.
        viewModel.staffModeLiveData.observe(viewLifecycleOwner) {
            staffLine(0, it) { data -> data.area }
            if (!it.isSucc) return@observe
            staffAreaId = it.data.areaId ?: ""
            viewModel.loadCostPrice(context, ppid, staffAreaId)
            viewModel.loadWholeStock(context, ppid, staffAreaId)
            viewModel.loadGiftStock(context, staffAreaId)
            viewModel.loadStockStore(context, ppid, staffAreaId, cityId)
        }
        viewModel.costPriceLiveData.observe(viewLifecycleOwner) { staffLine(1, it) { data -> data.costPrice } }
        // Shown as count over total, e.g. 3/20.
        viewModel.wholeStockLiveData.observe(viewLifecycleOwner) { staffLine(2, it) { data -> "${data.count}/${data.total}" } }
        // Gift stock arrives as a Result, so slot 3 is written directly rather than through
        // staffLine; a failure with no message leaves that line empty.
        viewModel.giftStockLiveData().observe(viewLifecycleOwner) { result ->
            staffLines[3] = result.fold({ list -> list.joinToString("\n") { g -> "${g.name} ${g.count}" } }, { e -> e.message ?: "" })
            requireView().findViewById<TextView>(R.id.tv_product_staff).text = staffLines.values.joinToString("\n")
        }
        viewModel.stockStoreLiveData.observe(viewLifecycleOwner) {
            if (!it.isSucc) requireView().findViewById<TextView>(R.id.tv_product_transfers).text = it.msg
            // A tap asks for transfer details with the staff area id and the tapped store's area
            // id, which is empty when null.
            rows(R.id.ll_product_stock_stores, it.data, { s -> "${s.area} ${s.count}" }) { s ->
                viewModel.loadTransferDetails(context, ppid, staffAreaId, s.areaId ?: "")
            }
        }
        viewModel.transferLiveData.observe(viewLifecycleOwner) {
            show(R.id.tv_product_transfers, it) { list -> list.joinToString("\n") { t -> "${t.area} ${t.count} ${t.status}" } }
        }
        // Staff mode starts only from this button, using the stored latitude and longitude
        // strings, which are empty when unset.
        click(R.id.btn_product_staff) {
            val info = BaseInfo.getInstance(context).info
            viewModel.loadStaffMode(context, ppid, info.latStr ?: "", info.lngStr ?: "")
        }
    }

    private fun <T> staffLine(key: Int, result: BaseObserverData<T>, text: (T) -> String?) {
        // A null text result or null msg is stored as an empty string, so each slot keeps its own
        // line in the joined text.
        staffLines[key] = (if (result.isSucc) text(result.data) else result.msg) ?: ""
        requireView().findViewById<TextView>(R.id.tv_product_staff).text = staffLines.values.joinToString("\n")
    }

    /** The city detail's floors: installments, the ad and coupon banner under the main image, the rank floor. */
    private fun showFloors(data: ProCityDetailEntity) {
        cityDetail = data
        val box = requireView().findViewById<LinearLayout>(R.id.ll_product_floors)
        // Old floors are dropped first, so a new city detail replaces them rather than appending.
        box.removeAllViews()
        // One holder per installment entry, then at most one main-image ad holder and one coupon
        // ad holder; a null list or null ad adds nothing.
        val holders = data.instalment.orEmpty().map {
            ProDetailInstallmentHolder(box, this) to ProDetailFloorBean(ProDetailFloorType.FLOOR_INSTALLMENT.value, it)
        } + listOfNotNull(
            data.productAd?.let { ProDetailMainImgBottomAdHolder(box) to ProDetailFloorBean(ProDetailFloorType.FLOOR_MAIN_IMG_AD.value, it) },
            data.couponAd?.let { ProDetailMainImgBottomCouponAdHolder(box, this) to ProDetailFloorBean(ProDetailFloorType.FLOOR_COUPON_AD.value, it) }
        )
        holders.forEach { (holder: ProDetailBaseHolder<*>, floor) ->
            holder.bind(floor.apply { ppid = this@ProductDetailFragment.ppid })
            box.addView(holder.itemView)
        }
        // The rank floor goes to its own horizontal list rather than this box, and only when rank
        // is non-null.
        data.rank?.let { showRankFloor(ProDetailFloorBean(ProDetailFloorType.FLOOR_RANK.value, it).apply { ppid = this@ProductDetailFragment.ppid }, this) }
    }

    /** Shows the rank floor (its data a ProDetailRankFloorData) in the rank list. */
    fun showRankFloor(floor: ProDetailFloorBean, callback: ProDetailHelper.Callback) {
        // Any floor whose data is not a ProDetailRankFloorData throws ClassCastException here.
        val data = floor.data as ProDetailRankFloorData
        val list = requireView().findViewById<RecyclerView>(R.id.rv_product_rank)
        list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        list.adapter = ProDetailRankAdapter(floor, data, callback).apply { setList(data.list) }
    }

    /**
     * The root is cast to ScrollView and scrolled to the introduction's top, which is measured
     * within that view's own parent.
     */
    override fun onDetailClick() {
        (requireView() as ScrollView).smoothScrollTo(0, requireView().findViewById<View>(R.id.tv_product_intro).top)
    }

    override fun showRule(rule: String?) {
        // The rule text replaces whatever the last action wrote to the status line; a null rule
        // clears it.
        requireView().findViewById<TextView>(R.id.tv_product_status).text = rule
    }

    override fun onCouponDetail() {
        // Uses the promotion ids of the last city detail shown; before any arrives, null is sent.
        viewModel.loadPromotionCoupons(requireActivity(), "v1", cityDetail?.promotionIds)
    }

    override fun onRankAiReviewClick(data: ProDetailRankFloorData) {
        // Routes to the link of the first entry with type 1; with no such entry or no list, the
        // link passed is null.
        RouterNavigator.routeTo(requireContext(), data.list?.firstOrNull { it.type == 1 }?.link)
    }

    /** The waterfall's products: a tap opens one; its buttons add it to the cart (the count given) or the favourites. */
    private fun showWaterfall(list: List<ProductWaterFallBean>) {
        val box = requireView().findViewById<LinearLayout>(R.id.ll_product_waterfall)
        box.removeAllViews()
        list.forEach { p ->
            box.addView(LinearLayout(requireContext()).apply {
                addView(TextView(context).apply {
                    text = "${p.name} ${p.price}"
                    setOnClickListener(ProductClickListener(true, ProductClickHelper(), null, p.ppid, null))
                }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(Button(context).apply {
                    setText(R.string.product_add_cart)
                    setOnClickListener {
                        // The bean's ppid string becomes an Int, 0 when null or not numeric.
                        val ppid = p.ppid?.toIntOrNull() ?: 0
                        // A count above 1 uses the count overload; otherwise the bean itself is
                        // passed, e.g. an empty count field gives 1 and takes this second branch.
                        if (count() > 1) waterWallViewModel.addToCart(requireActivity(), ppid, count())
                        else waterWallViewModel.addToCart(requireActivity(), p, ppid)
                    }
                })
                addView(Button(context).apply {
                    setText(R.string.product_collect)
                    setOnClickListener { waterWallViewModel.collect(requireActivity(), p.ppid) }
                })
            })
        }
    }

    /** Shops of the stock list; a tap picks the shop for store pickup. */
    private fun showShops(list: List<DetailNoCacheEntity.ShopStockBean.ShopListBean>?) {
        shops = list.orEmpty()
        // Tapping a shop sends order habit 2 with the address field and the shop id, which is
        // empty when the shop has none.
        rows(R.id.ll_product_shops, shops, { s -> "${s.name} ${s.stockText}" }) { s ->
            viewModel.changeOrderHabit(requireActivity(), 2, input(R.id.et_product_address), s.id ?: "")
        }
    }

    private fun <T> show(id: Int, result: BaseObserverData<T>, text: (T) -> String?) {
        // A success whose text function returns null leaves the view empty; a failure shows the
        // reply msg.
        requireView().findViewById<TextView>(id).text = if (result.isSucc) text(result.data) else result.msg
    }

    /**
     * Rebuilds the container from scratch on each call, and a null list leaves it empty; each
     * row's click passes its own item back.
     */
    private fun <T> rows(id: Int, items: List<T>?, label: (T) -> String, click: (T) -> Unit) {
        val box = requireView().findViewById<LinearLayout>(id)
        box.removeAllViews()
        items.orEmpty().forEach { item ->
            box.addView(TextView(requireContext()).apply {
                text = label(item)
                setOnClickListener { click(item) }
            })
        }
    }

    private fun click(id: Int, action: () -> Unit) = requireView().findViewById<View>(id).setOnClickListener { action() }

    /**
     * Trims both ends, e.g. " 12 " gives "12".
     */
    private fun input(id: Int) = requireView().findViewById<EditText>(id).text.toString().trim()

    /**
     * Empty, non-numeric or out-of-Int-range text gives 1; zero and negatives pass through, e.g.
     * "-2" gives -2.
     */
    private fun count() = input(R.id.et_product_count).toIntOrNull() ?: 1

    /** The message and data of a whole reply (the extra of a text result, or a text result that is the whole reply). */
    private fun replyOf(reply: String?): String? = reply?.let {
        // Any parse failure is caught, so text that is not a JSON object gives null; otherwise
        // userMsg and data are joined with a space, skipping null or empty values, e.g. userMsg
        // done with empty data gives done.
        runCatching { JSON.parseObject(it) }.getOrNull()?.let { json ->
            listOfNotNull(json.getString("userMsg"), json.getString("data")).filter { s -> s.isNotEmpty() }.joinToString(" ")
        }
    }

    /** A cart reply with the product and count it was for. */
    private fun withArgs(result: BaseObserverData<*>) = listOfNotNull(result.msg, result.extra, "× ${result.id}").joinToString(" ")

    companion object {
        fun newInstance(ppid: String, qid: String? = null) = ProductDetailFragment().apply {
            arguments = Bundle().apply {
                putString(ProductDetailActivity.KEY_PPID, ppid)
                putString(ProductDetailActivity.KEY_QID, qid)
            }
        }
    }
}
