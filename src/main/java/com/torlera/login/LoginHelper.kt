/*
 * Starts WeChat OAuth login through the open SDK's SendAuth request, but only if WeChat is
 * installed.
 */
package com.torlera.login

import com.torlera.common.utils.ToastUtil
import com.torlera.share.WXUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth

object LoginHelper {
    fun wechatLogin() {
        if (!WXUtils.getWxApi().isWXAppInstalled) {
            ToastUtil.show("请先安装微信")
            return
        }
        val req: SendAuth.Req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // WeChat echoes this state value back in the auth response.
        req.state = "dexin_wechat_login"
        WXUtils.getWxApi().sendReq(req)
    }
}
