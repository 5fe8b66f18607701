/*
 * Wraps the live room's server calls as static companion functions, which the @JvmStatic marks let
 * Java callers reach without a Companion qualifier. These cover room lifecycle, PK and link-mic
 * requests and replies, bonus claims, song ordering, room rules and PK gift ranks. Most requests
 * are built with buildReq from an API name plus chained params; the song calls post through
 * HttpClient directly and add uid and token from appConfig themselves. Replies either go unparsed
 * to the caller's HttpCallback or HttpObjCallback, or are parsed here with fastjson or JSONUtil
 * into beans passed to a BeanCallback or a Kotlin lambda.
 */
package com.torlera.live.http

import com.alibaba.fastjson.JSONObject
import com.torlera.common.bean.LiveSendGiftRecord
import com.torlera.common.bean.appConfig
import com.torlera.common.beanv2.LiveBean
import com.torlera.common.http.BeanCallback
import com.torlera.common.http.CommonHttpUtilX.Companion.buildReq
import com.torlera.common.http.HttpCallback
import com.torlera.common.http.HttpClient
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.live.beanv2.BonusResultBean
import com.torlera.live.beanv2.OrderSongBean
import java.util.Arrays

/**
 * Open subclass of LiveHttpUtil whose own members all live in the companion object, so nothing
 * here needs an instance.
 */
open class LiveHttpUtilX : LiveHttpUtil() {

    /**
     * The LINK_MIC_* values are distinct Int codes 1 to 5 for the outcome of a link-mic or PK
     * request; no function in this class reads them.
     */
    companion object {
        //连麦(或PK)同意
        const val LINK_MIC_AGREE = 1

        //连麦(或PK)拒绝
        const val LINK_MIC_REJECT = 2

        /**
         * Code 3 sits between reject (2) and disconnected (4) in the same numbering.
         */
        const val LINK_MIC_TIMEOUT = 3

        //连麦(或PK)对方已断开
        const val LINK_MIC_DISCONNECTED = 4

        //正在与另一人PK
        const val LINK_MIC_BUSY = 5

        /** Opens the anchor's room: answers stream, push, userSign and the room type. */
        @JvmStatic
        fun createRoom(roomType: Int, liveType: Int, typeVal: String?, title: String?, thumb: String?, callback: HttpCallback) {
            // Every argument is sent as given, nullable ones included; the reply reaches callback
            // unparsed.
            buildReq("Live.createRoom").params("room_type", roomType).params("type", liveType)
                .params("type_val", typeVal).params("title", title).params("thumb", thumb).execute(callback)
        }

        /** The anchor's room goes live (status 1) once the push runs. */
        @JvmStatic
        fun changeLive(stream: String?, status: Int, callback: HttpCallback) {
            // The status is sent exactly as passed, so the caller picks the value.
            buildReq("Live.changeLive").params("stream", stream).params("status", status).execute(callback)
        }

        /** Ends the anchor's room: answers votes, viewers and the length. */
        @JvmStatic
        fun stopRoom(stream: String?, callback: HttpCallback) {
            // Only the stream goes to the server; the callback gets the raw reply.
            buildReq("Live.stopRoom").params("stream", stream).execute(callback)
        }

        /** Other anchors live now that can be asked for a PK. */
        @JvmStatic
        fun getPkAnchorList(callback: HttpCallback) {
            buildReq("Livepk.getLiveList").execute(callback)
        }

        /** A room manager takes touid off its seat. */
        @JvmStatic
        fun closeUserVoiceMic(stream: String?, toUid: String?, callback: HttpCallback) {
            // The target is sent as touid, next to the room's stream.
            buildReq("Linkmic.userDownVoiceMic").params("stream", stream).params("touid", toUid).execute(callback)
        }

        /**
         * Sends the target anchor's uid as pkUid; the reply reaches objCallback as a single info
         * string.
         */
        @JvmStatic
        fun applyPK(pkUid: String, objCallback: HttpObjCallback) {
            buildReq("Livepk.setPK").params("pkUid", pkUid).execute(objCallback)
        }

        /**
         * The reply code goes out as status. The callback is empty and does not override onError,
         * so neither success nor failure reaches the caller.
         */
        @JvmStatic
        fun handlePKApply(reply: Int, pkUid: String) {
            buildReq("livepk.pkApplyStatus").params("status", reply)
                .params("pkUid", pkUid).execute(object : HttpObjCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: String?) {}
                })
        }

        /**
         * Sends the caller's own stream as stream and the other side's stream and uid as pkStream
         * and pkUid; as with handlePKApply, the outcome is dropped.
         */
        @JvmStatic
        fun handleLinkMicApply(reply: Int, myStream: String?, theirStream: String?, theirUid: String?) {
            buildReq("livepk.connectStatus").params("status", reply)
                .params("stream", myStream)
                .params("pkStream", theirStream)
                .params("pkUid", theirUid)
                .execute(object : HttpObjCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: String?) {
                    }
                })
        }

        /**
         * cb runs only when info is non-blank and parses to a BonusResultBean; otherwise the
         * caller is never called back.
         */
        @JvmStatic
        fun takeBonusTime(cb: BeanCallback<BonusResultBean>) {
            buildReq("redActive.receive").execute(object : HttpObjCallback() {
                override fun onSuccess(code: Int, msg: String?, info: String?) {
                    if (info.isNullOrBlank()) return
                    val bean = JSONUtil.parseObject(info, BonusResultBean::class.java) ?: return
                    cb.onResult(code, msg, bean)
                }
            })
        }

        /**
         * micStatus is nullable and is passed through to params unchecked; the empty callback
         * ignores the reply.
         */
        @JvmStatic
        fun controlLinkMicStatus(micStatus: Int?, mApplyStream: String?, mApplyUid: String?) {
            buildReq("livepk.senMicStatusMsg")
                .params("micState", micStatus)
                .params("stream", mApplyStream)
                .params("toUid", mApplyUid)
                .execute(object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                    }
                })
        }

        @JvmStatic
        fun getLiveByRoomNum(roomNumber: String?, beanCallback: BeanCallback<LiveBean>) {
            // The room number is sent under the key liveuid.
            buildReq("live.checkLiveStatus")
                .params("liveuid", roomNumber)
                .execute(object : HttpObjCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: String?) {
                        // runCatching catches both a parse failure and any exception thrown by
                        // beanCallback; in either case the exception is discarded and nothing more
                        // happens.
                        runCatching {
                            beanCallback.onResult(
                                code,
                                msg,
                                JSONObject.parseObject(info, LiveBean::class.java)
                            )
                        }
                    }

                    // A request error reaches the caller as code -1, an empty message and a null
                    // bean, so callers must handle null.
                    override fun onError() {
                        super.onError()
                        beanCallback.onResult(-1, "", null)
                    }
                })
        }


        //开始或结束播放点的歌
        @JvmStatic
        fun controlSongItem(songId: String, start: Boolean, cb: (Boolean) -> Unit) {
            // start picks the endpoint: true gives live.playMusicList, false gives
            // live.endPlayMusic; the same name is passed as both arguments to post.
            val apiName = if (start) "live.playMusicList" else "live.endPlayMusic"
            HttpClient.getInstance()
                .post(apiName, apiName)
                .params("uid", appConfig.uid)
                .params("token", appConfig.token)
                .params("id", songId)
                .execute(object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                        // Success means code 0. cb runs before the toast, and the toast appears
                        // only when msg is non-null.
                        cb.invoke(code == 0)
                        if (msg != null)
                            ToastUtil.show(msg)
                    }

                })
        }

        //获取点歌列表
        @JvmStatic
        fun getOrderSongList(stream: String?, cb: (List<OrderSongBean>) -> Unit) {
            HttpClient.getInstance()
                .post("live.liveMusicList", "live.liveMusicList")
                .params("uid", appConfig.uid)
                .params("token", appConfig.token)
                .params("stream", stream)
                .execute(object : HttpCallback() {
                    // Arrays.toString joins the info elements into one bracketed, comma-separated
                    // text, so two JSON object strings become a JSON array that parseArray can
                    // read.
                    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                        val records: List<OrderSongBean>? = JSONObject.parseArray(
                            Arrays.toString(info),
                            OrderSongBean::class.java
                        )
                        // A non-null list, even an empty one, goes to cb and skips the toast; only
                        // a null result shows msg instead.
                        records?.let {
                            cb.invoke(it)
                            return
                        }
                        ToastUtil.show(msg)
                    }

                })
        }

        //点歌
        @JvmStatic
        fun orderASong(stream: String?, position: Int, cb: (Boolean) -> Unit) {
            // position is sent as given, with no range check here.
            HttpClient.getInstance()
                .post("live.chooseMusic", "live.chooseMusic")
                .params("uid", appConfig.uid)
                .params("token", appConfig.token)
                .params("stream", stream)
                .params("position", position)
                .execute(object : HttpCallback() {
                    // cb gets code == 0 and msg is toasted whatever the result, unlike
                    // controlSongItem, which skips a null msg.
                    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                        cb.invoke(code == 0)
                        ToastUtil.show(msg)
                    }

                })
        }

        //开关 pk
        @JvmStatic
        fun toggleMusesMode(stream: String?, isOpen: Boolean, cb: (Boolean) -> Unit) {
            HttpClient.getInstance()
                .post("live.musicPkStatus", "live.musicPkStatus")
                .params("uid", appConfig.uid)
                .params("token", appConfig.token)
                .params("stream", stream)
                .params("status", if (isOpen) 1 else 0)
                .execute(object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                        cb.invoke(code == 0)
                        ToastUtil.show(msg)
                    }
                })
        }

        @JvmStatic
        fun getRoomRule(roomType: Int, cb: (String) -> Unit) {
            buildReq("live.liveMusicRuleInfo").params("room_type", roomType)
                .execute(object : HttpObjCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: String?) {
                        // A blank or null info toasts msg, and cb is not called.
                        if (info.isNullOrBlank()) {
                            ToastUtil.show(msg)
                            return
                        }
                        // If cb throws, it is called a second time with the exception's message; a
                        // null message becomes the text "null".
                        runCatching {
                            cb.invoke(info)
                        }.onFailure {
                            cb.invoke(it.message.toString())
                        }
                    }
                })
        }

        @JvmStatic
        fun getPKAmountRank(stream: String?, cb: BeanCallback<List<LiveSendGiftRecord>>) {
            buildReq("App.livepk.pkAmount").params("stream", stream)
                .execute(object : HttpCallback() {
                    // The list is built by the same Arrays.toString join as getOrderSongList, and
                    // the parse result goes to cb even when it is null.
                    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                        cb.onResult(
                            code,
                            msg,
                            JSONUtil.parseArray(Arrays.toString(info), LiveSendGiftRecord::class.java)
                        )
                    }
                })
        }
    }
}
