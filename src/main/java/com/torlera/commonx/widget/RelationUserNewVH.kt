/*
 * Fills an item_relation_user_new row with an avatar and garland, a nickname, a one-based rank, a
 * balance, a verification note and a creation time. reType decides which of these columns are
 * visible, so one layout serves the guest list and the other relation lists.
 */
package com.torlera.commonx.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlera.commonx.common.model.UserBeanX
import com.torlera.commonx.databinding.ItemRelationUserNewBinding
import com.torlera.commonx.fragment.UserRelationFragment

class RelationUserNewVH(view: View) : RecyclerView.ViewHolder(view) {
     val binding = ItemRelationUserNewBinding.bind(view)

    fun setData(user: UserBeanX, position: Int, reType: Int) {
        with(binding){
            avatar.setData(user.avatar,user.garlandUrl)
            name.text = user.userNiceName

            balance.text = "${user.total_votes}元"
            // The rank is one-based, so position 0 shows "1".
            tvIndex.text = "${position + 1}"
            // Users with auth 1 get an empty label; any other value shows the not-yet-verified
            // text.
            val auth = if (user.auth==1) "" else "尚未实名认证"
            this.isAuth.text = auth
            time.text = user.create_time
            // The guest list shows only the balance; every other type shows the verification note
            // and time and hides the balance.
            if (reType == UserRelationFragment.UR_GUEST) {
                isAuth.visibility = View.GONE
                time.visibility = View.GONE
                balance.visibility = View.VISIBLE
            } else {
                isAuth.visibility = View.VISIBLE
                time.visibility = View.VISIBLE
                balance.visibility = View.GONE
            }
        }
    }
}
