/*
 * Keeps the last Live.enterRoom reply; @Volatile makes writes visible across threads.
 */
package com.torlera.commonx.common.net

object QuadEnterRoomLog {

    @Volatile
    var lastBody: String? = null

}
