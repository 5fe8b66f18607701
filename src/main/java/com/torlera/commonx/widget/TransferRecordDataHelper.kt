/*
 * Feeds transfer records into a CommonRefreshView. loadData requests pages of 20 for toUserCode,
 * processData turns the first response string into TransferRecordBean objects, and the refresh and
 * load-more success callbacks store how many items arrived. That stored count gates the next
 * load-more, so a page shorter than the limit ends paging without another network call. toUserCode
 * is read on each request, so a change affects the next page loaded.
 */
package com.torlera.commonx.widget

import android.util.Log

import com.alibaba.fastjson.JSON
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.custom.CommonRefreshView
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.im.bean.TransferRecordBean
import com.torlera.im.http.ImHttpUtil

class TransferRecordDataHelper(private val adapter: TransferRecordAdapter) : CommonRefreshView.DataHelper<TransferRecordBean> {

    /**
     * Sent with every page request; a null value is passed through unchanged.
     */
    var toUserCode: String? = null
    private val limit = 20
    /**
     * Starts at 0, so a load-more attempted before any successful refresh gets the empty page.
     */
    private var lastLoadCount = 0  // 记录上一次加载的数据条数

    override fun getAdapter(): RefreshAdapter<TransferRecordBean> {
        return adapter
    }

    override fun loadData(p: Int, callback: HttpCallback?) {
        Log.d("TransferRecordDataHelper", "加载数据 - page: $p, toUserCode: $toUserCode, lastLoadCount: $lastLoadCount")

        // 如果是上拉加载更多(page > 1)，且上一次加载的数据少于 limit 条，说明没有更多数据了
        if (p > 1 && lastLoadCount < limit) {
            Log.d("TransferRecordDataHelper", "上一次加载的数据少于${limit} 条，不再请求下一页")
            // 返回一个空列表的成功回调
            callback?.onSuccess(0, "no more data", arrayOf("{\"limit\":${limit},\"list\":[],\"page\":$p,\"total\":0}"))
            // onFinish is called after onSuccess, so the caller's completion handling still runs
            // on this short path.
            callback?.onFinish()
            return
        }

        // The page number and the limit of 20 go to the server, together with toUserCode as it
        // stands now.
        ImHttpUtil.getTransferList(p, limit, toUserCode, callback)
    }

    /**
     * Only info[0] is parsed and any further strings are ignored. A null or empty info, a missing
     * or empty list, or a parse error each return an empty mutable list, so the result is never
     * null.
     */
    override fun processData(info: Array<String>?): MutableList<TransferRecordBean> {
        Log.d("TransferRecordDataHelper", "processData - 开始解析，info: ${info?.size}")

        if (info != null && info.isNotEmpty()) {
            try {
                val jsonStr = info[0]
                Log.d("TransferRecordDataHelper", "processData - jsonStr: $jsonStr")

                val json = JSON.parseObject(jsonStr)
                val listArray = json.getJSONArray("list")
                Log.d("TransferRecordDataHelper", "processData - listArray: ${listArray?.size}")

                if (listArray != null && listArray.size > 0) {
                    val list = mutableListOf<TransferRecordBean>()
                    for (i in 0 until listArray.size) {
                        val obj = listArray.getJSONObject(i)
                        val bean = TransferRecordBean()
                        bean.id = JSONUtil.getStringOrNull(obj, "id")
                        bean.senderUid = JSONUtil.getStringOrNull(obj, "senderUid")
                        bean.senderName = JSONUtil.getStringOrNull(obj, "senderName")
                        bean.senderAvatar = JSONUtil.getStringOrNull(obj, "senderAvatar")
                        bean.receiverUid = JSONUtil.getStringOrNull(obj, "receiverUid")
                        bean.receiverName = JSONUtil.getStringOrNull(obj, "receiverName")
                        bean.receiverAvatar = JSONUtil.getStringOrNull(obj, "receiverAvatar")
                        bean.coin = JSONUtil.getIntOrNull(obj, "coin")
                        bean.title = JSONUtil.getStringOrNull(obj, "title")
                        bean.createTime = JSONUtil.getLongOrNull(obj, "createTime")
                        bean.transferTime = JSONUtil.getLongOrNull(obj, "transferTime")
                        // isSender is compared as a string, so only "1" marks a sent record and
                        // any other value sets 0.
                        bean.setIsSender(if ("1" == JSONUtil.getStringOrNull(obj, "isSender")) 1 else 0)
                        list.add(bean)
                    }
                    Log.d("TransferRecordDataHelper", "processData - 解析成功，数据条数: ${list.size}")
                    return list
                } else {
                    Log.d("TransferRecordDataHelper", "processData - listArray为空或size为0")
                }
            } catch (e: Exception) {
                // A failure partway through the list drops the whole page: items parsed so far are
                // discarded and the empty list below is returned.
                Log.e("TransferRecordDataHelper", "解析赠送记录数据失败: ${e.message}")
                e.printStackTrace()
            }
        } else {
            Log.d("TransferRecordDataHelper", "processData - info为空")
            return mutableListOf()
        }
        Log.d("TransferRecordDataHelper", "processData - 返回空列表")
        return mutableListOf()
    }

    override fun onRefreshSuccess(list: MutableList<TransferRecordBean>?, listCount: Int) {
        Log.d("TransferRecordDataHelper", "下拉刷新成功 - 总数据条数: $listCount")
        // Storing this count means the next load-more is skipped when it is below the limit of 20.
        lastLoadCount = listCount
    }

    override fun onRefreshFailure() {
        Log.e("TransferRecordDataHelper", "下拉刷新失败")
    }

    override fun onLoadMoreSuccess(loadItemList: MutableList<TransferRecordBean>?, loadItemCount: Int) {
        Log.d("TransferRecordDataHelper", "上拉加载成功 - 本次加载数据条数: $loadItemCount, 数据列表大小: ${loadItemList?.size}")
        Log.d("TransferRecordDataHelper", "上拉加载成功 - adapter当前数据条数: ${adapter.itemCount}")
        // The size of the latest page decides whether another one is requested; e.g. 20 lets the
        // next page be fetched, 12 stops paging.
        lastLoadCount = loadItemCount
    }

    override fun onLoadMoreFailure() {
        Log.e("TransferRecordDataHelper", "上拉加载失败")
    }
}
