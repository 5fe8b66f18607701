/*
 * Landing activity for a shared link. It requires a silent login, then reads the roomnum query
 * parameter from the launching URI. With a room number it looks the room up on the server and
 * hands it to CheckLivePresenter. Without one, or when the lookup returns nothing, it brings an
 * open live screen to the front or falls back to the launcher. The static activity references on
 * the audience and anchor screens decide whether a room is open.
 */
package com.torlera.main.activity

import android.content.Intent
import com.torlera.common.activity.AbsActivity
import com.torlera.common.beanv2.LiveBean
import com.torlera.common.http.BeanCallback
import com.torlera.common.utils.RouteUtil
import com.torlera.live.activityv2.LiveAnchorActivityV2
import com.torlera.live.activityv2.LiveAudienceActivityV2
import com.torlera.live.databinding.ActivityShareLandingBinding
import com.torlera.live.http.LiveHttpUtilX
import com.torlera.main.presenter.CheckLivePresenter

class ShareLandingActivity : AbsActivity() {

    lateinit var binding: ActivityShareLandingBinding
    private var presenter: CheckLivePresenter? = null

    /**
     * No layout id is used; the binding is inflated in main(), and setContentView runs only after
     * the login check passes.
     */
    override fun getLayoutId(): Int = -1

    override fun main() {
        super.main()
        binding = ActivityShareLandingBinding.inflate(layoutInflater)
        // Not logged in: go to the launcher and finish before any content is shown.
        if (!checkLoginSilently()) {
            RouteUtil.forwardLauncher()
            finish()
            return
        }

        setContentView(binding.root)

        presenter = presenter ?: CheckLivePresenter(mContext)

        // A launch with no URI yields null, which is handled like an empty room number.
        val roomNum = intent.data?.getQueryParameter("roomnum")
        if (roomNum.isNullOrEmpty()) {
            if (LiveAudienceActivityV2.audienceActivity == null && LiveAnchorActivityV2.liveAnchorActivity == null) {
                RouteUtil.forwardLauncher()
                finish()
            } else {
                gotoRoom()
                finish()
            }
            return
        } else {
            LiveHttpUtilX.getLiveByRoomNum(roomNum, object : BeanCallback<LiveBean> {
                override fun onResult(code: Int, msg: String?, liveBean: LiveBean?) {
                    // A failed lookup falls back exactly like a missing room number.
                    if (liveBean == null) {
                        if (LiveAudienceActivityV2.audienceActivity == null && LiveAnchorActivityV2.liveAnchorActivity == null) {
                            RouteUtil.forwardLauncher()
                        } else {
                            gotoRoom()
                        }
                        finish()
                        return
                    }
                    // This activity finishes itself here only on a nonzero code; on code 0 it
                    // stays open.
                    presenter?.watchLive(liveBean, object : CheckLivePresenter.ActionCallback {
                        override fun onFinish(code: Int, msgt: String, type: Int) {
                            if (code != 0) {
                                finish()
                            }
                        }
                    })
                }
            })
        }
    }

    /**
     * If both static references are set, both screens are started, with the anchor started last.
     */
    private fun gotoRoom() {
        if (LiveAudienceActivityV2.audienceActivity != null) {
            val intent = Intent(this, LiveAudienceActivityV2::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task instead of
            // creating a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }

        if (LiveAnchorActivityV2.liveAnchorActivity != null) {
            val intent = Intent(this, LiveAnchorActivityV2::class.java)
            // NEW_TASK is added so the anchor screen can be brought forward even when its instance
            // lives in another task.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

}
