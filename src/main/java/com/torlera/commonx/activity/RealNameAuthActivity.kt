/*
 * Runs real-name verification. Text watchers copy the name and ID number into RealNameVM on every
 * edit. The policy toggle only turns on after the user agrees in a dialog. onStart creates one
 * TxRealNameIdentUtil. On success its result is confirmed with the VM by order number and the
 * activity finishes; on failure a toast shows the reason. startIdent forwards the face parameters
 * to that util, so it has effect only after onStart, and onDestroy releases it.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import com.torlera.common.dialog.MustReadPolicyDialog
import com.torlera.common.utils.ToastUtil
import com.torlera.common.utils.TxRealNameIdentUtil
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ActivityRealnameBinding

class RealNameAuthActivity : CommonActivity<RealNameVM>() {
    lateinit var binding: ActivityRealnameBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_realname)
        binding.vm = initViewModel(RealNameVM::class.java)
        binding.inputRealName.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Reads the field's current text rather than s. Both hold the same content
                    // once the edit is done.
                    vm.realName.value = binding.inputRealName.text?.toString()
                }

            }
        )

        binding.inputIdNo.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    vm.idNo.value = binding.inputIdNo.text?.toString()
                }

            }
        )


        // The icon follows realNameChecked, so unchecking and agreeing both update it through this
        // one observer.
        vm.realNameChecked.observe(this) {
            binding.readPolicyBtn.setBackgroundResource(if (it) R.mipmap.icx_checked else R.mipmap.icx_unchecked)
        }
    }

    /**
     * Stays null until the first onStart, so startIdent and release are no-ops before then.
     */
    var realNameUtil: TxRealNameIdentUtil? = null

    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.auth_realname)
        // The elvis operator keeps a single instance across repeated onStart calls, so the result
        // callback is set only once.
        realNameUtil = realNameUtil ?: TxRealNameIdentUtil(this).apply {
            onIdentResult = { info ->
                if (info.isSuccess) {
                    vm.confirmRealNameAuth(info.orderNo) {
                        finish()
                    }
                } else {
                    // An empty reason is used when error or its reason is null.
                    ToastUtil.show(
                        getString(
                            R.string.auth_failed,
                            info.error?.reason ?: ""
                        )
                    )
                }
            }
        }

        // Unchecking takes effect at once without a dialog. Checking happens only through the
        // dialog's agree callback, so dismissing the dialog leaves the value unchanged.
        binding.policyGroup.setOnClickListener {
            if (vm.realNameChecked.value == true) {
                vm.realNameChecked.value = false
                return@setOnClickListener
            }
            showPolicy {
                vm.realNameChecked.value = true
            }
        }
    }

    fun startIdent(faceId: String, agreementNo: String, sign: String, nonce: String) {
        realNameUtil?.ident(faceId, agreementNo, sign, nonce)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy().
        realNameUtil?.release()
    }

    fun showPolicy(handleAgree: () -> Unit) {
        val dialog = MustReadPolicyDialog(
            com.torlera.common.bean.getAppConfig().config.faceIdentifyServiceUrl
        )
        dialog.titleId = R.string.face_ident_policy
        dialog.onAgree = {
            handleAgree()
        }
        // A fresh fragment transaction is created for each showing.
        dialog.safeShow(supportFragmentManager.beginTransaction())
    }
}
