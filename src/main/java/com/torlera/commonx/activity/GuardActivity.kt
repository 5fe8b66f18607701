/*
 * Shows a paged guardian ranking for one user: the first three entries fill fixed podium slots,
 * and the rest go to a RecyclerView list. onResume resets paging and asks the view model for page
 * 1. Scrolling near the end asks for further pages, and the guardianList observer merges each page
 * into allGuardianList and redraws both the podium and the list. currentPage, isLoadingMore and
 * hasMoreData are shared by the scroll listener, loadMoreData and the observer, so the page
 * counter must be advanced before the request whose result it describes. When opened with
 * fromMine, it also fetches and toggles a server-side display switch through direct HTTP calls.
 */
package com.torlera.commonx.activity

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.GuardBean
import com.torlera.common.bean.appConfig
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.RouteUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.R
import com.torlera.commonx.adapter.GuardListAdapter
import com.torlera.commonx.databinding.ActivityGuardBinding
import org.json.JSONObject

class GuardActivity : CommonActivity<GuardViewModel>() {

    private lateinit var binding: ActivityGuardBinding

    /**
     * Defaults to the current user's uid from appConfig; onCreate replaces it with the VIEW_UID
     * extra when that extra is present.
     */
    private var viewUid = appConfig.uid
    private lateinit var guardListAdapter: GuardListAdapter
    private var fromMine: Boolean = false

    // 分页参数
    private var currentPage: Int = 1
    /**
     * Also the threshold for detecting the last page: a returned page shorter than this ends
     * paging.
     */
    private val pageSize: Int = 20
    /**
     * Set by loadMoreData and cleared by the list observer, so the scroll listener cannot fire a
     * second request while one page is still pending.
     */
    private var isLoadingMore: Boolean = false
    private var hasMoreData: Boolean = true
    /**
     * Accumulates every page received since the last reset; it is cleared in onResume and again
     * when page 1 arrives.
     */
    private var allGuardianList = mutableListOf<GuardBean>()

    // 守护开关状态
    private var isGuardianSwitchOn: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guard)
        // Must run before the observers below, which read vm.
        binding.vm = initViewModel(GuardViewModel::class.java)

        changeStatusBarWhite(true)

        // 初始化 RecyclerView
        initRecyclerView()

        // 获取要查看的用户ID
        intent.getStringExtra("VIEW_UID")?.let {
            viewUid = it
        }
        // Defaults to false when the extra is missing, in which case the switch row is never
        // fetched or shown.
        fromMine = intent.getBooleanExtra("fromMine", false)

        // 设置标题栏规则按钮
        setHeadRightBtnIcon(R.mipmap.icon_guize)

        // 从"我的"进入时，获取守护开关状态
        if (fromMine) {
            // The switch row stays hidden unless this request succeeds, because
            // initGuardianSwitchButton is only called from its success path.
            requestSwitchStatus()
        }

        // 监听加载状态
        vm.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // 监听守护榜数据变化
        vm.guardianList.observe(this) {
            // 如果是第一页，清空所有列表
            if (currentPage == 1) {
                // Page 1 replaces the accumulated list and later pages append to it, so this
                // relies on currentPage already naming the page whose data is being delivered.
                allGuardianList.clear()
            }

            // 添加新数据到全集列表
            allGuardianList.addAll(it)

            // 前三名固定显示
            updateTopThreeGuardians(allGuardianList)

            // 第4名及以后在列表中显示
            val remainingList = if (allGuardianList.size > 3) {
                // Example: 25 accumulated entries give indices 3 to 24, so the adapter shows 22
                // rows while entries 0 to 2 sit in the podium.
                allGuardianList.subList(3, allGuardianList.size)
            } else {
                emptyList()
            }
            // The adapter receives the whole remainder each time, not only the newly arrived page.
            guardListAdapter.setData(remainingList)

            // 更新分页状态
            updatePaginationState(it.size)

            // 重置加载状态
            isLoadingMore = false
        }
    }

    /**
     * Runs on first display and on every return to the screen, so the ranking is refetched from
     * page 1 each time.
     */
    override fun onResume() {
        super.onResume()
        // 重置分页参数并清空列表
        currentPage = 1
        hasMoreData = true
        isLoadingMore = false
        // Clearing here and again in the observer for page 1 keeps entries from an earlier session
        // out of a fresh first page.
        allGuardianList.clear()

        // 加载守护数据
        vm.loadGuardianList(viewUid, currentPage, pageSize)
    }

    /**
     * 获取守护开关状态
     */
    private fun requestSwitchStatus() {
        // The switch status is read for the logged-in uid from CommonAppConfig, not for viewUid.
        CommonHttpUtil.getCpOrGuardianShow(
            CommonAppConfig.getInstance().uid,
            object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
                    if (code == 0 && !info.isNullOrEmpty()) {
                        try {
                            // Only the first element of info is parsed. A missing guardianShow key
                            // throws and lands in the catch, which leaves the switch row hidden.
                            val jsonObject = JSONObject(info[0])
                            val guardianShow = jsonObject.getString("guardianShow")
                            // Only the exact string "1" counts as on; any other value, such as
                            // "0", leaves the switch off.
                            isGuardianSwitchOn = guardianShow == "1"

                            // 更新开关UI
                            initGuardianSwitchButton()

                            Log.d("GuardActivity", "获取开关状态成功: guardianShow=$guardianShow")
                        } catch (e: Exception) {
                            Log.e("GuardActivity", "解析开关状态失败", e)
                            ToastUtil.show("获取开关状态失败")
                        }
                    } else {
                        Log.e("GuardActivity", "获取开关状态失败: $msg")
                        ToastUtil.show(msg ?: "获取开关状态失败")
                    }
                }

                override fun onError() {
                    Log.e("GuardActivity", "获取开关状态网络错误")
                    ToastUtil.show("网络错误，请重试")
                }
            }
        )
    }

    /**
     * 初始化守护开关按钮
     */
    private fun initGuardianSwitchButton() {
        // Views are looked up by id and null-checked, so these calls are skipped if the layout
        // lacks these ids.
        val llGuardianSwitch = findViewById<LinearLayout>(R.id.ll_guardian_switch)
        llGuardianSwitch?.visibility = android.view.View.VISIBLE

        val ivGuardianSwitch = findViewById<ImageView>(R.id.iv_guardian_switch)
        ivGuardianSwitch?.setOnClickListener {
            toggleGuardianSwitch()
        }

        // 初始化图标
        updateGuardianSwitchImage()
    }

    /**
     * 切换守护开关状态
     */
    private fun toggleGuardianSwitch() {
        // The request asks for the opposite of the current local state; for example, when the
        // switch is on, "0" is sent.
        val newStatus = if (isGuardianSwitchOn) "0" else "1"

        CommonHttpUtil.setGuardianShow(
            CommonAppConfig.getInstance().uid,
            newStatus,
            object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
                    if (code == 0) {
                        // Local state flips only after the server answers with code 0, so a failed
                        // or erroring request leaves the flag and the icon unchanged.
                        isGuardianSwitchOn = !isGuardianSwitchOn
                        updateGuardianSwitchImage()
                        Log.d("GuardActivity", "守护开关状态更新成功: $isGuardianSwitchOn")
                    } else {
                        ToastUtil.show(msg ?: "操作失败")
                        Log.e("GuardActivity", "守护开关状态更新失败: $msg")
                    }
                }

                override fun onError() {
                    ToastUtil.show("网络错误，请重试")
                    Log.e("GuardActivity", "守护开关状态更新网络错误")
                }
            }
        )
    }

    /**
     * 更新守护开关图标
     */
    private fun updateGuardianSwitchImage() {
        val ivGuardianSwitch = findViewById<ImageView>(R.id.iv_guardian_switch)
        val imageRes = if (isGuardianSwitchOn) {
            R.mipmap.icon_btn_radio_1  // 开启状态
        } else {
            R.mipmap.icon_btn_radio_0  // 关闭状态
        }
        ivGuardianSwitch?.setImageResource(imageRes)
    }

    override fun onHeadRightBtnClick() {
        showGuardRulesDialog()
    }

    /**
     * 显示守护规则对话框
     */
    private fun showGuardRulesDialog() {
        val dialog = AlertDialog.Builder(this).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_guard_rules, null)
        dialog.setView(view)
        // Taps outside the dialog do not close it; the confirm button below dismisses it.
        dialog.setCanceledOnTouchOutside(false)

        // 确定按钮点击事件
        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            dialog.dismiss()
        }

        // The width is applied to the window after show(). For example, 0.8 of a 1080-pixel-wide
        // screen gives 864 pixels.
        dialog.show()
        // 设置对话框宽度
        val window = dialog.window
        window?.let {
            val params = it.attributes
            params.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            it.attributes = params
        }
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerView() {
        guardListAdapter = GuardListAdapter()
        binding.rcv.apply {
            layoutManager = LinearLayoutManager(this@GuardActivity)
            adapter = guardListAdapter
        }

        // 添加滚动监听，实现上拉加载更多
        binding.rcv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast holds because the lines above install a LinearLayoutManager on this
                // RecyclerView.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount

                // Loading starts once one of the last three rows is visible: with 17 items,
                // reaching position 14 requests the next page. itemCount counts adapter rows only,
                // so the three podium entries are not included.
                if (!isLoadingMore && hasMoreData && lastVisibleItemPosition >= totalItemCount - 3) {
                    // 滑动到倒数第三个item时开始加载
                    loadMoreData()
                }
            }
        })
    }

    /**
     * 更新前三名守护者信息
     */
    private fun updateTopThreeGuardians(guardianList: List<GuardBean>) {
        // With no entries, all three slots show the placeholder avatar and name, hide the count,
        // sex and guard views, and the method returns.
        if (guardianList.isEmpty()) {
            // 如果列表为空，显示空位状态
            binding.avatar1.binding.avatar.visibility = View.VISIBLE
            binding.avatar1.binding.avatar.setImageResource(R.mipmap.icon_null_user)
            binding.tvName1.text = "虚位以待"
            binding.moreyLayout1.visibility = View.GONE
            binding.imgSex1.visibility = View.GONE
            // 隐藏守护标识
            binding.imgGuard1.visibility = View.GONE

            binding.avatar2.binding.avatar.visibility = View.VISIBLE
            binding.avatar2.binding.avatar.setImageResource(R.mipmap.icon_null_user)
            binding.tvName2.text = "虚位以待"
            binding.moreyLayout2.visibility = View.GONE
            binding.imgSex2.visibility = View.GONE
            // 隐藏守护标识
            binding.imgGuard2.visibility = View.GONE

            binding.avatar3.binding.avatar.visibility = View.VISIBLE
            binding.avatar3.binding.avatar.setImageResource(R.mipmap.icon_null_user)
            binding.tvName3.text = "虚位以待"
            binding.moreyLayout3.visibility = View.GONE
            binding.imgSex3.visibility = View.GONE
            // 隐藏守护标识
            binding.imgGuard3.visibility = View.GONE
            return
        }

        // 第1名
        if (guardianList.isNotEmpty()) {
            val guard1 = guardianList[0]
            binding.avatar1.setData(guard1.avatar, guard1.garlandUrl)
            binding.tvName1.text = guard1.userNickName
            binding.tvNum1.text = guard1.totalContribution.toString()
            binding.moreyLayout1.visibility = View.VISIBLE
            binding.imgSex1.visibility = View.VISIBLE
            // 显示守护标识
            binding.imgGuard1.visibility = View.VISIBLE
            // A sex value of 2 selects icon_nv; any other value selects icon_nan.
            val sexRes = if (guard1.sex == 2) R.mipmap.icon_nv else R.mipmap.icon_nan
            binding.imgSex1.setImageResource(sexRes)
            // Each listener captures its own entry and is replaced on the next redraw of a filled
            // slot, so the slot opens the profile of the entry shown there at that time.
            binding.avatar1.setOnClickListener {
                RouteUtil.forwardUserCenter(this, guard1.id)
            }
        }

        // 第2名
        if (guardianList.size > 1) {
            val guard2 = guardianList[1]
            binding.avatar2.setData(guard2.avatar, guard2.garlandUrl)
            binding.tvName2.text = guard2.userNickName
            binding.tvNum2.text = guard2.totalContribution.toString()
            binding.moreyLayout2.visibility = View.VISIBLE
            binding.imgSex2.visibility = View.VISIBLE
            // 显示守护标识
            binding.imgGuard2.visibility = View.VISIBLE
            val sexRes = if (guard2.sex == 2) R.mipmap.icon_nv else R.mipmap.icon_nan
            binding.imgSex2.setImageResource(sexRes)
            binding.avatar2.setOnClickListener {
                RouteUtil.forwardUserCenter(this, guard2.id)
            }
        } else {
            binding.avatar2.binding.avatar.visibility = View.VISIBLE
            binding.avatar2.binding.avatar.setImageResource(R.mipmap.icon_null_user)
            binding.tvName2.text = "虚位以待"
            binding.moreyLayout2.visibility = View.GONE
            binding.imgSex2.visibility = View.GONE
            // 隐藏守护标识
            binding.imgGuard2.visibility = View.GONE
        }

        // 第3名
        if (guardianList.size > 2) {
            val guard3 = guardianList[2]
            binding.avatar3.setData(guard3.avatar, guard3.garlandUrl)
            binding.tvName3.text = guard3.userNickName
            binding.tvNum3.text = guard3.totalContribution.toString()
            binding.moreyLayout3.visibility = View.VISIBLE
            binding.imgSex3.visibility = View.VISIBLE
            // 显示守护标识
            binding.imgGuard3.visibility = View.VISIBLE
            val sexRes = if (guard3.sex == 2) R.mipmap.icon_nv else R.mipmap.icon_nan
            binding.imgSex3.setImageResource(sexRes)
            binding.avatar3.setOnClickListener {
                RouteUtil.forwardUserCenter(this, guard3.id)
            }
        } else {
            binding.avatar3.binding.avatar.visibility = View.VISIBLE
            binding.avatar3.binding.avatar.setImageResource(R.mipmap.icon_null_user)
            binding.tvName3.text = "虚位以待"
            binding.moreyLayout3.visibility = View.GONE
            binding.imgSex3.visibility = View.GONE
            // 隐藏守护标识
            binding.imgGuard3.visibility = View.GONE
        }
    }

    /**
     * 更新分页状态
     */
    private fun updatePaginationState(currentPageSize: Int) {
        // 如果当前页数据小于页大小，说明没有更多数据了
        hasMoreData = currentPageSize >= pageSize

        // 最多加载10页数据
        if (currentPage >= 10) {
            // Caps paging at ten pages, which is at most 200 entries with a pageSize of 20. Below
            // the cap, a full page of 20 keeps paging open, while a page of 13 closes it.
            hasMoreData = false
        }
    }

    /**
     * 加载更多数据
     */
    private fun loadMoreData() {
        // Repeats the scroll listener's guard, so any call to this method obeys the same rule.
        if (isLoadingMore || !hasMoreData) return

        isLoadingMore = true
        // The counter advances before the request, so the observer sees a value above 1 and
        // appends the new page instead of clearing the list.
        currentPage++

        vm.loadGuardianList(viewUid, currentPage, pageSize)
    }
}
