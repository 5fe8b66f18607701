/*
 * Runs the screen where the user types a phone number to get a login code. onCreate connects the
 * layout to LogPhoneViewModel, builds the policy dialog, wires the clear and password-login
 * buttons, and turns the policy sentence into tappable links. onStart adds the observers: once
 * lastSendTime turns non-null after a code is sent, the screen forwards to code entry and closes
 * itself. A THIRD_TYPE_KEY extra in the intent switches the title to the bind-phone wording.
 * policyAgreed keeps the checkbox in step with the agreement.
 */
package com.torlera.commonx.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.torlera.common.CommonAppConfig
import com.torlera.common.activity.WebViewActivity
import com.torlera.common.utils.WordUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.forward
import com.torlera.commonx.common.forwardSendCode
import com.torlera.commonx.databinding.ActivityLogPhoneBinding
import com.torlera.commonx.fragment.PolicyDialog
import com.torlera.commonx.utils.StatusBarUtil

class LogPhoneActivity : CommonActivity<LogPhoneViewModel>() {
    companion object {
        /**
         * Public key for the screen's title, which callers can reference.
         */
        const val LOP_PHONE_TITLE_KEY = "LOP_PHONE_TITLE_KEY"
    }

    private lateinit var binding: ActivityLogPhoneBinding
    /**
     * Shown by the view model when the user asks for a code before accepting the policy.
     */
    var policyDialog: PolicyDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_log_phone)
        binding.vm = initViewModel(LogPhoneViewModel::class.java)
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
        // A new dialog is built only when none is held yet. Agreeing in it sets policyAgreed, and
        // the checkbox observer then ticks the box.
        policyDialog = policyDialog ?: PolicyDialog().apply {
            onAgree = {
                vm.policyAgreed.value = true
            }
        }
        // Empties the visible field and also resets phoneNum in the view model.
        binding.clearTextBtn.setOnClickListener {
            binding.inputPhoneNum.text.clear()
            vm.onClearText(it)
        }
        binding.readPolicy.text = getPrivacy()
        // ClickableSpan gets taps only with LinkMovementMethod set, and the transparent highlight
        // colour hides the tint shown while a link is pressed.
        binding.readPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.readPolicy.highlightColor = Color.TRANSPARENT

        binding.tvLogin.setOnClickListener {
            forward(LoginPwdActivity::class.java)
        }

        // The parent onCreate runs only after the binding and view model are in place.
        super.onCreate(savedInstanceState)
    }


    /**
     * Builds the policy sentence with each document title turned into a link. For each title
     * entry, only its first occurrence is spanned, across exactly its length. For example, a
     * 4-character title found at index 10 gets the span 10 to 14, with the end excluded. A title
     * that is not found adds no link.
     */
    private fun getPrivacy(): SpannableString {
        val readPolicy = WordUtil.getString(R.string.read_policy_auto)
        val privacyStr = WordUtil.getString(R.string.login_tip_003)
        val record = SpannableString(readPolicy)
        val p = SpannableString(privacyStr)
        val jsonArray = JSONArray()
        val policyItem = JSONObject()
        CommonAppConfig.getInstance().config
        policyItem.put("title", WordUtil.getString(R.string.login_tip_004))
        policyItem.put("url", "http://policy.example/portal/page/index?id=73")
        val protocolItem = JSONObject()
        protocolItem.put("title", WordUtil.getString(R.string.login_tip_005))
        protocolItem.put("url", "http://policy.example/portal/page/index?id=75")
        jsonArray.add(policyItem)
        jsonArray.add(protocolItem)
        // Make each document title in the text a link that opens its page
        for (i in 0 until jsonArray.size) {
            val msgItem = jsonArray.getJSONObject(i)
            val c = msgItem.getString("title")
            val clickableSpan = object : ClickableSpan() {
                // Sets the link colour and removes the default underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = -0xcc6612
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    // Each span captures its own entry, so a tap opens that entry's url.
                    WebViewActivity.forward(this@LogPhoneActivity, msgItem.getString("url"))
                }
            }
            var index = readPolicy.indexOf(c)
            if (index >= 0) {
                record.setSpan(clickableSpan, index, index + c.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            index = privacyStr.indexOf(c)
            if (index >= 0) {
                p.setSpan(clickableSpan, index, index + c.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return record
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the screen becomes visible. Removing the old observers first
        // stops several of them from forwarding and finishing at once.
        vm.lastSendTime.removeObservers(this)
        vm.lastSendTime.observe(this) {
            // The value starts as null, so nothing happens until a code request succeeds.
            if (it != null) {
                forwardSendCode(
                    vm.phoneNum.value ?: "",
                    vm.thirdTypeKey.value,
                    intent.getStringExtra("OPEN_ID_KEY")
                )
                finish()
            }

        }
        setHeadTitle(R.string.title_login_phone)
        // With the extra missing the value is null, so the login title set above stays.
        vm.thirdTypeKey.value = intent.getStringExtra("THIRD_TYPE_KEY")
        vm.thirdTypeKey.observe(this) {
            if (it != null) {
                setHeadTitle(R.string.bind_phone)
            }
        }
        vm.policyAgreed.observe(this) {
            binding.readPolicyBtn.isChecked = it
        }
    }
}
