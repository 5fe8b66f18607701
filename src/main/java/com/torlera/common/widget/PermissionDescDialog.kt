/*
 * Shows a full-width dialog, 150 dp high and pinned to the top of the screen, with a title and
 * description given as string resource ids. A single static instance is kept. showDesc first
 * dismisses any added instance, adds a new dialog by fragment transaction and then sets the ids.
 * onActivityCreated then binds those ids into the layout.
 */
package com.torlera.common.widget

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.torlera.common.R
import com.torlera.common.databinding.DialogPermissionDescBinding
import com.torlera.common.dialog.AbsDialogFragment
import com.torlera.common.utils.DpUtil

class PermissionDescDialog : AbsDialogFragment() {

    lateinit var binding: DialogPermissionDescBinding
    var title: Int? = null
    var desc: Int? = null

    companion object {
        private var permissionDescDialog: PermissionDescDialog? = null
        @JvmStatic
        fun showDesc(activity: FragmentActivity, titleID: Int, descID: Int) {
            // dismissDesc only acts when the previous dialog is already added; one that is not yet
            // added is left in place and its reference is overwritten below.
            dismissDesc()
            permissionDescDialog = PermissionDescDialog()
            val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
            permissionDescDialog!!.let {
                fragmentTransaction.add(it, "permissionDescDialog").commitAllowingStateLoss()
            }
            // The commit is scheduled rather than run at once, so these ids are set before the
            // fragment's views are created and read in onActivityCreated.
            permissionDescDialog?.title = titleID
            permissionDescDialog?.desc = descID
        }

        @JvmStatic
        fun dismissDesc() {
            if (permissionDescDialog != null && permissionDescDialog!!.isAdded) {
                permissionDescDialog?.dismiss()
                permissionDescDialog = null
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_permission_desc
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    override fun setWindowAttributes(window: Window?) {
        // Requires a non-null window, since the !! throws otherwise.
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = DpUtil.dp2px(150)
        window.setGravity(Gravity.TOP)
        window.attributes = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding = DialogPermissionDescBinding.bind(mRootView)
        if (desc != null) {
            binding.desc.setText(desc!!)
        }
        if (title != null) {
            binding.title.setText(title!!)
        }
    }

    override fun canCancel(): Boolean {
        return true
    }
}
