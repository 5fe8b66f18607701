/*
 * Builds paged relation-list requests and hands each reply to the given callback. The companion
 * constants are the service names passed as tpe, and every request carries the current uid and
 * token from appConfig, the page and any search text.
 */
package com.torlera.commonx.repository

import com.torlera.common.bean.appConfig
import com.torlera.common.http.HttpCallback
import com.torlera.common.http.HttpClient

class RelationRepo {

    companion object{
        const val QUERY_FOLLOW = "User.followsList"

        const val QUERY_FANS = "User.fansList"

        const val QUERY_GUEST = "user.recommendList"

        const val QUERY_FRIEND = "User.friendList"

        const val QUERY_VISIT = "User.visitorList"
    }

    // 查询关系列表
    fun queryRelation(tpe: String = QUERY_FOLLOW, query: String? = null, p: Int, callback: HttpCallback?) {
        // Every list type shares the tag getAtFriendList, whichever service tpe names.
        HttpClient.getInstance().get(tpe, "getAtFriendList").params("uid", appConfig.uid).params("token", appConfig.token)
            .params("search", query)
            .params("p", p)
            .apply {
                query?.let {
                    params("search", it)
                }
            }
            .execute(callback)
    }
}
