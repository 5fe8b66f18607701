/*
 * Wraps the item-shop and badge/bubble endpoints of apiService in a view model. Each method builds
 * a request, picks an endpoint, wraps the call with callApiSingle or callForResultSingle, and
 * hands the flow to the inherited collect, which then drives the caller's callback. Buying and
 * using props route by whichever id is set on the shared BuyUsePropertyRequest. The badge and
 * bubble methods all build a BadgeBubbleRequest from the uid in CommonAppConfig, log the call, and
 * rethrow any failure after logging it. No state is kept between calls, so results reach callers
 * only through the callbacks.
 */
package com.torlera.commonx.activity

import android.util.Log
import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.BadgeBubbleListBean
import com.torlera.common.bean.BadgeBubbleRequest
import com.torlera.common.bean.BuyUsePropertyRequest
import com.torlera.common.bean.WearingInfoBean
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.net.ApiResult
import com.torlera.commonx.common.net.apiService
import com.torlera.commonx.common.net.callApiSingle
import com.torlera.commonx.common.net.callForResultSingle

class UserItemVM : CommonModel() {

    fun buyProperty(buyReq: BuyUsePropertyRequest, onNeedTopUp: () -> Unit, onResult: () -> Unit) {
        // The first non-null id wins. A request with both giftId and carId buys a prop card, and
        // buyLiang is reached only when giftId, garlandId and carId are all null.
        val call = when {
            buyReq.giftId != null -> callApiSingle { apiService.buyPropCard(buyReq) }
            buyReq.garlandId != null -> callApiSingle { apiService.buyGarland(buyReq) }
            buyReq.carId != null -> callApiSingle { apiService.buyCar(buyReq) }
            else -> callApiSingle { apiService.buyLiang(buyReq) }
        }
        collect(call) {
            // The Loading emission is no answer: a reload started on it raced the one after the buy.
            if (it is ApiResult.Loading) return@collect
            // The safe call on data makes a missing body fall through without a match. On code
            // 1009 the server's msg is shown and onNeedTopUp runs before onResult, so the caller
            // gets both callbacks in that order.
            if (it.data?.code == 1009) {
                ToastUtil.show(it.data.msg)
                onNeedTopUp()
            }
            // Runs for every non-Loading emission, success or failure alike.
            onResult()
        }
    }

    fun useProperty(buyReq: BuyUsePropertyRequest, onResult: () -> Unit) {
        // There is no giftId branch here, so a request carrying only a giftId, or no id at all,
        // goes to useLiang.
        val call = when {
            buyReq.garlandId != null -> callForResultSingle { apiService.useGarland(buyReq) }
            buyReq.carId != null -> callForResultSingle { apiService.useCar(buyReq) }
            else -> callForResultSingle { apiService.useLiang(buyReq) }
        }
        // The result is not inspected, and onResult runs for each emission that collect passes on.
        collect(call) {
            onResult()
        }
    }

    companion object {
        private const val TAG = "UserItemVM"
    }
    
    /**
     * 获取用户可用的徽章和气泡列表
     */
    fun getUserAvailableBadgeBubbles(onResult: (BadgeBubbleListBean?) -> Unit) {
        // The uid is read on every call rather than cached.
        val uid = CommonAppConfig.getInstance().uid.toInt()
        Log.d(TAG, "getUserAvailableBadgeBubbles - uid: $uid")
        
        val request = BadgeBubbleRequest(uid)
        val call = callApiSingle { 
            Log.d(TAG, "调用API: getUserAvailableBadgeBubbles")
            Log.d(TAG, "请求参数: uid=$uid")
            // Exceptions are logged and then rethrown, so callApiSingle still sees the failure
            // instead of a response.
            try {
                val response = apiService.getUserAvailableBadgeBubbles(request)
                Log.d(TAG, "API响应状态码: ${response.code()}")
                // Retrofit's body() is null for non-2xx responses, so only parsed bodies are
                // logged.
                if (response.body() != null) {
                    Log.d(TAG, "解析后的对象: ${response.body()}")
                }
                response
            } catch (e: Exception) {
                Log.e(TAG, "API调用异常: ${e.message}", e)
                throw e
            }
        }
        collect(call) { result ->
            Log.d(TAG, "API返回结果: ${result.toString()}")
            // Branches on data, not on the ApiResult kind. Any emission carrying data passes its
            // info, which may itself be null, and every other emission passes null.
            if (result.data != null) {
                onResult(result.data.info)
            } else {
                Log.w(TAG, "API调用失败，返回空数据")
                onResult(null)
            }
        }
    }
    
    /**
     * 获取用户佩戴信息
     */
    fun getUserWearingInfo(onResult: (WearingInfoBean?) -> Unit) {
        val uid = CommonAppConfig.getInstance().uid.toInt()
        Log.d(TAG, "getUserWearingInfo - uid: $uid")
        
        val request = BadgeBubbleRequest(uid)
        val call = callApiSingle { 
            Log.d(TAG, "调用API: getUserWearingInfo")
            Log.d(TAG, "请求参数: uid=$uid")
            try {
                val response = apiService.getUserWearingInfo(request)
                Log.d(TAG, "API响应状态码: ${response.code()}")
                if (response.body() != null) {
                    Log.d(TAG, "解析后的对象: ${response.body()}")
                }
                response
            } catch (e: Exception) {
                Log.e(TAG, "API调用异常: ${e.message}", e)
                throw e
            }
        }
        collect(call) { result ->
            Log.d(TAG, "API返回结果: ${result.toString()}")
            // Only Success passes info. Every other kind reports null, and a Success without data
            // also yields null, so the callback cannot tell these cases apart.
            when (result) {
                is ApiResult.Success -> {
                    onResult(result.data?.info)
                }
                else -> {
                    Log.w(TAG, "API调用失败，返回空数据")
                    onResult(null)
                }
            }
        }
    }

    /**
     * 设置用户佩戴的铭牌/佩戴
     */
    fun setUserWearingBadge(
        badgeTouid: Int,
        badgeType: Int,
        badgeId: Int,
        auctionId: Int,
        onResult: () -> Unit
    ) {
        val uid = CommonAppConfig.getInstance().uid.toInt()
        // Only the badge fields are filled here: id carries badgeId and auction_id carries
        // auctionId, alongside the target uid and badgeType.
        val request = BadgeBubbleRequest(uid).apply {
            this.badgeTouid = badgeTouid
            this.badgeType = badgeType
            this.id = badgeId
            this.auction_id = auctionId
        }

        Log.d(TAG, "=== 设置铭牌佩戴接口调用 ===")
        Log.d(TAG, "请求参数 - uid: $uid, badgeTouid: $badgeTouid, badgeType: $badgeType")
        Log.d(TAG, "请求对象==: $request")

        val call = callForResultSingle {
            try {
                val response = apiService.setUserWearingBadge(request)
                Log.d(TAG, "设置铭牌佩戴API响应状态码: ${response.code()}")
                Log.d(TAG, "设置铭牌佩戴API响应体: ${response.body()}")
                if (response.body() != null) {
                    Log.d(TAG, "解析后的对象: ${response.body()}")
                }
                response
            } catch (e: Exception) {
                Log.e(TAG, "设置铭牌佩戴API调用异常: ${e.message}", e)
                throw e
            }
        }
        // onResult receives no outcome and fires on success and failure alike.
        collect(call) { result ->
            Log.d(TAG, "设置铭牌佩戴API返回结果: ${result.toString()}")
            onResult()
        }
    }

    /**
     * 设置用户佩戴的气泡
     */
    fun setUserWearingBubble(
        bubbleTouid: Int,
        badgeType: Int,
        onResult: () -> Unit
    ) {
        val uid = CommonAppConfig.getInstance().uid.toInt()
        // Only bubbleTouid and badgeType are set. The id and auction_id fields stay as
        // BadgeBubbleRequest(uid) leaves them.
        val request = BadgeBubbleRequest(uid).apply {
            this.bubbleTouid = bubbleTouid
            this.badgeType = badgeType
        }

        Log.d(TAG, "=== 设置气泡佩戴接口调用 ===")
        Log.d(TAG, "请求参数 - uid: $uid, bubbleTouid: $bubbleTouid, badgeType: $badgeType")
        Log.d(TAG, "请求对象: $request")

        val call = callForResultSingle {
            try {
                val response = apiService.setUserWearingBubble(request)
                Log.d(TAG, "设置气泡佩戴API响应状态码: ${response.code()}")
                Log.d(TAG, "设置气泡佩戴API响应体: ${response.body()}")
                if (response.body() != null) {
                    Log.d(TAG, "解析后的对象: ${response.body()}")
                }
                response
            } catch (e: Exception) {
                Log.e(TAG, "设置气泡佩戴API调用异常: ${e.message}", e)
                throw e
            }
        }
        // As with the badge call, the callback fires for every emission without reporting whether
        // the change succeeded.
        collect(call) { result ->
            Log.d(TAG, "设置气泡佩戴API返回结果: ${result.toString()}")
            onResult()
        }
    }
}
