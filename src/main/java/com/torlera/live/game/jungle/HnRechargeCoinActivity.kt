/*
 * Forwards recharge requests to RouteUtil.forwardMyCoin with the caller's context.
 */
package com.torlera.live.game.jungle

import android.content.Context
import com.torlera.common.utils.RouteUtil

object HnRechargeCoinActivity {
    @JvmStatic
    fun luncher(context: Context) {
        RouteUtil.forwardMyCoin(context)
    }
}
