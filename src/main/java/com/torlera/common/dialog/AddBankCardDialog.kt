/*
 * Collects a card number and a bank type, then passes the result to onCardConfirm. Setting
 * cardInfoList builds the spinner adapter, and onStart later finds the views and attaches that
 * adapter and the listeners. Picking a spinner row stores the matching bean in selectedCard, and
 * confirm sends a copy of it. cardInfoList must be set before onStart, or the spinner gets no
 * adapter.
 */
package com.torlera.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import cn.qqtheme.framework.picker.OptionPicker

import com.torlera.common.R
import com.torlera.common.adapter.BankCardSelectAdaptor
import com.torlera.common.bean.BankCardBean
import com.torlera.common.utils.ScreenDimenUtil

class AddBankCardDialog(private val mContext: Context? = null) : DialogFragment() {
	var mView: View? = null
	var cardNo: TextView? = null
	var mSpinner: Spinner? = null
	var mConfirm: View? = null
	var mBankPicker: OptionPicker? = null
	var apt: BankCardSelectAdaptor? = null
	var onCardConfirm:((BankCardBean?)->Unit)? = null

	var cardInfoList : List<BankCardBean> = emptyList()
		set(value) {
			if (value.isNotEmpty()) {
				// Only the first non-empty list creates apt; later lists replace cardInfoList but
				// keep that adapter. An empty list leaves apt as it was, which is null if no list
				// was set before.
				apt = apt?:BankCardSelectAdaptor(mContext, value)
			}
			field = value
		}

	var selectedCard: BankCardBean? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		mView = inflater.inflate(R.layout.dialog_add_bank_card, container, false)
		return mView
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Recreated by the system, it has lost the card types and onCardConfirm, so it closes.
		if (savedInstanceState != null) dismissAllowingStateLoss()
	}

	override fun onStart() {
		super.onStart()
		resize()
		// Views and listeners are looked up and attached again on every onStart, for example after
		// returning from the background; if mView is null, nothing is bound.
		mView?.let {
			cardNo = it.findViewById(R.id.card_no_value)
			mSpinner = it.findViewById(R.id.card_type_value)
			mConfirm = it.findViewById(R.id.confirm)

			mSpinner?.adapter = apt
			mSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
				override fun onItemSelected(
					parent: AdapterView<*>?,
					view: View?,
					position: Int,
					l: Long
				) {
					// The spinner position indexes cardInfoList directly, so adapter rows must
					// follow the list order; position 2 picks the third bean.
					selectedCard = cardInfoList[position]
				}

				override fun onNothingSelected(parent: AdapterView<*>?) {
				}
			}

			mConfirm?.setOnClickListener {
				// Sends null if no card was selected; otherwise the typed number becomes cardNo
				// and the selected bank's id becomes typeId.
				onCardConfirm?.invoke(selectedCard?.copy(cardNo = cardNo?.text.toString(), typeId = selectedCard?.id))
			}
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return super.onCreateDialog(savedInstanceState)
	}

	// Widens the dialog window to 95% of the screen width.
	private fun resize() {
		val dimen = ScreenDimenUtil.getInstance()
		val lp:WindowManager.LayoutParams? = dialog?.window?.attributes
		lp?.width = (dimen.screenWidth * 0.95).toInt()
		dialog?.window?.setLayout(lp!!.width, lp.height);
	}
}
