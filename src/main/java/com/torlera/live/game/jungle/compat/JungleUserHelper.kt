package com.torlera.live.game.jungle.compat

/**
 * The user's diamond balance as the jungle game last saw it.
 */
object JungleUserHelper {
    private var userCoin = 0L

    /** Text that is not a number leaves the stored balance unchanged. */
    @JvmStatic
    fun setUserCoin(coin: String?) {
        coin?.trim()?.toBigDecimalOrNull()?.let { userCoin = it.toLong() }
    }

    @JvmStatic
    fun getUserCoin(): Long = userCoin
}
