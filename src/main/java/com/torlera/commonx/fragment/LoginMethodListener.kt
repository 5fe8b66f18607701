/*
 * Receives the tapped row's view id from LoginMethodDialog, or null when it closed without a
 * choice.
 */
package com.torlera.commonx.fragment

interface LoginMethodListener {
    fun onClickLoginItem(id: Int?)
}
