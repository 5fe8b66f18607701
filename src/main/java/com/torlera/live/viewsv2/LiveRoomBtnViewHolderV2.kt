/*
 * Builds a swipeable strip of game tiles from the game list. Each tile shows the game's image
 * through Glide and carries the game id as its view tag, and a row of radio indicators follows the
 * current page. With two or more tiles, a Handler moves the pager forward every three seconds and
 * wraps back to the first page, and any page change restarts that timer. A tap on a tile is
 * debounced and login-checked, then the game is looked up by its tag and its url opens in the live
 * activity's web view window. release, which onDestroy also calls, clears pending messages and
 * drops the handler.
 */
package com.torlera.live.viewsv2

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.torlera.common.activity.AbsActivity
import com.torlera.common.adapter.ViewPagerAdapter
import com.torlera.common.beanv2.GameItemBean
import com.torlera.common.views.AbsViewHolder
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.databinding.ViewLiveRoomBtnBinding
import com.torlera.live.utils.ClickUtil

class LiveRoomBtnViewHolderV2(context: Context, parentView: ViewGroup, liveGameList: List<GameItemBean>) : AbsViewHolder(context, parentView, liveGameList), View.OnClickListener {
    
    private var liveGames: List<GameItemBean>? = null
    
    override fun processArguments(vararg args: Any) {
        // Unchecked cast of the first argument to the game list; if the field is still null when
        // init runs, no tiles or indicators are built.
        liveGames = args[0] as List<GameItemBean>
    }

    override fun getLayoutId(): Int {
        return R.layout.view_live_room_btn
    }

    /**
     * Assigned only when there are two or more tiles; while it is null, onPageSelected skips
     * rescheduling.
     */
    var mHandler: Handler? = null
    private lateinit var binding: ViewLiveRoomBtnBinding

    override fun init() {
        binding = ViewLiveRoomBtnBinding.bind(mContentView)
        val viewPager: ViewPager = binding!!.viewPager
        val views: MutableList<View> = ArrayList()


        val inflater = LayoutInflater.from(mContext)



        liveGames?.forEach {
            val v = inflater.inflate(R.layout.view_live_room_game, viewPager, false)
            v.setOnClickListener(this)
            val gameImg = v.findViewById<ImageView>(R.id.game_img)
            Glide.with(mContext.applicationContext).load(it.img).into(gameImg)
            // The tag holds the game id, and onClick matches it against liveGames to find the url.
            v.tag = it.id
            views.add(v)
        }

        val adapter = ViewPagerAdapter(views)
        viewPager.adapter = adapter
        val radioGroup: RadioGroup = binding!!.radioGroup
        for (i in views.indices) {
            val radioButton = inflater.inflate(R.layout.view_gift_indicator_2,
                    radioGroup, false) as RadioButton
            // Ids are offset by 10000, so page 2 gets id 10002; page sync uses getChildAt by
            // position, not these ids.
            radioButton.id = i + 10000
            if (i == 0) {
                radioButton.isChecked = true
            }
            radioGroup.addView(radioButton)
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                if (radioGroup != null) {
                    // Indicators were added in page order, so the child index equals the page
                    // position.
                    val childAt = radioGroup.getChildAt(position) as RadioButton
                    childAt.isChecked = true
                }
                if (mHandler != null) {
                    // Clearing and then reposting restarts the 3 s countdown after every page
                    // change, whether from a swipe or from the handler itself.
                    mHandler!!.removeCallbacksAndMessages(null)
                    mHandler!!.sendEmptyMessageDelayed(0, 3000)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })


        if (views.size > 1) {
            mHandler = object : Handler() {
                override fun handleMessage(msg: Message) {
                    val curItem = viewPager.currentItem
                    val itemCount = adapter.count
                    // With 3 pages, page 2 wraps to 0 and page 0 goes to 1.
                    val nextIndex = if (curItem < itemCount - 1) curItem + 1 else 0
                    // Forward moves scroll smoothly, while the wrap back to page 0 jumps without
                    // animation.
                    viewPager.setCurrentItem(nextIndex, nextIndex != 0)
                }
            }
            // The first advance fires 3 s after init, and each later one is posted by
            // onPageSelected.
            mHandler!!.sendEmptyMessageDelayed(0, 3000)
        }
    }

    override fun onClick(v: View) {
        ClickUtil.debounceClick("LiveRoomBtnViewHolderV2") {
            // Casts the host to AbsActivity, and a failed login check ends the click.
            if (!(mContext as AbsActivity).checkLogin()) {
                return@debounceClick
            }
            val gameId = v.tag
            if (mContext is LiveActivityV2) {
                val gameBean = liveGames?.firstOrNull { it.id == gameId }
                // A missing game or an empty url opens nothing.
                if (gameBean?.url.isNullOrEmpty()) {
                    return@debounceClick
                }
                (mContext as LiveActivityV2).openWebViewWindow(gameBean?.url)
            }
        }

    }

    override fun onDestroy() {
        // Pending auto-advance messages are removed before the base class tears down.
        release()
        super.onDestroy()
    }

    override fun release() {
        if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
        }
        mHandler = null
    }
}
