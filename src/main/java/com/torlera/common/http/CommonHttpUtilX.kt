/*
 * Wraps each server endpoint the app calls in a static function on the companion object. Every
 * call goes through buildReq, which opens a POST request for a service name and adds paging
 * parameters; the function then attaches its own parameters and executes the request. Callers
 * either get their HttpCallback or HttpObjCallback passed straight to execute, or get a
 * BeanCallback or lambda fed with a fastjson-parsed bean or a Boolean taken from the response. Two
 * pieces of companion state stop repeats: analyzeMap records analysis types already uploaded, and
 * calledObtainMsg stops the login report from being sent a second time.
 */
package com.torlera.common.http

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.alibaba.fastjson.JSONObject
import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.CacheSVGABean
import com.torlera.common.bean.TeamBriefBean
import com.torlera.common.beanv2.RealNameOrderBean
import com.torlera.common.beanv2.SearchLiveDetailReq
import com.torlera.common.beanv2.SyInfoBean
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.common.utils.VersionUtil
import java.net.NetworkInterface
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommonHttpUtilX {

    companion object {

        /**
         * Keys are the analysis types already uploaded; the value is the type itself, and only a
         * key's presence is ever checked.
         */
        private val analyzeMap = mutableMapOf<String, String>()

        fun uploadAnalyzeInfo(type: String?, content: String?) {
            // Each type is sent at most once: a null or blank type is dropped, and the key is
            // stored before the request executes, whatever its outcome. For example, two calls
            // with type "a" send one request.
            if (analyzeMap[type] == null && !type.isNullOrBlank()) {
                analyzeMap[type] = type
                buildReq("home.analyzeWizard")
                    .params("type", type)
                    .params("log", content)
                    .execute(object : HttpObjCallback() {
                        // The response is not read.
                        override fun onSuccess(code: Int, msg: String?, info: String?) {

                        }
                    })
            }
        }

        @JvmStatic
        fun getBlockList(p: Int, cb: HttpCallback?) {
            // p goes to buildReq, which sends it as both "p" and "page".
            buildReq("App.user.blackList", p).execute(cb)
        }

        @JvmStatic
        fun removeFromBlockList(toUid: String?, cb: HttpCallback?) {
            buildReq("user.delBlack").params("touid", toUid).execute(cb)
        }

        /**
         * Like removeFromBlockList and deleteFriend, this sends the target user id as "touid" and
         * hands the caller's HttpCallback directly to execute.
         */
        fun addToBlockList(toUid: String?, cb: HttpCallback?) {
            buildReq("user.joinBlack").params("touid", toUid).execute(cb)
        }

        fun deleteFriend(toUid: String?, cb: HttpCallback?) {
            buildReq("user.delFriend").params("touid", toUid).execute(cb)
        }

        @JvmStatic
        fun getBeautyLicense(cb: (String?) -> Unit) {
            // On success the lambda gets the beautyLicense field that JSONUtil reads from info; on
            // error it gets an empty string.
            buildReq("Home.getBeautyLicense").execute(object : HttpObjCallback() {
                override fun onSuccess(code: Int, msg: String?, info: String?) {
                    val obj = JSONUtil.parseObject(info)
                    val license = JSONUtil.getStringOrNull(obj, "beautyLicense")
                    cb.invoke(license)
                }

                override fun onError() {
                    cb.invoke("")
                }
            })
        }

        @JvmStatic
        fun getSyInfo(cb: BeanCallback<Boolean>? = null) {
            // The try covers only building and executing the request. Exceptions thrown inside
            // onSuccess are caught by runCatching instead, and in both cases cb is not called.
            try {
                buildReq("App.Home.getSyInfo")
                    .params("code", CommonAppConfig.getPreserveUID())
                    .execute(object : HttpObjCallback() {
                        override fun onSuccess(code: Int, msg: String?, info: String?) {
                            kotlin.runCatching {

                                val bean = JSONObject.parseObject(info, SyInfoBean::class.java)
                                // mBigBang is true only when the bean's code is 1 and
                                // getVersionCode() is at least the config's versionCode, with a
                                // null config value treated as -1. For example, code 1, version
                                // 120 and config 118 give true, while config 125 gives false.
                                CommonAppConfig.mBigBang = bean.code == 1 &&
                                        CommonAppConfig.getVersionCode() >= (CommonAppConfig.getInstance().config.versionCode ?: -1)
                                // cb runs only after mBigBang is stored, so it receives the same
                                // value later readers see; a parse failure skips both steps.
                                cb?.onResult(code, msg, CommonAppConfig.mBigBang)
                            }
                        }
                    })
            } catch (_: Exception) {
            }
        }

        fun realName(cb: BeanCallback<RealNameOrderBean>) {
            buildReq("auth.onlyFaceAuth")
                .execute(object : HttpObjCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: String?) {
                        // Only onSuccess is overridden here. The parsed bean goes to cb together
                        // with the raw code and msg.
                        val bean = JSONObject.parseObject(info, RealNameOrderBean::class.java)
                        cb.onResult(code, msg, bean)
                    }
                })
        }

        fun deletePhoto(photoId: String, cb: BeanCallback<Boolean>) {
            buildReq("User.delPhotoAlbum")
                .params("photo_id", photoId)
                .execute(object : HttpObjCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: String?) {
                        // The server message is shown as a toast whatever the code; cb's Boolean
                        // is true only for code 0.
                        ToastUtil.show(msg)
                        cb.onResult(code, msg, code == 0)
                    }
                })
        }

        @JvmStatic
        fun unbindCP(cb: BeanCallback<Boolean>) {
            buildReq("User.cancelCp")
                .execute(object : HttpObjCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: String?) {
                        // The Boolean is true only when code is 0.
                        cb.onResult(code, msg, code == 0)
                    }
                });
        }

        @JvmStatic
        fun getTeamMember(searchTime: String? = null, searchKey: String?, page: Int? = null, cb: HttpCallback?) {
            buildReq("family.familyUserList", page)
                .params("search_time", searchTime)
                .params("search_key", searchKey)
                .execute(cb)
        }

        @JvmStatic
        fun getTeamBrief(cb: BeanCallback<TeamBriefBean>) {
            buildReq("family.familyWealth")
                .execute(object : HttpObjCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: String?) {
                        val bean = JSONObject.parseObject(info, TeamBriefBean::class.java)
                        cb.onResult(code, msg, bean)
                    }
                })
        }

        @JvmStatic
        fun cacheAllImage(cb: BeanCallback<CacheSVGABean>) {
            buildReq("home.cacheAllImage")
                .execute(object : HttpObjCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: String?) {
                        // This outer runCatching covers only creating and launching the coroutine;
                        // the work inside the coroutine is guarded by the inner runCatching.
                        kotlin.runCatching {
                            // Parsing and the callback run on a Default dispatcher thread, not the
                            // thread that delivered onSuccess, so callers must switch threads
                            // before touching UI. A parse failure inside the coroutine is
                            // swallowed, and the callback is then never invoked.
                            CoroutineScope(Dispatchers.Default).launch {
                                kotlin.runCatching {
                                    val bean = JSONObject.parseObject(info, CacheSVGABean::class.java)

                                    cb.onResult(code, msg, bean)
                                }
                            }
                        }
                    }
                })
        }


        @JvmStatic
        fun getLiveReportList(callback: HttpCallback?) {
            buildReq("Live.getReportClass").execute(callback)
        }

        @JvmStatic
        fun setReport(touid: String?, content: String?, callback: HttpCallback?) {
            buildReq("Live.setReport")
                .params("touid", touid)
                .params("content", content)
                .execute(callback)
        }

        @JvmStatic
        fun checkCanSendMsg(toUid: String?, cb: BeanCallback<Boolean>) {
            buildReq("user.canSendMsg")
                .params("touid", toUid)
                .execute(object : HttpObjCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: String?) {
                        // Only the exact info string "1" counts as allowed. Null, "0" or any other
                        // text gives false.
                        cb.onResult(code, msg, info != null && info == "1")
                    }
                })
        }

        /**
         * 构建请求
         *
         * @param serviceName 服务如 otherInfo
         * @param page 页码
         * @return IHttpRequest
         */
        @JvmStatic
        fun buildReq(serviceName: String, page: Int? = null): IHttpRequest {
            // The service name is passed as both arguments to post. apply returns the same
            // request, so callers can chain params. For example, page 2 adds p=2 and page=2, while
            // a null page adds neither.
            return HttpClient.getInstance().post(serviceName, serviceName).apply {
                page?.let {
                    params("p", it)
                    params("page", it)
                }
            }
        }

        /**
         * Becomes true once obtainSysMsg has executed its request; after that, further calls
         * return at once.
         */
        private var calledObtainMsg = false


        /**
         * 获得设备的 IP 地址
         */
        @JvmStatic
        private fun getLocalIpAddress(): String {
            try {
                // Walks every interface and its addresses in enumeration order and returns the
                // first non-loopback address whose text has no "::". If none qualifies, or
                // enumeration throws, the result is "Unknown".
                for (en in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (enumIpAddress in Collections.list(en.inetAddresses)) {
                        if (!enumIpAddress.isLoopbackAddress) {
                            var hostAddress = enumIpAddress.hostAddress
                            if (hostAddress != null && !hostAddress.contains("::")) {
                                return hostAddress
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return "Unknown"
        }

        @JvmStatic
        fun obtainSysMsg(context: Context) {
            // While logged out nothing is sent and the flag stays false, so a later call made
            // after login can still send the report.
            if (calledObtainMsg) return;
            if (CommonAppConfig.getInstance().isLogin) {
                val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                val uid = CommonAppConfig.getInstance().uid ?: ""

                val version = VersionUtil.getVersion() ?: ""
                val manufacturer = Build.MANUFACTURER ?: ""
                var model = Build.MODEL ?: ""
                // Builds the device name as "manufacturer model" when both are present, as
                // "Unknown" when model is empty, and as model alone otherwise. For example, M and
                // X give "M X", while an empty manufacturer and X give "X".
                model = if (manufacturer.isNotEmpty() && model.isNotEmpty()) "$manufacturer $model" else if (model.isEmpty()) "Unknown" else model
                val android = Build.VERSION.RELEASE ?: "Unknown"
                val ip = getLocalIpAddress()
                buildReq("home.loginMsg")
                    .params("channel", "guanwang")
                    .params("device_code", androidId)
                    .params("uid", uid)
                    .params("version", version)
                    .params("device", model)
                    .params("android", android)
                    .params("ip", ip)
                    .execute(object : HttpCallback() {
                        override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {

                        }
                    })
                // The flag is set right after execute is called, not in onSuccess, so a request
                // counts as sent regardless of its result.
                calledObtainMsg = true;
            }
        }

        @JvmStatic
        fun getTeamLiveDetail(req: SearchLiveDetailReq, cb: HttpObjCallback?) {
            // req.page flows into buildReq's paging parameters.
            buildReq("family.liveRecordDetail", req.page)
                .params("touid", req.toUid)
                .also {
                    val startTime = req.startTime;
                    // startTime and endTime are added only when they are non-blank, so an empty
                    // filter leaves the key out rather than sending an empty value. also returns
                    // the same request, which keeps the chain going.
                    if (!startTime.isNullOrBlank()) it.params("startTime", startTime)
                }
                .also {
                    val endTime = req.endTime;
                    if (!endTime.isNullOrBlank()) it.params("endTime", endTime)
                }
                .execute(cb)
        }

        @JvmStatic
        fun getTeamProfitDetail(req: SearchLiveDetailReq, cb: HttpObjCallback?) {
            // Unlike getTeamLiveDetail, this passes touid and showid to params as they are, with
            // no blank check.
            buildReq("family.profitDetail", req.page)
                .params("touid", req.toUid)
                .params("showid", req.showId)
                .execute(cb)
        }


    }

}
