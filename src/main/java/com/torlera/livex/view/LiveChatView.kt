/*
 * Shows the live room's chat messages in a vertical RecyclerView through LiveChatAdapter, and
 * tapping a message opens the sender's user card. The owner sets mLiveUid and mStream, which go
 * into the card's arguments and the user lookup. showUserDialog works as a toggle. It builds a
 * card, requests the user's data, and adds the card only when a successful response arrives that
 * still belongs to the newest request. userPopDialog links these steps, serving both to close a
 * card that is showing and to drop responses that are out of date.
 */
package com.torlera.livex.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.bean.appConfig
import com.torlera.common.http.HttpCallback
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.adapter.LiveChatAdapter
import com.torlera.live.bean.LiveChatBean
import com.torlera.live.custom.TopGradual
import com.torlera.live.dialogV2.ILiveUserDialog
import com.torlera.live.dialogV2.LiveUserDialogFragmentBlindDate
import com.torlera.live.dialogV2.LiveUserDialogFragmentV2
import com.torlera.live.http.LiveHttpUtil
import com.torlera.live.utils.ClickUtil

class LiveChatView(private val mContext: Context, attributeSet: AttributeSet?) :
    RecyclerView(mContext, attributeSet) {
    private val mLiveChatAdapter = LiveChatAdapter(mContext)
    var mLiveUid: String? = null
    var mStream: String? = null

    init {
        // Item inserts and clears do not change the RecyclerView's own size, so layout can skip
        // resizing the view.
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        addItemDecoration(TopGradual())

        // Taps go through ClickUtil.debounceClick and open the card for the message's sender id.
        mLiveChatAdapter.setOnItemClickListener { bean, position ->
            ClickUtil.debounceClick("50") {
                showUserDialog(bean.id)
            }
        }

        adapter = mLiveChatAdapter
    }

    fun insertChat(bean: LiveChatBean) {
        mLiveChatAdapter.insertItem(bean)
    }

    fun insertChatList(list: List<LiveChatBean>) {
        mLiveChatAdapter.insertList(list)
    }

    fun clearChat() {
        mLiveChatAdapter.clear()
    }

    /**
     * Holds the most recently created card, whether it is already shown or still waiting for its
     * user data.
     */
    internal var userPopDialog: DialogFragment? = null
    fun showUserDialog(toUid: String?) {
        try {
            // The cast comes before the blank check, so a host that is not a LiveActivityV2 throws
            // here and the outer catch only prints it.
            val v = mContext as LiveActivityV2
            if (toUid.isNullOrBlank()) return

            // 防止重复弹窗，如果上一个弹窗未关闭，则关闭它
            if (userPopDialog != null && userPopDialog!!.isAdded) {
                // When a card is already showing, a tap closes it and returns without opening
                // another, even for a different uid.
                userPopDialog!!.dismissAllowingStateLoss()
                userPopDialog = null

                return
            } else if (userPopDialog != null) {
                // A card that exists but was never added, because its request is pending or
                // failed, is dismissed and replaced. Its late response then fails the identity
                // check.
                userPopDialog!!.dismissAllowingStateLoss()
                userPopDialog = null
            }

            // The room type, as an Int, decides which card class getUserPopDialog builds.
            userPopDialog = getUserPopDialog(toUid, v.getRoomType().toInt())
            if (mContext is LiveActivityV2) {
                try {
                    (userPopDialog as ILiveUserDialog?)?.setLiveRoomType(v.getRoomType())
                    // Captures the card that belongs to this request, so the response can tell
                    // whether it is still the newest one.
                    val requestedDialog = userPopDialog

                    LiveHttpUtil.getLiveUser(toUid, mLiveUid, object : HttpCallback() {
                        override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                            // Only code 0 with at least one info entry shows a card. Otherwise
                            // userPopDialog stays set but not added, so the next tap dismisses it
                            // and starts over.
                            if (code == 0 && info.size > 0) {
                                try {
                                    // 检查Activity状态，确保Activity还存活
                                    if (v.isFinishing || v.isDestroyed) {
                                        return
                                    }

                                    // 检查FragmentManager状态
                                    if (v.supportFragmentManager.isDestroyed) {
                                        return
                                    }

                                    // Example: tap A, then tap B before A answers. userPopDialog
                                    // now points at B's card, so A's response returns here.
                                    if (userPopDialog !== requestedDialog) {
                                        return
                                    }

                                    (userPopDialog as ILiveUserDialog?)?.setData(info[0])

                                    val fm = v.supportFragmentManager
                                    val ft = fm.beginTransaction()
                                    // A response whose card was replaced by a later call is
                                    // dropped, so only the newest card is shown. Any
                                    // pending instance is removed in the same transaction before
                                    // being added.
                                    userPopDialog?.let { ft.remove(it) }

                                    // The commit happens only inside this branch. If the card is
                                    // already added, the queued removal is never committed and the
                                    // card stays as it is.
                                    if (userPopDialog?.isAdded != true) {
                                        userPopDialog?.let {
                                            ft.add(it, "LiveChatRoom-LiveUserDialogFragment")
                                            // Allowing state loss avoids an exception if the
                                            // activity has already saved its state, at the cost of
                                            // the card possibly not being restored later.
                                            ft.commitAllowingStateLoss()
                                        }
                                    }
                                } catch (e: IllegalStateException) {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getUserPopDialog(toUid: String, roomType: Int): DialogFragment {
        val dialog: DialogFragment
        // True when the current user is the room owner.
        val isUserSelf = mLiveUid == appConfig.uid


        // In room type 6, a viewer who is not the owner and taps someone other than the owner gets
        // the blind-date card. Tapping the owner, or any tap by the owner, gets the standard card.
        if (roomType == 6 && !isUserSelf && toUid != mLiveUid) {
            // 视频相亲观察者或视频相亲上麦者，但观看别人的头像
            dialog = LiveUserDialogFragmentBlindDate()
        } else {
            dialog = LiveUserDialogFragmentV2()
        }


        // The card reads liveUid, stream and toUid from its arguments. A null mLiveUid or mStream
        // is stored as null.
        val bundle = Bundle()
        bundle.putString("liveUid", mLiveUid)
        bundle.putString("stream", mStream)
        bundle.putString("toUid", toUid)
        dialog.arguments = bundle
        return dialog
    }
}
