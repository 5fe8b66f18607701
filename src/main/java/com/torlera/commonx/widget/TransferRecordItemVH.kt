/*
 * Shows one transfer record row: the sender name, the title, the sender avatar and a signed coin
 * amount whose sign, number and coin name are colored separately. The four views are found by id
 * once, when the holder is created, and are reused for every record bound to it.
 */
package com.torlera.commonx.widget

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.torlera.common.CommonAppConfig
import com.torlera.commonx.R
import com.torlera.im.bean.TransferRecordBean

class TransferRecordItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivSenderAvatar: ImageView? = itemView.findViewById(R.id.iv_sender_avatar)
    private val tvSenderName: TextView? = itemView.findViewById(R.id.tv_sender_name)
    private val tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
    private val tvAmount: TextView? = itemView.findViewById(R.id.tv_amount)

    fun setData(bean: TransferRecordBean) {
        var coinName = CommonAppConfig.getInstance().getCoinName()

        // 设置发送者名字
        tvSenderName?.text = bean.senderName

        // 设置标题
        tvTitle?.text = bean.title ?: ""

        // 设置头像
        if (!TextUtils.isEmpty(bean.senderAvatar)) {
            Glide.with(itemView.context).load(bean.senderAvatar).into(ivSenderAvatar!!)
        } else if (ivSenderAvatar != null) {
            // With no avatar URL, the pending Glide load is cleared and the image emptied, so a
            // recycled row does not keep the previous sender's picture.
            Glide.with(itemView.context).clear(ivSenderAvatar)
            ivSenderAvatar.setImageDrawable(null)
        }

        // 设置金额（根据用户身份显示+或-,并用颜色区分)
        val coin = bean.coin.toString()
        var show = ""
        // The sign follows isSender: a sent record of 50 reads as -50 followed by the coin name, a
        // received one as +50 followed by the coin name.
        show = if (bean.isSender()) {
            "-" + coin + coinName
        } else {
            "+" + coin + coinName
        }

        val builder = SpannableString(show)
        // The sign and the coin name use black and the number uses orange, both taken from the
        // common module's colors.
        val symbolColor = itemView.context.getColor(com.torlera.common.R.color.black)
        val coinColor = itemView.context.getColor(com.torlera.common.R.color.orange)
        val start = 0
        val end = 1
        // Span bounds: index 0 is the sign, 1 up to coinStart is the number, and the rest is the
        // coin name; e.g. for -50 the number has length 2, so coinStart is 3 and the orange span
        // covers indexes 1 and 2.
        val coinStart = coin.length + 1
        builder.setSpan(ForegroundColorSpan(symbolColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(coinColor), end, coinStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(symbolColor), coinStart, show.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvAmount?.text = builder
    }
}
