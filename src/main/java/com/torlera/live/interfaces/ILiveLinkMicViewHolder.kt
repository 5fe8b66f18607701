package com.torlera.live.interfaces

import android.view.ViewGroup

/**
 * A player that gives the link-mic / PK presenters the container the other anchor's video goes in.
 */
interface ILiveLinkMicViewHolder {
    fun getPkContainer(): ViewGroup?
}
