/*
 * Adapts a mutable list of UserBeanX into a RecyclerView for relation lists, choosing between two
 * row layouts based on reType. getItemViewType reads reType, onCreateViewHolder builds a
 * RecommendRelationVH or a RelationUserVH to match, and onBindViewHolder dispatches on the
 * holder's class to bindRecommend or bindLegacy. Taps report a user id through onClickShow, and
 * the legacy follow button reports a toggled state through onChangeFollow. Long presses open
 * dialogs whose network callbacks edit userList and redraw every row. Set reType before the list
 * is laid out, because it decides the layout and behaviour of every row.
 */
package com.torlera.commonx.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.CommonHttpUtilX
import com.torlera.common.http.HttpCallback
import com.torlera.common.interfaces.CommonCallback
import com.torlera.common.utils.DialogUitl
import com.torlera.commonx.common.model.UserBeanX
import com.torlera.commonx.fragment.UserRelationFragment
import com.torlera.live.bean.SearchUserBean
import com.torlera.main.R
import com.torlera.main.presenter.CheckLivePresenter

/**
 * 关系列表（关注/好友/粉丝/访客等）。
 *
 * 关注、好友、粉丝列表使用推荐卡片样式：在房间的用户可点击进入房间；长按关注列表的卡片可取消关注，
 * 长按好友列表的卡片弹出好友菜单。其他列表保持原有样式。
 */
class RelationAdaptor(private val context: Context, val userList: MutableList<UserBeanX>) : RefreshAdapter<UserBeanX>(context, userList) {
    /**
     * Receives the id of the tapped user; while null, row taps do nothing else.
     */
    var onClickShow: ((id: String) -> Unit)? = null
    /**
     * Compared against UserRelationFragment's UR_ constants; null matches none of them, so rows
     * use the legacy layout and have no long-press menu.
     */
    var reType: Int? = null
    /**
     * Called from the legacy follow button with the user id and the negation of the user's current
     * follow state.
     */
    var onChangeFollow: ((id: String, flag: Boolean) -> Unit)? = null

    /** 是否使用推荐卡片样式（关注/好友/粉丝列表）。 */
    private val recommendStyle: Boolean
        get() = reType == UserRelationFragment.UR_FOLLOW || reType == UserRelationFragment.UR_FRIEND || reType == UserRelationFragment.UR_FANS

    /**
     * Every row gets the same type, because the result depends only on reType and never on
     * position.
     */
    override fun getItemViewType(position: Int): Int = if (recommendStyle) VIEW_RECOMMEND else VIEW_LEGACY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == VIEW_RECOMMEND) {
            val view = inflater.inflate(R.layout.item_main_recommend, parent, false)
            RecommendRelationVH(view)
        } else {
            val view = inflater.inflate(com.torlera.commonx.R.layout.item_relation_user, parent, false)
            RelationUserVH(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = userList[position]
        // On the follow list every bound item is forced to attention 1, so isFollow and the legacy
        // follow button treat these users as followed.
        if (reType == UserRelationFragment.UR_FOLLOW) {
            item.attention = 1
        }
        if (holder is RecommendRelationVH) {
            bindRecommend(holder, item)
        } else {
            bindLegacy(holder as RelationUserVH, item)
        }
    }

    private fun bindRecommend(holder: RecommendRelationVH, user: UserBeanX) {
        // The action is computed once at bind time and captured by the button listener below, so a
        // tap acts on the state that was seen at bind.
        val action = actionOf(user)
        holder.setData(user, action)
        holder.itemView.setOnClickListener {
            // Taps that canClick rejects are dropped before onClickShow is called.
            if (!canClick()) {
                return@setOnClickListener
            }
            onClickShow?.invoke(user.id)
        }
        holder.action.setOnClickListener {
            // Only the enter action responds; rows in the followed or none state have an inert
            // action button.
            if (action == ACTION_ENTER && canClick()) {
                enterRoom(user)
            }
        }
        // Returning true consumes the long press on follow and friend lists; other types return
        // false and leave the press unhandled.
        holder.itemView.setOnLongClickListener {
            when (reType) {
                UserRelationFragment.UR_FOLLOW -> {
                    showUnfollow(user)
                    true
                }

                UserRelationFragment.UR_FRIEND -> {
                    showFriendMenu(user)
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Being in a room takes priority, so a followed user who is in a room gets ACTION_ENTER rather
     * than ACTION_FOLLOWED; outside the follow list a user who is not in a room gets ACTION_NONE.
     */
    private fun actionOf(user: UserBeanX): Int {
        if (user.isInRoom()) {
            return ACTION_ENTER
        }
        return if (reType == UserRelationFragment.UR_FOLLOW) ACTION_FOLLOWED else ACTION_NONE
    }

    private fun enterRoom(user: UserBeanX) {
        // Without a liveBean, or once the user is no longer in a room, nothing happens; only after
        // both checks does CheckLivePresenter start watching.
        val liveBean = user.liveBean ?: return
        if (!user.isInRoom()) {
            return
        }
        CheckLivePresenter(context).watchLive(liveBean)
    }

    /** 取消关注（仅关注列表）。 */
    private fun showUnfollow(user: UserBeanX) {
        // The dialog hands back the chosen string resource id as its tag, so the when matches on
        // the same id that was passed in.
        DialogUitl.showStringArrayDialog(mContext, arrayOf(com.torlera.commonx.R.string.cancel_follow)) { _, tag: Int ->
            when (tag) {
                com.torlera.commonx.R.string.cancel_follow -> CommonHttpUtil.setAttention(user.id, object : CommonCallback<Int>() {
                    override fun callback(bean: Int?) {
                        // The user is removed only when the callback value is 0; any other value,
                        // including null, leaves the list unchanged.
                        if (bean == 0) {
                            userList.remove(user)
                            notifyDataSetChanged()
                        }
                    }
                })
            }
        }
    }

    private fun showFriendMenu(user: UserBeanX) {
        // Both options match on their string resource ids, and each changes local state only
        // inside onSuccess: block marks the user and redraws, delete removes the user from
        // userList.
        DialogUitl.showStringArrayDialog(mContext, arrayOf(com.torlera.commonx.R.string.friend_opt_block, com.torlera.commonx.R.string.friend_opt_delete)) { text: String?, tag: Int ->
            if (tag == com.torlera.commonx.R.string.friend_opt_block) {
                CommonHttpUtilX.addToBlockList(user.id, object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
                        // Marks the user locally and redraws every row without reloading the list.
                        user.setIsBlack("1")
                        notifyDataSetChanged()
                    }
                })
            }
            if (tag == com.torlera.commonx.R.string.friend_opt_delete) {
                CommonHttpUtilX.deleteFriend(user.id, object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
                        userList.remove(user)
                        notifyDataSetChanged()
                    }
                })
            }
        }
    }

    /**
     * In the legacy row a tap reports the id, the follow button sends the toggled state, and the
     * block icon follows inBlock; only friend lists also get the long-press menu.
     */
    private fun bindLegacy(holder: RelationUserVH, item: UserBeanX) {
        holder.setData(item)
        holder.itemView.setOnClickListener {
            onClickShow?.invoke(item.id)
        }
        // The listed types hide the follow button; every other type leaves its visibility as the
        // layout or an earlier bind set it.
        when (reType) {
            UserRelationFragment.UR_FRIEND,
            UserRelationFragment.UR_VISITOR,
            com.torlera.commonx.R.string.my_guest -> holder.binding.followBtn.visibility = View.GONE
        }
        holder.binding.followBtn.setOnClickListener {
            // The flag is the opposite of the current state: a user with attention 1 yields false.
            val flag = !(item as SearchUserBean).isFollow()
            onChangeFollow?.invoke(item.id, flag)
        }
        if (item.inBlock()) {
            holder.binding.blockIcon.visibility = View.VISIBLE
        } else {
            holder.binding.blockIcon.visibility = View.GONE
        }
        if (reType == UserRelationFragment.UR_FRIEND) {
            holder.binding.root.setOnLongClickListener {
                showFriendMenu(item)
                return@setOnLongClickListener true
            }
        }
    }

    /**
     * These constants are private to this adapter; the ACTION_ code is passed to the holder's
     * setData and decides how its action button is shown.
     */
    companion object {
        private const val VIEW_LEGACY = 0
        private const val VIEW_RECOMMEND = 1
        private const val ACTION_NONE = 0
        private const val ACTION_ENTER = 2
        private const val ACTION_FOLLOWED = 3
    }
}
