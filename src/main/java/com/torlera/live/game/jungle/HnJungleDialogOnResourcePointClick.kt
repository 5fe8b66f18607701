/*
 * Forwards a successful bet to HnJungleDialog, mapping the resource name to its type; unmapped
 * names are dropped.
 */
package com.torlera.live.game.jungle

class HnJungleDialogOnResourcePointClick(private val dialog: HnJungleDialog) : HnJungleBetDialog.OnBetSuccessListener {

    override fun onBetSuccess(resourceName: String, betNum: Int) {
        JungleObject.RESOURCE_NAME_TO_RESOURCE_TYPE_MAP[resourceName]?.let { dialog.betOnResource(it, betNum) }
    }

}
