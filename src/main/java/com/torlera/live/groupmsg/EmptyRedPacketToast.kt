/*
 * Toasts a fixed red-packet-rain-empty notice followed by the given content.
 */
package com.torlera.live.groupmsg

import com.torlera.common.utils.ToastUtil

fun showEmptyRedPacketToast(content: String) {
    ToastUtil.show("红包雨消息为空: $content")
}
