/*
 * Abstract bottom sheet that holds an item, an isCar flag, a list of audio files and a purchase
 * callback for subclasses; render is called from onViewCreated, so a subclass can touch its views
 * there.
 */
package com.torlera.commonx.fragment

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlera.common.bean.UserBean
import com.torlera.common.bean.UserFunItemBean
import com.torlera.common.bean.appConfig
import java.io.File

abstract class PropertyDialog : BottomSheetDialogFragment() {
    var itemData: UserFunItemBean? = null
    var isCar = false
    var mp3Files: MutableList<File> = ArrayList()
    var onPurchaseClick: ((item: UserFunItemBean, expired: Boolean) -> Unit)? = null
    /**
     * Read from appConfig once, when the dialog object is built, and not refreshed afterwards.
     */
    val userInfo: UserBean? = appConfig.userBean

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        render()
    }

    override fun onDestroy() {
        super.onDestroy()
        // deleteOnExit only marks each existing file for removal when the VM exits; runCatching
        // keeps one failing file from stopping the rest or breaking destroy.
        mp3Files.forEach {
            runCatching {
                if (it != null && it.exists()) it.deleteOnExit()
            }
        }
    }

    abstract fun render()
}
