/*
 * Shows a tappable banner with one friend's avatar and the number of friends in a room; a tap
 * opens the friends room screen. The banner starts hidden. Data is fetched one second after
 * construction and again each time the host activity resumes. setData shows the banner only when
 * the count is non-zero and at least one user is present.
 */
package com.torlera.common.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.torlera.common.R
import com.torlera.common.activity.AbsActivity
import com.torlera.common.databinding.ViewFollowStepsBinding
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.interfaces.LifeCycleListener
import com.torlera.common.utils.RouteUtil

class FollowStepsView : RelativeLayout, LifeCycleListener {
    private val context: Context
    val binding: ViewFollowStepsBinding

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        this.context = context
        binding = ViewFollowStepsBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.setOnClickListener {
            RouteUtil.forward(this.context, "com.torlera.commonx.activity.FriendsRoomActivity")
        }
        binding.root.visibility = View.GONE
        // The view registers for lifecycle callbacks only when its context is an AbsActivity;
        // otherwise the failed cast is swallowed and onResume refreshes never happen.
        runCatching {
            (context as AbsActivity).addLifeCycleListener(this)
        }
        // A Handler created without a Looper posts to the looper of the thread running the
        // constructor.
        Handler().postDelayed({
            refreshData()
        }, 1000)
    }

    fun refreshData() {
        CommonHttpUtil.getFriendsInRoomObj { code, msg, bean ->
            runCatching {
                setData(bean)
            }
        }
    }

    private fun setData(bean: FriendsBean?) {
        // A null bean or an empty user list throws here, which getOrNull turns into null, so the
        // banner hides.
        val user = runCatching {
            bean!!.user[0]
        }.getOrNull()
        val number = runCatching {
            bean!!.number
        }.getOrDefault(0)
        if (number == 0 || user == null) {
            binding.root.visibility = View.GONE
            return
        }
        val runCatching = runCatching {
            binding.root.visibility = View.VISIBLE
            binding.avatar.setData(user.avatar, user.garlandUrl)
            binding.friendsNum.apply {
                // The count is converted to Int to fill the format string.
                text = this@FollowStepsView.context.getString(R.string._is_live, bean!!.number.toInt())
            }
        }
        // Any failure while binding the avatar or the text hides the banner instead of showing it
        // half filled.
        if (runCatching.isFailure) {
            binding.root.visibility = View.GONE
        }
    }


    override fun onResume() {
        refreshData()
    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onReStart() {

    }

    override fun onCreate() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }
}
