/*
 * Shows a shop page for one item category, chosen by a string resource id passed as the item type:
 * a horizontal strip of items the user owns sits above a paged grid of items for sale. onResume
 * wires both lists and asks the refresh view to load, and the refresh view calls dataHelper, which
 * fetches a page for the type, refills the shared myList from the same response and returns the
 * sale items. Clicking a sale item opens a detail dialog whose purchase button calls the view
 * model's buyProperty. Clicking an owned item opens a dialog that either sends useProperty with a
 * new status or buys the item again. onBuyRes reruns onResume, which reloads both lists from the
 * server.
 */
package com.torlera.commonx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.BuyUsePropertyRequest
import com.torlera.common.bean.BuyUserFunItemsBean
import com.torlera.common.bean.PropCardShopItemBean
import com.torlera.common.bean.PropCardShopListInfo
import com.torlera.common.bean.UserFunItemBean
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.custom.RichRefreshView
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.http.ShopHttpUtil
import com.torlera.common.utils.DpUtil
import com.torlera.common.utils.JSONUtil
import com.torlera.commonx.R
import com.torlera.commonx.activity.UserItemVM
import com.torlera.commonx.databinding.FrgItemShopBinding
import com.torlera.commonx.widget.MyItemAdaptor
import com.torlera.commonx.widget.ShopItemAdaptor

class UserItemShopFragment() : Fragment() {
    // The type is kept in arguments, so the fragment the system recreates shows the same shop.
    constructor(itemType: Int) : this() {
        arguments = Bundle().apply { putInt(ITEM_TYPE, itemType) }
    }
    /**
     * Read from the arguments on every access, so requireArguments throws if the no-arg
     * constructor was used and no arguments were set.
     */
    private val itemType: Int get() = requireArguments().getInt(ITEM_TYPE)
    private lateinit var binding: FrgItemShopBinding
    private lateinit var vm: UserItemVM
    private var shopItemAdapter: ShopItemAdaptor? = null
    /**
     * The same list object is given to myItemAdaptor as its data, so processData refills it in
     * place and onRefreshSuccess only has to notify the adapter.
     */
    private val myList = mutableListOf<UserFunItemBean>()
    /**
     * Lazy, so the adapter is first built in setUpCommonListView, after the arguments exist; its
     * click handler needs a live activity through requireActivity.
     */
    private val myItemAdaptor by lazy { MyItemAdaptor(itemType).apply {
        onItemClick = {
            handleMyItemClick(requireActivity(), it)
        }
        dataList = myList
    } }

    val payDialog = PurchaseDiamondDialog()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FrgItemShopBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so each shop page gets its own view model instance.
        vm = ViewModelProviders.of(this)[UserItemVM::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Decorations are added here, once per view, because onResume runs again on every return
        // and after each purchase and repeats the list setup.
        binding.myItemList.addItemDecoration(
            ItemDecoration(
                requireContext(),
                requireContext().getColor(R.color.transparent),
                DpUtil.dp2px(8).toFloat(),
                2f
            ).apply {
                setOnlySetItemOffsetsButNoDraw(false)
            }
        )
        binding.shopItemList.setItemDecoration(
            ItemDecoration(
                requireContext(),
                requireContext().getColor(R.color.transparent),
                DpUtil.dp2px(5).toFloat(),
                2f
            ).apply {
                setOnlySetItemOffsetsButNoDraw(true)
            }
        )
    }

    /**
     * Setup and loading run on every resume, so coming back to the page reloads both lists; liang
     * items use a 2-column grid, every other type 3 columns.
     */
    override fun onResume() {
        super.onResume()
        if (itemType == R.string.item_liang) {
            setUpLiangListView()
        } else {
            setUpItemListView()
        }
    }

    private val dataHelper = object : RichRefreshView.DataHelperAdvance<UserFunItemBean>() {

        // p is the page number supplied by the refresh view.
        override fun loadData(p: Int, callback: HttpObjCallback) {
            ShopHttpUtil.getShopItemListWrapper(itemType, p, callback)
        }

        // Besides returning the sale items, this replaces myList on each response. Example: a prop
        // response object with 2 entries in myList and 5 in list gives 2 owned items, a visible
        // owned group and 5 returned sale items.
        override fun processData(info: String?): MutableList<UserFunItemBean> {
            if (info == null) return mutableListOf()
            return if (itemType == R.string.item_prop) {
                val typeObj = JSONUtil.parseObject(info, PropCardShopListInfo::class.java)
                if (typeObj != null) {
                    myList.clear()
                    myList.addAll((typeObj.myList ?: emptyList()).map { bean ->
                        bean.toUserFunItemBean(true)
                    })
                    binding.myListGroup.visibility =
                        if (myList.isNotEmpty()) View.VISIBLE else View.GONE
                    (typeObj.list ?: emptyList()).map { bean ->
                        bean.toUserFunItemBean()
                    }.toMutableList()
                } else {
                    // When the prop response does not parse as an object, it is read as a plain
                    // array of cards with no owned items, so the owned group is hidden.
                    myList.clear()
                    binding.myListGroup.visibility = View.GONE
                    JSONUtil.parseArray(info, PropCardShopItemBean::class.java).map { bean ->
                        bean.toUserFunItemBean()
                    }.toMutableList()
                }
            } else {
                // For other types a failed parse leaves obj null, which gives an empty owned list,
                // a hidden group and an empty sale list.
                val obj = JSONUtil.parseObject(info, BuyUserFunItemsBean::class.java)
                myList.clear()
                myList.addAll(obj?.myList ?: emptyList())
                if (myList.isEmpty()) {
                    binding.myListGroup.visibility = View.GONE
                } else {
                    binding.myListGroup.visibility = View.VISIBLE
                }
                (obj?.list ?: emptyList()).toMutableList()
            }
        }

        // Prop cards arrive in one response with no further pages; every other type reports that
        // more pages may follow.
        override fun hasNextPage(): Boolean {
            return itemType != R.string.item_prop
        }

        override fun getAdapter(): RefreshAdapter<UserFunItemBean> {
            // Non-null only once setUpCommonListView has run, which onResume does before this
            // helper is set on the view.
            return shopItemAdapter!!
        }

        override fun onRefreshSuccess(list: MutableList<UserFunItemBean>?, listCount: Int) {
            // myList was already refilled inside processData; this redraws the owned strip.
            myItemAdaptor.notifyDataSetChanged()
        }

        override fun onRefreshFailure() {
        }

        override fun onLoadMoreSuccess(loadItemList: MutableList<UserFunItemBean>?, loadItemCount: Int) {
        }

        override fun onLoadMoreFailure() {
        }
    }

    /**
     * Passed to buyProperty as the handler for a short balance; each call opens a new diamond
     * purchase dialog.
     */
    val onNeedTopUp: () -> Unit = {
        PurchaseDiamondDialog().show(requireActivity().supportFragmentManager, "purchasedialog")
    }

    /**
     * Passed as the completion callback to buyProperty and useProperty; it closes payDialog if
     * shown and reruns onResume to reload both lists.
     */
    val onBuyRes = {
        if (payDialog.isAdded) {
            payDialog.dismiss()
        }
        onResume()
    }

    private fun setUpCommonListView(): Unit {
        binding.myItemList.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            false
        )
        binding.myItemList.adapter = myItemAdaptor
        // Created once and reused across resumes, so the refresh view keeps the same adapter; the
        // click handler is reassigned on each call.
        shopItemAdapter = shopItemAdapter ?: ShopItemAdaptor(requireContext(), itemType)
        shopItemAdapter?.onItemClick = {
            handleShopItemClick(it)
        }
    }

    private fun setUpItemListView(): Unit {
        setUpCommonListView()
        binding.shopItemList.setLayoutManager(GridLayoutManager(requireContext(), 3))
        binding.shopItemList.setRecyclerViewAdapter(shopItemAdapter)
        binding.shopItemList.setDataHelper(dataHelper)
        binding.shopItemList.initData()
    }

    private fun setUpLiangListView(): Unit {
        setUpCommonListView()
        binding.shopItemList.setLayoutManager(GridLayoutManager(requireContext(), 2))
        binding.shopItemList.setRecyclerViewAdapter(shopItemAdapter)
        binding.shopItemList.setDataHelper(dataHelper)
        binding.shopItemList.initData()
    }

    private fun handleShopItemClick(item: UserFunItemBean) {
        // Each type fills a different id field of the request, and prop cards also set nums to 1;
        // a type with no case gets no dialog.
        val dia: PropertyDialog? = when (itemType) {
            R.string.item_garland -> {
                GarlandDetailDialog().apply {
                    itemData = item
                    // Both lambda arguments are ignored, and the dialog closes right after the
                    // request is sent, without waiting for its result.
                    onPurchaseClick = { _, _ ->
                        vm.buyProperty(
                            BuyUsePropertyRequest(
                                garlandId = item.id.toString()
                            ), onNeedTopUp, onBuyRes
                        )
                        dismissAllowingStateLoss()
                    }
                }
            }
            R.string.item_ride -> {
                GarlandDetailDialog().apply {
                    itemData = item
                    // isCar marks the shared garland dialog as showing a ride.
                    isCar = true
                    onPurchaseClick = { _, _ ->
                        vm.buyProperty(
                            BuyUsePropertyRequest(
                                carId = item.id.toString()
                            ), onNeedTopUp, onBuyRes
                        )
                        dismissAllowingStateLoss()
                    }
                }
            }
            R.string.item_prop -> {
                PropCardDetailDialog().apply {
                    itemData = item
                    onPurchaseClick = { _, _ ->
                        vm.buyProperty(
                            BuyUsePropertyRequest(
                                giftId = item.id.toString(),
                                nums = 1
                            ), onNeedTopUp, onBuyRes
                        )
                        dismissAllowingStateLoss()
                    }
                }
            }
            R.string.item_liang -> {
                LiangDetailDialog().apply {
                    itemData = item
                    onPurchaseClick = { _, _ ->
                        vm.buyProperty(
                            BuyUsePropertyRequest(
                                liangId = item.id.toString()
                            ), onNeedTopUp, onBuyRes
                        )
                        dismissAllowingStateLoss()
                    }
                }
            }
            else -> null
        }
        dia?.show(requireActivity().supportFragmentManager, "buy_item")
    }

    private fun handleMyItemClick(context: FragmentActivity, item: UserFunItemBean) {
        val itemId = item.id.toString()
        // Only liang items get their own dialog; garland, ride, prop and any other type reuse the
        // garland dialog.
        val dialog: PropertyDialog = when (itemType) {
            R.string.item_liang -> {
                LiangDetailDialog().apply {
                    itemData = item
                }
            }
            else -> {
                GarlandDetailDialog().apply {
                    itemData = item
                }
            }
        }
        // Builds the action for the non-buy button per type, sending the id with the status from
        // item.switchedEquipStatus(); prop and unlisted types get null.
        val clkFun: (() -> Unit)? = when (itemType) {
            R.string.item_garland -> {
                {
                    vm.useProperty(
                        BuyUsePropertyRequest(
                            garlandId = itemId,
                            status = item.switchedEquipStatus()
                        ), onBuyRes
                    )
                }
            }
            R.string.item_ride -> {
                // Set before the dialog is shown, because the ride case reuses the garland dialog.
                dialog.isCar = true
                val useRide: () -> Unit = {
                    vm.useProperty(
                        BuyUsePropertyRequest(
                            carId = itemId,
                            status = item.switchedEquipStatus()
                        ), onBuyRes
                    )
                }
                useRide
            }
            R.string.item_liang -> {
                {
                    vm.useProperty(
                        BuyUsePropertyRequest(
                            liangId = itemId,
                            status = item.switchedEquipStatus()
                        ), onBuyRes
                    )
                }
            }
            else -> null
        }
        // isBuy: purchase the walk beam again; otherwise toggle its equip status
        dialog.onPurchaseClick = { _, isBuy ->
            if (isBuy) {
                // Unlike the non-buy branch, this branch leaves the dialog open after sending the
                // request.
                vm.buyProperty(
                    BuyUsePropertyRequest(liangId = item.id.toString()), onNeedTopUp, onBuyRes
                )
            } else {
                // With a null clkFun, as for prop items, this branch only closes the dialog.
                clkFun?.invoke()
                dialog.dismissAllowingStateLoss()
            }
        }
        dialog.show(context.supportFragmentManager, "use_item_dialog")
    }

    companion object {
        /**
         * Bundle key for the item type stored by the secondary constructor.
         */
        private const val ITEM_TYPE = "ITEM_TYPE"
    }
}
