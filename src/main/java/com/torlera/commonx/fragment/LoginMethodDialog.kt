/*
 * Bottom sheet with three login rows and a close button. Tapping a row stores that view's id in
 * mSelectedItem and dismisses the sheet. onDismiss then reports the stored value to onClickItem,
 * so closing without a choice reports null.
 */
package com.torlera.commonx.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlera.commonx.databinding.FrgLoginMethodBinding

class LoginMethodDialog : BottomSheetDialogFragment() {
    lateinit var binding: FrgLoginMethodBinding
    var mSelectedItem: Int? = null
    var onClickItem: LoginMethodListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The report happens on every dismissal, before super.onDismiss.
        onClickItem?.onClickLoginItem(mSelectedItem)

        super.onDismiss(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrgLoginMethodBinding.inflate(inflater)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        binding.closeBtn.setOnClickListener { dismiss() }

        listOf(binding.logPhone, binding.logDouyin, binding.logWechat).forEach { view ->
            view.setOnClickListener {
                Log.e("AUTH", "click item id: ${view.id}")
                // The id must be stored before dismiss() so that onDismiss can report it.
                mSelectedItem = view.id
                dismiss()
            }
        }
    }
}
