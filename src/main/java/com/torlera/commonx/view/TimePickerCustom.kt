package com.torlera.commonx.view

import android.app.Activity
import android.app.DatePickerDialog
import java.util.Calendar

/**
 * Birthday picker: a date dialog titled [title], starting 20 years back and ending today. The
 * month handed on is 1..12.
 */
class TimePickerCustom(
    private val activity: Activity,
    private val title: String,
    private val onPicked: (year: Int, month: Int, day: Int) -> Unit
) {
    fun show() {
        val now = Calendar.getInstance()
        val dialog = DatePickerDialog(
            activity,
            { _, year, month, dayOfMonth -> onPicked(year, month + 1, dayOfMonth) },
            now.get(Calendar.YEAR) - 20, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)
        )
        dialog.datePicker.maxDate = now.timeInMillis
        dialog.setTitle(title)
        dialog.show()
    }
}
