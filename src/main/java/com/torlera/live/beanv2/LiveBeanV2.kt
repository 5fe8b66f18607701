package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

/***
 * 直播房间信息
 */
data class LiveBeanV2(
    @JSONField(name = "uid")
    val anchorUid: String? = null, //主播uid
    @JSONField(name = "title")
    val title: String? = null, //直播标题
    @JSONField(name = "viewer")
    val viewerList: List<ViewerBean>? = null, //用户列表
    @JSONField(name = "user_nickname")
    val nickName: String? = null, //主播昵称
    @JSONField(name = "thumb")
    val thumb: String? = null, //主播头像
    @JSONField(name = "stream")
    val stream: String? = null, //直播流名称
    @JSONField(name = "pull")
    val pull: String? = null, //直播流地址
    @JSONField(name = "province")
    val province: String? = null, //直播城市
)
