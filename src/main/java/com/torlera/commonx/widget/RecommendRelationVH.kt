/*
 * Binds one recommended user row: the avatar, the nickname, a new-user badge, an optional
 * subtitle, an online dot, a status label and an action button chosen by actionType. setData
 * styles the status label fully in both branches, setting text, colour, size, background and
 * padding. A reused row therefore never keeps the in-room look.
 */
package com.torlera.commonx.widget

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.glide.ImgLoader
import com.torlera.common.utils.DpUtil
import com.torlera.commonx.common.model.UserBeanX
import com.torlera.main.R

class RecommendRelationVH(view: View) : RecyclerView.ViewHolder(view) {

    private val avatar = view.findViewById<ImageView>(R.id.avatar)
    private val onlineDot = view.findViewById<View>(R.id.online_dot)
    private val name = view.findViewById<TextView>(R.id.name)
    private val imgNew = view.findViewById<ImageView>(R.id.img_new)
    private val agePlace = view.findViewById<TextView>(R.id.age_place)
    private val status = view.findViewById<TextView>(R.id.status)
    /**
     * Unlike the other views this one is public. bindAction sets only its visibility, text, colour
     * and background.
     */
    val action = view.findViewById<TextView>(R.id.btn_action)

    fun setData(user: UserBeanX, actionType: Int) {
        ImgLoader.displayAvatar(itemView.context, user.listAvatar(), avatar)
        name.text = user.userNiceName
        // Only a new user shows the badge.
        imgNew.visibility = if (user.isNewUser) View.VISIBLE else View.GONE

        // An empty subtitle hides the age and place line instead of leaving a blank gap.
        val subtitle = user.relationSubtitle()
        if (subtitle.isEmpty()) {
            agePlace.visibility = View.GONE
        } else {
            agePlace.visibility = View.VISIBLE
            agePlace.text = subtitle
        }

        // The dot shows only for a user who is online and not in a room, because in-room users
        // show the live status label instead.
        onlineDot.visibility = if (user.isUserOnline && !user.isInRoom()) View.VISIBLE else View.GONE

        if (user.isInRoom()) {
            status.text = "直播中"
            status.setTextColor(0xFFFFFFFF.toInt())
            status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            status.setBackgroundResource(R.drawable.bg_recommend_living)
            // These are dp values converted to pixels: 4 dp on the sides and 1 dp at the top and
            // bottom.
            val horizontal = DpUtil.dp2px(4)
            val vertical = DpUtil.dp2px(1)
            status.setPadding(horizontal, vertical, horizontal, vertical)
        } else {
            status.text = if (user.isUserOnline) "在线" else "离线"
            status.setTextColor(0xFF999999.toInt())
            status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            status.background = null
            status.setPadding(0, 0, 0, 0)
        }

        bindAction(actionType)
    }

    /**
     * ACTION_ENTER (2) and ACTION_FOLLOWED (3) each show the button with their own text, colour
     * and background, and any other actionType hides it.
     */
    private fun bindAction(actionType: Int) {
        when (actionType) {
            ACTION_ENTER -> {
                action.visibility = View.VISIBLE
                action.text = "进房"
                action.setTextColor(0xFFFFFFFF.toInt())
                action.setBackgroundResource(R.drawable.bg_recommend_enter)
            }

            ACTION_FOLLOWED -> {
                action.visibility = View.VISIBLE
                action.text = "已关注"
                action.setTextColor(0xFF666666.toInt())
                action.setBackgroundResource(R.drawable.bg_chat_e8)
            }

            else -> action.visibility = View.GONE
        }
    }

    companion object {
        private const val ACTION_ENTER = 2
        private const val ACTION_FOLLOWED = 3
    }
}
