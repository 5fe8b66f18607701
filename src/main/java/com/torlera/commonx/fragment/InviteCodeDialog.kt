/*
 * Prompts for an invite code, optionally prefilled from the constructor argument, and passes the
 * field's current text to onSubmitCode when submit is tapped; the listener is attached in onStart,
 * which runs after onCreateView has assigned binding.
 */
package com.torlera.commonx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.torlera.common.bean.getAppConfig
import com.torlera.commonx.databinding.DgInviteCodeBinding

class InviteCodeDialog(private val code: String? = null) : DialogFragment() {
    private lateinit var binding: DgInviteCodeBinding

    var onSubmitCode: ((inviteCode: String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DgInviteCodeBinding.inflate(inflater)

        code?.let {
            binding.inviteCode.setText(it)
        }

        // The field is locked only when a non-blank code was passed and isUsedOpenInstall is
        // false; for example, code "AB12" with the flag off leaves the field read-only, while a
        // null or blank code always keeps it editable.
        binding.inviteCode.isEnabled = getAppConfig().isUsedOpenInstall || code.isNullOrBlank()

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        binding.submitBtn.setOnClickListener {
            onSubmitCode?.invoke(binding.inviteCode.text.toString())
        }
    }
}
