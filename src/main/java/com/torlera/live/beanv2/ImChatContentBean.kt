/*
 * Holds one chat message's text and its sender's profile, mapped to JSON keys through fastjson
 * annotations. toLiveChatBean turns a parsed payload into the LiveChatBean used for chat display.
 * fromUser goes the other way and builds an outgoing payload from a UserBean and a text. The var
 * fields can be changed after construction, for example before the bean is converted.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField
import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.UserBean
import com.torlera.live.bean.LiveChatBean

data class ImChatContentBean(
    @JSONField(name = "id") val id: String?,
    @JSONField(name = "userName") val userName: String?,
    @JSONField(name = "avatar") val avatar: String?,
    @JSONField(name = "garland_url") val garlandUrl: String?,
    @JSONField(name = "levelI") val level: Int?,
    @JSONField(name = "liangname") val liangName: String?,
    @JSONField(name = "liang_url") val liangUrl: String?,
    @JSONField(name = "vip_type") val vipType: Int?,
    @JSONField(name = "contentChat") val contentChat: String?,
    @JSONField(name = "cp_level") var cpLevel: String?,
    @JSONField(name = "guardType") var guardType: Int?,
    @JSONField(name = "usertype") var userType: Int?,
    @JSONField(name = "icon") val icon: String?,
    @JSONField(name = "titleColor") val titleColor: String?,
    @JSONField(name = "type") var msgType: Int?,
    @JSONField(name = "guardian_type") var guardianType: Int?,
    @JSONField(name = "sex") val sex: Int?,
    @JSONField(name = "guardian_host_name") var guardianHostName: String?,
    @JSONField(name = "cp_host_name") var cpHostName: String?,
    @JSONField(name = "bubble_style") var bubbleStyle: String?,
    @JSONField(name = "auction_host_name") var auctionHostName: String?,
    @JSONField(name = "is_new_user") var isNewUser: Int?,
    ) {

    /**
     * Text and identity fields are copied even when they are null. The nullable numeric and extra
     * fields are copied only when they are non-null, so LiveChatBean keeps its own defaults for
     * the rest. userType and icon are never carried over.
     */
    fun toLiveChatBean(): LiveChatBean {
        val bean = LiveChatBean()
        bean.content = contentChat
        bean.userNiceName = userName
        bean.avatar = avatar
        bean.id = id
        bean.liangName = liangName
        bean.liangUrl = liangUrl
        bean.garland = garlandUrl
        bean.titleColor = titleColor
        // A payload without "type" yields bean.type == 0.
        bean.type = msgType ?: 0
        guardType?.let{bean.guardType = it}
        vipType?.let{bean.vipType = it}
        level?.let{bean.level = it}
        guardianType?.let{bean.guardianType = it}
        sex?.let{bean.sex = it}
        guardianHostName?.let { bean.guardianHostName = it }
        cpHostName?.let { bean.cpHostName = it }
        cpLevel?.let{bean.cpLevel = it}
        bubbleStyle?.let{bean.bubbleStyle = it}
        auctionHostName?.let { bean.auctionHostName = it }
        isNewUser?.let { bean.isNewUser = it }
        return bean
    }

    companion object {
        @JvmStatic
        fun fromUser(user: UserBean?, content: String?): ImChatContentBean {
            // A null user still gives a bean with content, but with null identity fields. msgType
            // is fixed at 0, and fields with no UserBean source stay null. isNewUser falls back to
            // CommonAppConfig's richUserBean when user is null, and becomes 1 only when isNewUser
            // is exactly true; otherwise, including when both are null, it is 0.
            return ImChatContentBean(
                id = user?.id,
                userName = user?.userNiceName, //display name
                avatar = user?.avatar,
                contentChat = content,
                garlandUrl = user?.garlandUrl,
                level = user?.level,
                liangName = user?.liangName,
                liangUrl = user?.liangUrl,
                vipType = user?.vipType,
                sex = user?.sex,
                cpLevel = user?.cpLevel,
                guardType = null,
                userType = null,
                icon = null,
                titleColor = null,
                msgType = 0,
                guardianType = null,
                guardianHostName = null,
                cpHostName = null,
                bubbleStyle = null,
                auctionHostName = null,
                isNewUser = if ((user ?: CommonAppConfig.getInstance().richUserBean)?.isNewUser == true) 1 else 0
            )
        }
    }

}
