/*
 * A bottom-anchored dialog with one switch that reads and writes appConfig.isSoundCardUserEnabled.
 * Each toggle stores the new value and then calls TRTCManager.configureAudioForMicPublisher so
 * that the audio setup picks it up.
 */
package com.torlera.live.dialogV2

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.torlera.common.bean.appConfig
import com.torlera.common.dialog.AbsDialogFragment
import com.torlera.live.R
import com.torlera.live.databinding.DialogLiveSoundCardBinding
import com.torlera.trtc.TRTCManager

class LiveSoundCardFragment : AbsDialogFragment() {
    
    override fun getLayoutId(): Int = R.layout.dialog_live_sound_card
    
    lateinit var binding: DialogLiveSoundCardBinding
    
    override fun getDialogStyle(): Int = R.style.dialog2
    override fun setWindowAttributes(window: Window?) {
        // The window must be non-null here. It is made full width and content height, pinned to
        // the bottom, and given a slide-up animation.
        window!!.apply {
            setWindowAnimations(R.style.bottomToTopAnim)
            attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
        }
    }
    
    override fun canCancel(): Boolean = true
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binds to mRootView, so that root view must already exist when this runs.
        binding = DialogLiveSoundCardBinding.bind(mRootView)
        
        // The stored state is applied before the listener is attached, so opening the dialog
        // neither writes the setting nor reconfigures audio.
        binding.soundCardUserSwitch.isChecked = appConfig.isSoundCardUserEnabled
        binding.soundCardUserSwitch.setOnCheckedChangeListener { _, isChecked ->
            appConfig.isSoundCardUserEnabled = isChecked
            // Reconfigure audio for the new setting
            TRTCManager.configureAudioForMicPublisher()
        }
    }
}
