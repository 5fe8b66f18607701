/*
 * Policy-reading dialog built on CommonDialog. Tapping agree runs onAgree, if set, and then
 * dismisses. The listener is attached in onStart, after onCreateView has set binding.
 */
package com.torlera.commonx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torlera.commonx.databinding.DgReadPolicyBinding

class PolicyDialog : CommonDialog() {
    private lateinit var binding: DgReadPolicyBinding

    var onAgree: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DgReadPolicyBinding.inflate(inflater)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        binding.agreeBtn.setOnClickListener {
            onAgree?.invoke()
            dismiss()
        }
    }


}
