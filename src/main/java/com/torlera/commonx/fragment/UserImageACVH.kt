/*
 * The holder used for activeType 1 items; its binding only calls the parent's binding.
 */
package com.torlera.commonx.fragment

import android.view.View
import com.torlera.main.bean.ActiveBean

class UserImageACVH(private val view: View): UserActivityViewHolder(view) {
    override fun setupData(data: ActiveBean) {
        super.setupData(data)
    }
}
