/*
 * A bottom-anchored dialog with two switches, one for entry animations and one for gift
 * animations, each mirrored to its own flag in appConfig. Toggling only stores the flag and
 * nothing here reapplies it, so the change takes effect only where appConfig is read later.
 */
package com.torlera.live.dialogV2

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.torlera.common.bean.appConfig
import com.torlera.common.dialog.AbsDialogFragment
import com.torlera.live.R
import com.torlera.live.databinding.DialogLiveSoundEffectBinding

class LiveSoundEffectFragment : AbsDialogFragment() {
    
    override fun getLayoutId(): Int = R.layout.dialog_live_sound_effect
    
    lateinit var binding: DialogLiveSoundEffectBinding
    
    override fun getDialogStyle(): Int = R.style.dialog2
    override fun setWindowAttributes(window: Window?) {
        // The window must be non-null here. It is made full width and content height, pinned to
        // the bottom, and slides up.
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
        binding = DialogLiveSoundEffectBinding.bind(mRootView)
        
        // Each switch gets its stored value before its listener is attached, so setting the
        // initial state does not write back to appConfig.
        binding.enterAnimationSwitch.isChecked = appConfig.isLiveEnterAnimationEnabled
        binding.enterAnimationSwitch.setOnCheckedChangeListener { _, isChecked ->
            appConfig.isLiveEnterAnimationEnabled = isChecked
        }
        
        binding.giftAnimationSwitch.isChecked = appConfig.isLiveGiftAnimationEnabled
        binding.giftAnimationSwitch.setOnCheckedChangeListener { _, isChecked ->
            appConfig.isLiveGiftAnimationEnabled = isChecked
        }
    }
}
