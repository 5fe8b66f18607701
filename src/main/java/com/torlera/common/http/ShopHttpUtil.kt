/*
 * Sends shop and profile requests through the shared HttpClient, and addCommonParam stamps each
 * one with the current uid and token. getShopItemListWrapper maps an item-type string resource id
 * to an endpoint name, can add paging, and runs the request with a callback that wrapMyBagLog may
 * wrap. Only the item_prop bag request gets that wrapper. It logs the raw success payload through
 * logLong in 3000-character pieces and then forwards it.
 */
package com.torlera.common.http

import com.torlera.common.CommonAppConfig
import com.torlera.common.R
import kotlin.jvm.JvmStatic

/**
 * 商城道具相关接口封装。
 */
class ShopHttpUtil : CommonHttpUtil() {

    companion object {
        private const val MY_BAG_TAG = "FunctionalItem.getMyBag"

        /**
         * Created on first access, then reused by every request built here.
         */
        val httpClient: HttpClient by lazy { HttpClient.getInstance() }

        /**
         * Changes and returns the same request so calls can be chained. The uid and token are read
         * from CommonAppConfig at call time, so a request takes whatever values are current when
         * it is built.
         */
        fun addCommonParam(request: IHttpRequest): IHttpRequest {
            request.params("uid", CommonAppConfig.getInstance().uid)
                .params("token", CommonAppConfig.getInstance().token)

            return request
        }


        /**
         * 获取商城道具列表（根据道具类型ID）
         * @param itemTypeId 道具类型ID（如 R.string.item_garland, R.string.item_ride 等）
         * @param page 分页页码
         * @param objCallback 回调
         */
        @JvmStatic
        fun getShopItemListWrapper(itemTypeId: Int, page: Int, objCallback: HttpObjCallback) {
            // Ids other than the four listed give null. In that case no request is sent and the
            // callback gets no call at all, not even onStart or onError.
            val endpoint = when (itemTypeId) {
                R.string.item_prop -> {
                    "FunctionalItem.getMyBag"
                }
                R.string.item_garland -> {
                    "Prop.getGarland"
                }
                R.string.item_liang -> {
                    "Prop.getLiang"
                }
                R.string.item_ride -> {
                    "Prop.getCar"
                }
                else -> null
            }
            if (endpoint != null) {
                val request = addCommonParam(
                    httpClient
                        .get(endpoint, endpoint)
                )

                // The bag endpoint gets no paging. The other three receive the same page number
                // under both "p" and "page".
                if (itemTypeId != R.string.item_prop) {
                    request.params("p", page).params("page", page)
                }
                request.execute(wrapMyBagLog(itemTypeId, objCallback))
            }
        }

        /**
         * Uses the same endpoint mapping as the paged overload but sends no page parameters for
         * any type.
         */
        @JvmStatic
        fun getShopItemListWrapper(itemTypeId: Int, objCallback: HttpObjCallback) {
            val endpoint = when (itemTypeId) {
                R.string.item_prop -> {
                    "FunctionalItem.getMyBag"
                }
                R.string.item_garland -> {
                    "Prop.getGarland"
                }
                R.string.item_liang -> {
                    "Prop.getLiang"
                }
                R.string.item_ride -> {
                    "Prop.getCar"
                }
                else -> null
            }
            if (endpoint != null) {
                addCommonParam(
                    httpClient
                        .get(endpoint, endpoint)
                )
                    .execute(wrapMyBagLog(itemTypeId, objCallback))
            }
        }

        /**
         * 我的装扮 / 道具接口：分段打印完整返回。
         */
        private fun wrapMyBagLog(itemTypeId: Int, callback: HttpObjCallback): HttpObjCallback {
            // Callbacks for the three non-bag types are returned unchanged.
            if (itemTypeId != R.string.item_prop) {
                return callback
            }
            // Each overridden hook delegates to the wrapped callback, so loading dialogs,
            // login-invalid handling and lifecycle events behave as the caller defined them. Only
            // onSuccess and onError write a log line first.
            return object : HttpObjCallback() {
                override fun onSuccess(code: Int, msg: String?, info: String?) {
                    ShopHttpUtil.logLong("onSuccess code=$code msg=$msg info=$info")
                    callback.onSuccess(code, msg, info)
                }

                override fun onError() {
                    android.util.Log.e(MY_BAG_TAG, "onError")
                    callback.onError()
                }

                override fun onLoginInvalid() {
                    callback.onLoginInvalid()
                }

                override fun onStart() {
                    callback.onStart()
                }

                override fun onFinish() {
                    callback.onFinish()
                }

                override fun onNeedBindPhone() {
                    callback.onNeedBindPhone()
                }

                override fun createLoadingDialog(): android.app.Dialog? = callback.createLoadingDialog()

                override fun showLoadingDialog(): Boolean = callback.showLoadingDialog()

                override fun isUseLoginInvalid(): Boolean = callback.isUseLoginInvalid()
            }
        }

        private fun logLong(content: String) {
            // Chunk size in characters. A 7000-character message logs as "[0]" for characters
            // 0–2999, "[1]" for 3000–5999 and "[2]" for 6000–6999.
            val max = 3000
            // Messages up to the limit are logged once, with no part prefix.
            if (content.length <= max) {
                android.util.Log.e(MY_BAG_TAG, content)
                return
            }
            var i = 0
            var part = 0
            while (i < content.length) {
                // Clamps the last chunk to the end of the string so substring never reads past the
                // length.
                val end = (i + max).coerceAtMost(content.length)
                android.util.Log.e(MY_BAG_TAG, "[${part}] ${content.substring(i, end)}")
                part++
                i = end
            }
        }

        /**
         * 获取个人资料编辑信息
         */
        @JvmStatic
        fun getProfileEditInfo(objCallback: HttpObjCallback) {
            // Sends only uid and token, and passes the result to objCallback unchanged.
            addCommonParam(
                httpClient
                    .get("PropCard.getProfileEditInfo", "PropCard.getProfileEditInfo")
            )
                .execute(objCallback)
        }

    }
}
