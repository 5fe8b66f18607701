/*
 * Shows a paged, refreshable list of users for the relation kind in RELATION_TYPE_KEY, topped by a
 * card whose value comes from the TITLE string extra. onCreate styles the card by kind, observes
 * the view model's search text, and attaches the adapter and dataHelper to the refresh list.
 * dataHelper queries RelationRepo by API name, search text and page, then parses the string-array
 * reply into UserBeanX rows. onStart sets the header title and reads VIP status into isVip. Beside
 * the usual kinds it accepts UR_GUEST_PEOPLE, mapped to the same API as UR_GUEST.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.VipStatusBean
import com.torlera.common.custom.CommonRefreshView
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpCallback
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.RouteUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.model.UserBeanX
import com.torlera.commonx.databinding.FrgUserRelationNewBinding
import com.torlera.commonx.fragment.UserRelationFragment
import com.torlera.commonx.repository.RelationRepo
import com.torlera.commonx.widget.RelationNewAdaptor

/**
 *关注 粉丝 好友 访客 Activity  new
 */
class UserListNewActivityV2 : CommonActivity<CommonModel>() {

    private val relationRepo = RelationRepo()
    private var adaptor: RefreshAdapter<UserBeanX>? = null
    lateinit var binding: FrgUserRelationNewBinding
    private var isVip = false
    var apiTypeKey: Int? = null
    lateinit var viewModel: UserRelationVM
    /**
     * The "0" start value is replaced in onCreate by the TITLE extra, which is null when that
     * extra is missing.
     */
    var title: String? = "0"

    /**
     * UR_GUEST and UR_GUEST_PEOPLE share one endpoint. They differ only in card styling and in
     * where a row tap leads.
     */
    val relationPageApiMap = mapOf(
        UserRelationFragment.UR_FOLLOW to "User.followsList",//关注
        UserRelationFragment.UR_FANS to "User.fansList",//粉丝
        UserRelationFragment.UR_FRIEND to "User.friendList",//好友
        UserRelationFragment.UR_VISITOR to "User.visitorList",//访客
        UserRelationFragment.UR_GUEST to "user.recommendList",
        UserRelationFragment.UR_GUEST_PEOPLE to "user.recommendList",
    )
    var mHeader: ViewGroup? = null

    companion object {
        const val RELATION_TYPE_KEY = "RELATION_TYPE_KEY"
        const val TITLE = "TITLE"
    }
    /**
     * Initialized during construction, before onCreate, so it already exists when setupRefreshView
     * passes it to the list. getAdapter throws until adaptor has been assigned.
     */
    private val dataHelper = object : CommonRefreshView.DataHelper<UserBeanX> {
        override fun getAdapter(): RefreshAdapter<UserBeanX> {
            return adaptor!!
        }

        override fun loadData(p: Int, callback: HttpCallback?) {
            // A kind with no entry in the map sends no request, and the callback for that page is
            // never invoked.
            relationPageApiMap[apiTypeKey]?.let {
                relationRepo.queryRelation(
                    it,
                    viewModel.searchText.value,
                    p,
                    callback
                )
            }
        }

        override fun processData(info: Array<out String>): MutableList<UserBeanX> {
            // contentToString yields "[a, b]", which parses as a JSON array when every element is
            // a JSON object string.
            val json = info.contentToString()
            return JSONUtil.parseArray(
                json,
                UserBeanX::class.java
            )
        }

        override fun onRefreshSuccess(list: MutableList<UserBeanX>?, listCount: Int) {}

        override fun onRefreshFailure() {}

        override fun onLoadMoreSuccess(loadItemList: MutableList<UserBeanX>?, loadItemCount: Int) {

        }

        override fun onLoadMoreFailure() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrgUserRelationNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        changeStatusBarWhite(true)
        apiTypeKey = intent.getIntExtra(RELATION_TYPE_KEY, -1)
        title = intent.getStringExtra(TITLE)
        if (apiTypeKey != -1) {
            // The card value is set only when the kind is present, and it shows whatever TITLE
            // carried, possibly nothing.
            binding.balance.text = title
            // Only UR_GUEST gets the rectangle_ffc7da_r12 frame and the shared income label. Every
            // other kind, UR_GUEST_PEOPLE included, gets rectangle_ffddc7_r12 and the invite
            // number label.
            when (apiTypeKey) {
                UserRelationFragment.UR_GUEST-> {
                    binding.balanceFrame.setBackgroundResource(R.drawable.rectangle_ffc7da_r12)
                    binding.balanceType.text = getString(R.string.all_shared_income)
                }
                else -> {
                    binding.balanceFrame.setBackgroundResource(R.drawable.rectangle_ffddc7_r12)
                    binding.balanceType.text = getString(R.string.invite_number)
                }
            }
            mHeader = findViewById<ViewGroup>(R.id.header_t)
            mHeader?.visibility = View.VISIBLE
            viewModel = ViewModelProvider(this).get(UserRelationVM::class.java)
            // Unlike a hint-toggling setup, only the search text is observed. Each new value,
            // including one already set, calls initData on the list.
            viewModel.searchText.observe(this) {
                binding.relationList.initData()
            }
            try {
                setupRefreshView(apiTypeKey!!)
            } catch (e: Throwable) {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The -1 fallback stored in onCreate keeps apiTypeKey non-null here.
        setHeadTitle(apiTypeKey!!)
        CommonHttpUtil.getVipStatus(object : HttpObjCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                val vipStatus = JSONObject.parseObject(info, VipStatusBean::class.java)
                isVip = vipStatus != null && vipStatus.checkVip()
            }
        })
    }

    private fun setupRefreshView(relationType: Int) {
        val relationList = binding.relationList
        // Reuses an adapter that already exists, so a later call keeps the relation type and click
        // handler from the first call.
        adaptor = when (adaptor) {
            null -> {
                RelationNewAdaptor(this, ArrayList()).apply {
                    reType = relationType
                    onClickShow = {
                        if (relationType != UserRelationFragment.UR_GUEST) {
                            forwardUserCenter(it)
                        } else {
                            RouteUtil.forwardGuestIncomeRecord(this@UserListNewActivityV2, it)
                        }
                    }
                }
            }
            else -> adaptor
        }
        relationList.setLayoutManager(LinearLayoutManager(this))
        relationList.setRefreshEnable(true)
        relationList.setRecyclerViewAdapter(adaptor)
        relationList.setDataHelper(dataHelper)
    }

    private fun forwardUserCenter(uid: String) {
        RouteUtil.forwardUserCenter(this, uid)
        // Closing this screen after the jump means Back from the user center skips the list.
        finish()
    }

}
