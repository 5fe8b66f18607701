/*
 * Holds one bonus result that fastjson reads from the JSON keys name, amount, imgUrl, describe and
 * type. The numeric type is the only field with behaviour: it is looked up in the companion table
 * to pick a string resource, and tested against a subset of codes.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField
import com.torlera.live.R
import java.io.Serializable

data class BonusResultBean(@field:JSONField(name = "name") val bonusName: String?,
                           @field:JSONField(name = "amount") val amount: String?,
                           @field:JSONField(name = "imgUrl") val icon: String?,
                           @field:JSONField(name = "describe") val description: String?,
                           @field:JSONField(name = "type") val bonusType: Int?) : Serializable {

    /**
     * Returns null when bonusType is null or not 901 to 905; for example, type 902 yields
     * R.string.redpack_cash.
     */
    fun bonusLocation(): Int? {
        bonusType?.let {
            return locationMap[it]
        }
        return null
    }

    /**
     * True only for gift (903), car (905) and garland (904); a null, diamond or cash type gives
     * false.
     */
    fun rich(): Boolean {
        return bonusType in arrayOf(BT_GIFT, BT_CAR, BT_GARLAND)
    }

    companion object {
        const val BT_DIAMOND = 901
        const val BT_CASH = 902
        const val BT_GIFT = 903
        const val BT_GARLAND = 904
        const val BT_CAR = 905
        val locationMap = mapOf(BT_DIAMOND to R.string.redpack_diamond,
                BT_CASH to R.string.redpack_cash,
                BT_GIFT to R.string.redpack_gift,
                BT_GARLAND to R.string.redpack_garland,
                BT_CAR to R.string.redpack_car)
    }
}
