package com.torlera.commonx.view

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** A titled list dialog of [options]; the index picked is handed on. */
open class OptionPickerCustom(
    private val activity: Activity,
    private val title: String,
    private val options: Array<String>,
    private val onPicked: (Int) -> Unit
) {
    fun show() {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(options) { dialog, which ->
                dialog.dismiss()
                onPicked(which)
            }
            .show()
    }
}

/** Height in cm, 140..220; the height itself is handed on. */
class HeghtPickerCustom(activity: Activity, title: String, onPicked: (Int) -> Unit) :
    OptionPickerCustom(activity, title, Array(81) { "${it + 140}cm" }, { onPicked(it + 140) })

/** Education, index 0..7 in the order the profile page lists them. */
class EduPickerCustom(activity: Activity, title: String, onPicked: (Int) -> Unit) :
    OptionPickerCustom(
        activity, title, arrayOf("小学", "初中", "中专", "高中", "专科", "本科", "硕士", "博士"), onPicked
    )

/** Job, index 0..13 in the order the profile page lists them. */
class JobPickerCustom(activity: Activity, title: String, onPicked: (Int) -> Unit) :
    OptionPickerCustom(
        activity, title, arrayOf(
            "影视/娱乐", "文化/艺术", "金融/投资", "IT/互联网", "医药/健康", "健身/美容", "媒体/公关",
            "商业/零售", "工业/制造业", "教育/科研", "自由职业者", "模特", "学生", "其他"
        ), onPicked
    )
