/*
 * A labelled form row that inflates its binding into itself and shows an item's display name and
 * value. Assigning itemBean refreshes both text views, and a null item clears them. Assigning
 * onClick installs a click listener that passes along whichever itemBean is current when the row
 * is tapped.
 */
package com.torlera.commonx.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.torlera.common.bean.UserBaseInfoFormItemBean
import com.torlera.commonx.databinding.ItemBaseInfoFormBinding

class BaseInfoForm(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    val binding = ItemBaseInfoFormBinding.inflate(LayoutInflater.from(context), this, true)
    var formName: TextView = binding.formName
    var formValue: TextView = binding.formValue
    var formKey: String? = "tag"
    var itemBean: UserBaseInfoFormItemBean? = null
        set(value) {
            formName?.text = value?.displayName
            formValue?.text = value?.value
            field = value
        }

    var onClick: ((UserBaseInfoFormItemBean?) -> Unit)? = null
        set(value) {
            setOnClickListener {
                value?.invoke(itemBean)
            }
            field = value
        }

}
