/*
 * Builds the invite screen from the view model's shareInfoData. Each emission rebuilds one centred
 * TextView per code character, shows the inviter's nickname and rewires the copy button to the new
 * code. The QR image comes from a separate getQrCode request and is loaded into qrCode. The share
 * button opens ShareDialog through XPopup. The guest entry passes its own current text on to the
 * guest list screen.
 */
package com.torlera.commonx.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.lxj.xpopup.XPopup
import com.torlera.common.glide.ImgLoader
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.RouteUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.common.widget.ShareDialog
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ActivityInviteFriendBinding

/**
 * Invite friends: the user's invite code (one box per character), its QR code, copy and share,
 * the people invited and the user's own inviter.
 */
class InviteFriendActivity : CommonActivity<InviteFriendVM>() {
    lateinit var binding: ActivityInviteFriendBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_friend)
        binding.vm = initViewModel(InviteFriendVM::class.java)
        binding.lifecycleOwner = this
        vm.getShareData()
        // The group is cleared first so that a repeated emission replaces the boxes instead of
        // adding to them. codeArr is used when present; otherwise the code string is split into
        // one-character strings, so "AB12" gives four boxes; with neither, no box is shown.
        vm.shareInfoData.observe(this) { info ->
            binding.inviteCodeGroup.removeAllViews()
            (info.codeArr ?: info.code?.map { it.toString() } ?: emptyList()).forEach {
                val box = TextView(this)
                box.text = it
                box.gravity = Gravity.CENTER
                binding.inviteCodeGroup.addView(box)
            }
            // With no inviter a fixed placeholder is shown, and the click below does nothing
            // because the agent id is null.
            binding.myAgent.text = info.agent?.userNickname ?: "暂无"
            binding.myAgent.setOnClickListener { info.agent?.id?.let { RouteUtil.forwardUserHome(this, it) } }
            binding.tvCopy.setOnClickListener {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // A null code copies an empty string.
                clipboard.setPrimaryClip(ClipData.newPlainText("text", info.code ?: ""))
                ToastUtil.show(R.string.copy_success)
            }
        }
        CommonHttpUtil.getQrCode(object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                // A nonzero code or an empty reply leaves the QR view unchanged.
                if (code != 0 || info.isEmpty()) return
                ImgLoader.display(mContext, JSONUtil.getStringOrNull(JSONUtil.parseObject(info[0]), "code"), binding.qrCode)
            }
        })
        binding.shareBtn.setOnClickListener { XPopup.Builder(this).asCustom(ShareDialog(this)).show() }
        // Sends the text currently shown in myGuest, not a value read from the view model.
        binding.myGuest.setOnClickListener { RouteUtil.forwardGuestPeopleNewList(this, binding.myGuest.text.toString()) }
    }
}
