/*
 * Shows a panel of purchasable props in the live room and tracks the one the user has checked. On
 * the first load it fetches shop items for the current title id, copies their shop fields into the
 * gift fields the grid displays, and hides the loading view once the request ends. Separately it
 * fetches the viewer's coin balance into the coin label. The checked item and the title id then
 * decide what getCurLiveGiftBean and getGiftType return.
 */
package com.torlera.live.viewsv2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.torlera.common.bean.BuyUserFunItemsBean
import com.torlera.common.bean.LiveGiftBean
import com.torlera.common.http.HttpCallback
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.http.ShopHttpUtil
import com.torlera.common.utils.JSONUtil
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.databinding.ViewLiveGiftPropBinding
import com.torlera.live.http.LiveHttpUtil
import com.torlera.live.views.AbsLiveGiftViewHolder

class LivePropertyViewHolderV2(context: Context, parentView: ViewGroup,liveUid:String,stream:String,titleId:Int): AbsLiveGiftViewHolder(context, parentView,liveUid,stream,titleId),
    View.OnClickListener {
    /**
     * Expects args in the order live uid, stream, title id; a missing or wrongly typed argument
     * throws here.
     */
    override fun processArguments(vararg args: Any?) {
        mLiveUid = args[0] as String
        mStream = args[1] as String
        mPropTitle = args[2] as Int
    }

    lateinit var binidng:ViewLiveGiftPropBinding
    override fun getLayoutId(): Int = R.layout.view_live_gift_prop

    override fun init() {
        super.init()
        binidng = ViewLiveGiftPropBinding.bind(mContentView)
        binidng.btnSend.setOnClickListener(this)
    }

    /**
     * The count callback fires on every call, but the two requests below run only while
     * isFirstLoadData is true.
     */
    override fun loadData() {
        mActionListener?.onCountChanged(mCount)
        if (!isFirstLoadData) {
            return
        }

        ShopHttpUtil.getShopItemListWrapper(mPropTitle,object : HttpObjCallback(){
            override fun onSuccess(code: Int, msg: String, info: String?) {
                runCatching {
                    info ?: return@runCatching
                    var bean = JSONUtil.parseObject(info, BuyUserFunItemsBean::class.java)
                    var list = bean?.list
                    list?.forEach {
                        // A non-numeric id_2 throws inside runCatching, so showGiftList is skipped
                        // for the whole list.
                        it.id = it.id_2.toInt()
                        it.name = it.itemName
                        it.icon = it.thumb
                        it.price = it.coin.toString()
                    }
                   showGiftList(list)
                }
            }

            override fun onFinish() {
                super.onFinish()
                runCatching {
                    // onFinish runs after success or failure, so the loading view is hidden either
                    // way.
                    mLoading.visibility = View.GONE
                }
            }

        })

        // 获取金币
        runCatching {
            // Chat rooms request with 1 and other rooms with 0. If mContext is not a
            // LiveActivityV2, the outer runCatching swallows the cast failure and the coin label
            // keeps its text.
            LiveHttpUtil.getGiftList(if((mContext as LiveActivityV2).isChatRoom()) 1 else 0,object : HttpCallback(){
                override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
                    runCatching {
                        var jsonObject =  JSONUtil.parseObject(info!![0])
                        binidng.coin.text = JSONUtil.getStringOrNull(jsonObject,"coin")
                    }
                }

            })
        }

    }

    override fun onItemChecked(bean: LiveGiftBean?) {
        super.onItemChecked(bean)
        mCurrentBean = bean
    }

    override fun getGiftType(): Int {
        // With the item_garland title this returns 3; with any other title, including the default
        // 0, it returns 4.
        return if(mPropTitle == R.string.item_garland) 3 else 4
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    fun setCoinString(coinString: String?) {
        binidng.coin.text = coinString
    }

    /**
     * 使用背包里的礼物
     */
    fun reducePackageCount(giftId: Int, count: Int) {
        mLiveGiftPagerAdapter?.reducePackageCount(giftId, count)
    }

   /**
    * Throws if no item has been checked yet, since mCurrentBean starts null.
    */
   override fun getCurLiveGiftBean(): LiveGiftBean = mCurrentBean!!

    override fun setActionListener(actionListener:ActionListener){
        this.mActionListener=(actionListener)

    }


    /**
     * Set only through onItemChecked.
     */
    var mCurrentBean:LiveGiftBean? = null
    var mPropTitle:Int = 0

}
