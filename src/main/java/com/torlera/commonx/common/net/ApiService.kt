/*
 * Declares the Retrofit endpoints of one backend that picks its handler from the service query
 * parameter, so every call posts to the base URL with only the service name changing. Nearly all
 * methods are suspend functions returning a Retrofit Response around HttpResult, so the caller
 * checks both the HTTP status and the envelope. Inputs travel either as a body serialized by the
 * configured converter through @Body, or as extra URL query pairs through @QueryMap. The single
 * Flow-returning method lets callers observe the config request as a stream of states instead of
 * awaiting it.
 */
package com.torlera.commonx.common.net

import com.torlera.common.bean.AddAccountReq
import com.torlera.common.bean.BadgeBubbleListBean
import com.torlera.common.bean.BadgeBubbleRequest
import com.torlera.common.bean.BankCardBean
import com.torlera.common.bean.BuyUsePropertyRequest
import com.torlera.common.bean.CheckSignBean
import com.torlera.common.bean.ConfigBean
import com.torlera.common.bean.GetOrderReq
import com.torlera.common.bean.OrderInfoBean
import com.torlera.common.bean.PayInfoBean
import com.torlera.common.bean.PaySuccessNotifyReq
import com.torlera.common.bean.PurchaseDiamondWrapper
import com.torlera.common.bean.QueryUserInfoResultBean
import com.torlera.common.bean.ShareInfo
import com.torlera.common.bean.UploadPhotoAlbumBean
import com.torlera.common.bean.VipCenterBean
import com.torlera.common.bean.WearingInfoBean
import com.torlera.common.bean.WithDrawRequest
import com.torlera.common.bean.WithDrawTimes
import com.torlera.common.bean.WithdrawInfo
import com.torlera.common.beanv2.AuthStatusBean
import com.torlera.common.beanv2.RealNameOKRequest
import com.torlera.common.beanv2.RealNameOrderBean
import com.torlera.common.beanv2.RealNameRequest
import com.torlera.commonx.common.GetRandomNameResult
import com.torlera.commonx.common.HttpResult
import com.torlera.commonx.common.UpdateUserInfoResult
import com.torlera.commonx.common.model.GuardianListInfo
import com.torlera.commonx.common.model.GuardianStatsResponse
import com.torlera.commonx.common.model.IncomeSumBean
import com.torlera.commonx.common.model.UserBeanX
import com.torlera.live.beanv2.EnterRoomBean
import com.torlera.live.beanv2.EnterRoomReq

import com.github.nikolaymenzhulin.flow_response_retrofit_adapter.response.Response as FlowResponse

import kotlinx.coroutines.flow.Flow

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ApiService {
    /**
     * Profile fields go as query pairs appended after service=Login.UpdateUserInfo, not in the
     * body; an empty map sends only the service name.
     */
    @POST("?service=Login.UpdateUserInfo")
    suspend fun updateUserInfo(@QueryMap updateUserInfoBean: Map<String, String>): Response<HttpResult<UpdateUserInfoResult>>

    /**
     * With Unit? as the data type, callers of this and the other Unit? endpoints get no payload
     * back, only the envelope and HTTP status.
     */
    @POST("?service=User.bindBank")
    suspend fun bindBankCard(@Body bindBean: BankCardBean): Response<HttpResult<Unit?>>

    /**
     * The WeChat and Alipay calls share AddAccountReq, so only the service name decides which kind
     * of account is added.
     */
    @POST("?service=user.addWxAccount")
    suspend fun addWechatAccount(@Body req: AddAccountReq): Response<HttpResult<Unit?>>

    @POST("?service=user.addAliAccount")
    suspend fun addAlipayAccount(@Body req: AddAccountReq): Response<HttpResult<Unit?>>

    @POST("?service=User.myBank")
    suspend fun getMyBankCards(): Response<HttpResult<Array<BankCardBean>>>

    @POST("?service=User.bankType")
    suspend fun getBankCardTypes(): Response<HttpResult<Array<BankCardBean>>>

    @POST("?service=User.cashVotes")
    suspend fun withdrawToCash(@Body bindBean: WithDrawRequest): Response<HttpResult<Unit?>>

    /**
     * This and getWithDrawInfo both post to cashIndex, differing only in the letter case of the
     * class part, and decode the reply into different types: WithDrawTimes here, WithdrawInfo
     * there.
     */
    @POST("?service=user.cashIndex")
    suspend fun getWithdrawTimes(): Response<HttpResult<WithDrawTimes>>

    @POST("?service=User.GetBalance")
    suspend fun getBalanceInfo(): Response<HttpResult<Array<PayInfoBean>>>

    @POST("?service=pay.paySyncBack")
    suspend fun notifyPaid(@Body req: PaySuccessNotifyReq): Response<HttpResult<Unit?>>

    @POST("?service=User.cashIndex")
    suspend fun getWithDrawInfo(): Response<HttpResult<WithdrawInfo>>

    /**
     * The buy and use calls for Liang, cars, garlands and prop cards all take
     * BuyUsePropertyRequest; the service name alone selects the item kind and whether it is bought
     * or applied.
     */
    @POST("?service=prop.buyLiang")
    suspend fun buyLiang(
        @Body body: BuyUsePropertyRequest
    ): Response<HttpResult<Unit?>>

    @POST("?service=Prop.useLiang")
    suspend fun useLiang(
        @Body body: BuyUsePropertyRequest
    ): Response<HttpResult<Unit?>>

    @POST("?service=prop.buyCar")
    suspend fun buyCar(
        @Body body: BuyUsePropertyRequest
    ): Response<HttpResult<Unit?>>

    @POST("?service=Prop.useCar")
    suspend fun useCar(
        @Body body: BuyUsePropertyRequest
    ): Response<HttpResult<Unit?>>

    @POST("?service=Prop.buyGarland")
    suspend fun buyGarland(
        @Body body: BuyUsePropertyRequest
    ): Response<HttpResult<Unit?>>

    @POST("?service=Prop.wearGarland")
    suspend fun useGarland(
        @Body body: BuyUsePropertyRequest
    ): Response<HttpResult<Unit?>>

    @POST("?service=PropCard.buy")
    suspend fun buyPropCard(
        @Body body: BuyUsePropertyRequest
    ): Response<HttpResult<Unit?>>

    /**
     * The order bean is nullable inside the envelope, so callers must null-check it before reading
     * its fields.
     */
    @POST("?service=auth.faceAuth")
    suspend fun getRealNameIdentOrder(@Body body: RealNameRequest): Response<HttpResult<RealNameOrderBean?>>

    @POST("?service=auth.authSuccess")
    suspend fun confirmRealNameAuth(@Body body: RealNameOKRequest): Response<HttpResult<Unit?>>

    @POST("?service=auth.authStatus")
    suspend fun getAllAuthStatus(): Response<HttpResult<AuthStatusBean?>>

    /**
     * LoggingInterceptor also stores the raw reply of this call, because it matches Live.enterRoom
     * in the request URL.
     */
    @POST("?service=Live.enterRoom")
    suspend fun enterRoom(@Body req: EnterRoomReq): Response<HttpResult<Array<EnterRoomBean>>>

    @POST("?service=UserCoin.votesBuyCoin")
    suspend fun buyCoin(@Body query: Map<String, String>): Response<HttpResult<Unit?>>

    @POST("?service=User.userCenter")
    suspend fun getVipUserCenter(): Response<HttpResult<VipCenterBean?>>

    /**
     * Here, as in getVotesIncome, getPersonalHome and getGuardianStats, each map entry becomes a
     * URL query pair added after the service parameter.
     */
    @POST("?service=Guardian.getHostGuardianList")
    suspend fun getHostGuardianList(
        @QueryMap query: Map<String, String>
    ): Response<HttpResult<GuardianListInfo?>>

    @POST("?service=UserVotes.votesIncome")
    suspend fun getVotesIncome(@QueryMap query: Map<String, String>): Response<HttpResult<IncomeSumBean?>>

    /**
     * The GuardianBadgeSimple calls all share BadgeBubbleRequest: the reads return available
     * bubbles or wearing info, and the writes return no payload.
     */
    @POST("?service=GuardianBadgeSimple.getUserAvailableBadgeBubbles")
    suspend fun getUserAvailableBadgeBubbles(@Body req: BadgeBubbleRequest): Response<HttpResult<BadgeBubbleListBean?>>

    @POST("?service=UserCoin.toBuyCoin")
    suspend fun getPayOrder(@Body req: GetOrderReq): Response<HttpResult<OrderInfoBean?>>

    @POST("?service=UserCoin.bugCoin")
    suspend fun getBuyCoin(): Response<HttpResult<PurchaseDiamondWrapper?>>

    @POST("?service=UserCoin.exchangeCoin")
    suspend fun getExchangeCoin(): Response<HttpResult<PurchaseDiamondWrapper?>>

    @POST("?service=User.PersonalHome")
    suspend fun getPersonalHome(@QueryMap query: Map<String, String>): Response<HttpResult<UserBeanX?>>

    @POST("?service=GuardianBadgeSimple.getUserWearingInfo")
    suspend fun getUserWearingInfo(@Body req: BadgeBubbleRequest): Response<HttpResult<WearingInfoBean?>>

    @POST("?service=GuardianBadgeSimple.setUserWearingBadge")
    suspend fun setUserWearingBadge(@Body req: BadgeBubbleRequest): Response<HttpResult<Unit?>>

    @POST("?service=GuardianBadgeSimple.setUserWearingBubble")
    suspend fun setUserWearingBubble(@Body req: BadgeBubbleRequest): Response<HttpResult<Unit?>>
    @POST("?service=GuardianBadgeSimple.updateUserCpBadgeBubble")
    suspend fun updateUserCpBadgeBubble(@Body req: BadgeBubbleRequest): Response<HttpResult<Unit?>>

    @POST("?service=agent.agentIndex")
    suspend fun getShareAgentIndex(): Response<HttpResult<ShareInfo?>>

    @POST("?service=user.uploadPhotoAlbum")
    suspend fun uploadPhotoAlbum(@Body uploadBean: UploadPhotoAlbumBean): Response<HttpResult<String?>>

    @POST("?service=User.userBaseInfo")
    suspend fun getUserBaseInfo(): Response<HttpResult<QueryUserInfoResultBean?>>

    /**
     * Both sign calls send a Map body and decode the reply into the same nullable CheckSignBean.
     */
    @POST("?service=EgongH5SignApi.startSign")
    suspend fun startEgongH5Sign(@Body body: Map<String, String>): Response<HttpResult<CheckSignBean?>>

    @POST("?service=EgongH5SignApi.checkSign")
    suspend fun checkEgongH5Sign(@Body body: Map<String, String>): Response<HttpResult<CheckSignBean?>>

    @POST("?service=User.updateBaseInfo")
    suspend fun updateUserBaseInfo(@Body body: Map<String, String>): Response<HttpResult<String?>>

    /**
     * Array<ConfigBean?> allows null elements, so each entry needs its own null check in addition
     * to the array itself.
     */
    @POST("?service=Home.getConfig")
    suspend fun getConfig(): Response<HttpResult<Array<ConfigBean?>>>

    @POST("?service=Guardian.getGuardianStats")
    suspend fun getGuardianStats(@QueryMap query: Map<String, String>): Response<HttpResult<GuardianStatsResponse?>>

    /**
     * This method is not suspend, so Retrofit builds the Flow through the
     * flow_response_retrofit_adapter call adapter, which must be registered; it wraps the same
     * Home.getConfig request in that library's Response states.
     */
    @POST("?service=Home.getConfig")
    fun getConfigState(): Flow<FlowResponse<HttpResult<Array<ConfigBean?>>>>

    @POST("?service=Login.RandNickname")
    suspend fun getRandomNickName(): Response<HttpResult<GetRandomNameResult?>>

    companion object {
        // prefix equals the text that starts every @POST path above, but the annotations spell it
        // out as literals rather than referencing it.
        const val prefix = "?service="
    }

}

/**
 * Returns apiService as it stands, so every caller shares the same reference until apiService is
 * reassigned.
 */
fun getApiService(): ApiService = apiService
