/*
 * Shared pickers for sex and date that report the user's choice through callbacks. The sex dialog
 * is kept in one static slot, and cancelDialog dismisses it and clears that slot.
 */
package com.torlera.common.dialog

import android.app.DatePickerDialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.torlera.common.R

/**
 * 日期 性别
 */
class SelectDialogUtil {
    companion object{


        private var mDialog : AlertDialog? =null

        fun selectSex(context: Context, onSelect :(Int)->Unit){
            // cancelDialog clears the slot first, so a new dialog is always built from context.
            cancelDialog()
            val d = getMDialog() ?: object : AlertDialog.Builder(context) {}
                .setItems(R.array.sex_picker_arr) { _, which ->
                     onSelect(if (which == 0) 2 else 1)


                }.create()

            setMDialog(d)
            getMDialog()?.show()
        }


        fun selectDate(context: Context,onDateSet: ((String)->Unit)? = null){
            cancelDialog()
            val d = DatePickerDialog(context)
            // The picker's month is zero-based, so March 5 arrives as month 2 and is reported as
            // "2024-03-5"; the day is not padded.
            d.setOnDateSetListener { _, year, month, dayOfMonth ->
                onDateSet?.invoke("$year-${(month+1).toString().padStart(2,'0')}-${dayOfMonth}")
            }
            d.show()
        }

        fun cancelDialog(){
            getMDialog()?.dismiss()
            setMDialog(null)
        }

        fun getMDialog(): AlertDialog? {
            return mDialog
        }

        fun setMDialog(dialog: AlertDialog?) {
            mDialog = dialog
        }


    }
}
