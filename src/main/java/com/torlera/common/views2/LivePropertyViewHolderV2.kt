/*
 * Lists shop items as sendable gifts in the live gift panel and shows the user's coin balance.
 * Each loadData call reports the current count to the action listener; only the first call fetches
 * the shop items for mPropTitle, copies their fields onto the gift fields, shows them and hides
 * the loading view when the request finishes. A second request reads the coin balance from the
 * gift list response. onItemChecked records the chosen item in mCurrentBean, which
 * getCurLiveGiftBean later returns.
 */
package com.torlera.common.views2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.torlera.common.R
import com.torlera.common.bean.BuyUserFunItemsBean
import com.torlera.common.bean.LiveGiftBean
import com.torlera.common.bean.UserFunItemBean
import com.torlera.common.databinding.ViewLiveGiftPropnewBinding
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpCallback
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.http.ShopHttpUtil
import com.torlera.common.utils.JSONUtil
import com.torlera.common.views.AbsLiveGiftViewHolder

class LivePropertyViewHolderV2 : AbsLiveGiftViewHolder, View.OnClickListener {
    var mPropTitle = 0
    var mCurrentBean: LiveGiftBean? = null

    lateinit var binidng: ViewLiveGiftPropnewBinding

    constructor(context: Context?, parentView: ViewGroup?, titleId: Int) : super(
        context,
        parentView,
        titleId
    )

    override fun processArguments(vararg args: Any?) {
        // The first argument must be an Int; any other type makes the cast throw.
        mPropTitle = args[0] as Int
    }

    override fun getLayoutId(): Int {
        return R.layout.view_live_gift_propnew
    }

    override fun init() {
        super.init()
        binidng = ViewLiveGiftPropnewBinding.bind(mContentView)
        binidng.btnSend.setOnClickListener(this)
    }

    override fun loadData() {
        if (mActionListener != null) {
            mActionListener.onCountChanged(mCount)
        }
        if (!isFirstLoadData()) {
            return
        }
        ShopHttpUtil.getShopItemListWrapper(mPropTitle, object : HttpObjCallback() {
            override fun onSuccess(code: Int, msg: String, info: String?) {
                kotlin.runCatching {
                    // runCatching is inline, so this return leaves onSuccess: no list is shown,
                    // but onFinish still hides the loading view.
                    if (info == null) return
                    val bean = JSONUtil.parseObject(
                        info,
                        BuyUserFunItemsBean::class.java
                    )
                    val list = bean?.list
                    // Shop items are shown as gifts, so copy their fields over in place
                    val realList = list?.onEach {
                        it.setId(it.id.toInt())
                        it.name = it.itemName
                        it.icon = it.thumb
                        it.price = it.coin.toString()
                    }
                    // realList is null when the response or its list is missing, and showGiftList
                    // receives that null.
                    showGiftList(realList)
                }
            }

            override fun onFinish() {
                super.onFinish()
                runCatching {
                    mLoading.visibility = View.GONE
                }
            }
        })
        runCatching {
            CommonHttpUtil.getGiftList(0, object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                    runCatching {
                        // Only the first element of info is read; a null or empty array throws
                        // inside runCatching and the coin text stays as it was.
                        val jsonObject = JSONUtil.parseObject(info!![0])
                        binidng.coin.text = JSONUtil.getStringOrNull(jsonObject, "coin")
                    }
                }
            })
        }
    }

    override fun onItemChecked(bean: LiveGiftBean?) {
        super.onItemChecked(bean)
        mCurrentBean = bean
    }

    override fun getCurLiveGiftBean(): LiveGiftBean {
        // Throws if no item has been checked yet, so callers must wait until onItemChecked has
        // run.
        return mCurrentBean!!
    }

    override fun getGiftType(): Int {
        // The garland title gives type 3; any other title gives 4.
        return if (mPropTitle == R.string.item_garland) 3 else 4
    }

    override fun setActionListener(actionListener: AbsLiveGiftViewHolder.ActionListener) {
        mActionListener = actionListener
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun setCoinString(coinString: String?) {
        binidng.coin.text = coinString
    }
}
