/*
 * Keeps live start blocked until camera and microphone are both granted. Each button asks for one
 * permission, and checkPermission runs on every resume and after a grant. It relabels granted
 * buttons and, once both are granted, returns LIVE_PERMISSION_GRANTED to the caller and closes.
 */
package com.torlera.live.activityv2

import android.Manifest
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.torlera.common.Constants
import com.torlera.common.interfaces.PermissionCallback
import com.torlera.common.utils.PermissionUtil
import com.torlera.live.R
import com.torlera.live.databinding.ActivityStartLiveNoPermissionBinding

/**
 * 直播无权限
 */
class StartLiveNoPermissionActivity : AppCompatActivity() {

    lateinit var binding: ActivityStartLiveNoPermissionBinding
    /**
     * Rechecks both permissions right after a grant, so the screen can close without waiting for
     * the next resume.
     */
    private val permissionCB = object : PermissionCallback() {
        override fun onAllGranted() {
            checkPermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartLiveNoPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnRequestCamera.setOnClickListener {
            PermissionUtil.checkPermission(
                this,
                R.string.need_camera_title,
                R.string.need_camera,
                permissionCB,
                Manifest.permission.CAMERA
            )
        }
        binding.btnRequestAudio.setOnClickListener {
            PermissionUtil.checkPermission(
                this,
                R.string.need_audio_title,
                R.string.need_audio,
                permissionCB,
                Manifest.permission.RECORD_AUDIO
            )
        }
        // Closing here sets no result, so the caller sees the default cancelled result.
        binding.btnClose.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        checkPermission()
    }

    /**
     * Reads the current grant state without prompting. For example, with camera granted and audio
     * not, only the camera button is relabelled and the screen stays open.
     */
    private fun checkPermission() {
        val cameraGranted = PermissionUtil.checkPermission(this, Manifest.permission.CAMERA)
        val audioGranted = PermissionUtil.checkPermission(this, Manifest.permission.RECORD_AUDIO)
        if (cameraGranted) {
            binding.btnRequestCamera.setText(R.string.permission_camera_granted)
        }
        if (audioGranted) {
            binding.btnRequestAudio.setText(R.string.permission_audio_granted)
        }
        if (cameraGranted && audioGranted) {
            setResult(Constants.LIVE_PERMISSION_GRANTED)
            finish()
        }
    }

}
