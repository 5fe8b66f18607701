/*
 * Shows a dialog where the user types an account and, on the confirm button, hands the typed text
 * to onConfirm. The title text comes from titleStrID, and the window is widened in onViewCreated.
 * Callers set titleStrID and onConfirm before showing, since neither is saved with the fragment's
 * state.
 */
package com.torlera.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.torlera.common.R
import com.torlera.common.databinding.DialogAddAlipayAccBinding
import com.torlera.common.utils.ScreenDimenUtil

class AddAlipayAccountDialog : DialogFragment() {
	var titleStrID = R.string.alipay_account
	lateinit var binding: DialogAddAlipayAccBinding
	var onConfirm: ((String) -> Unit)? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = DialogAddAlipayAccBinding.inflate(inflater, container, false)
		// The text is set in a posted runnable, so titleStrID is read when that runnable runs
		// rather than during inflation; a value assigned just after onCreateView still appears.
		binding.root.post { binding.accountPlatName.setText(titleStrID) }
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.confirm.setOnClickListener {
			onConfirm?.invoke(binding.alipayAccountTxt.text.toString())
		}
		resize()
	}

	// Widens the dialog window to 95% of the screen width.
	private fun resize() {
		val dimen = ScreenDimenUtil.getInstance()
		val lp = dialog?.window?.attributes
		lp?.width = (dimen.screenWidth * 0.95).toInt()
		dialog?.window?.setLayout(lp!!.width, lp.height)
	}
}
