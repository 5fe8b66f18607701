package com.torlera.beauty.fu

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.faceunity.nama.ui.FaceUnityView

/**
 * The beauty panel (FUUtil.addView): FaceUnity's controls bound to the app's beauty settings,
 * at the bottom of the screen; the settings are saved when it closes.
 */
class FUDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FaceUnityView(requireContext()).also { FUUtil.bindView(it) }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        FUUtil.save()
    }
}
