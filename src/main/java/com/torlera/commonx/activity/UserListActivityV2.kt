/*
 * Shows a paged, refreshable list of users for one relation kind, picked by the int extra
 * RELATION_TYPE_KEY. onCreate reads that kind, ties the view model's search text to the list, and
 * hands the list an adapter plus dataHelper. dataHelper maps the kind to an API name, queries it
 * through RelationRepo with the current search text and page, and parses the string-array reply
 * into UserBeanX rows. onStart sets the header title and fetches VIP status into isVip. Tapping a
 * row opens either the user center or the guest income record.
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
import com.torlera.commonx.databinding.FrgUserRelationBinding
import com.torlera.commonx.fragment.UserRelationFragment
import com.torlera.commonx.repository.RelationRepo
import com.torlera.commonx.widget.RelationAdaptor

/**
 *关注 粉丝 好友 访客 Activity
 */
class UserListActivityV2 : CommonActivity<CommonModel>() {

    private val relationRepo = RelationRepo()
    /**
     * Created once in setupRefreshView and returned by dataHelper.getAdapter, whose !! throws if
     * the list asks for it before then.
     */
    private var adaptor: RefreshAdapter<UserBeanX>? = null
    lateinit var binding: FrgUserRelationBinding
    private var isVip = false
    /**
     * Holds -1 when the extra is absent; onCreate then skips all list setup, so viewModel is never
     * assigned.
     */
    var apiTypeKey: Int? = null
    lateinit var viewModel: UserRelationVM

    /**
     * Maps each relation kind to the API name passed to queryRelation.
     */
    val relationPageApiMap = mapOf(
        UserRelationFragment.UR_FOLLOW to "User.followsList",//关注
        UserRelationFragment.UR_FANS to "User.fansList",//粉丝
        UserRelationFragment.UR_FRIEND to "User.friendList",//好友
        UserRelationFragment.UR_VISITOR to "User.visitorList",//访客
        UserRelationFragment.UR_GUEST to "user.recommendList"
    )
    var mHeader: ViewGroup? = null

    companion object {
        const val RELATION_TYPE_KEY = "RELATION_TYPE_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrgUserRelationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        apiTypeKey = intent.getIntExtra(RELATION_TYPE_KEY, -1)
        if (apiTypeKey != -1) {
            mHeader = findViewById<ViewGroup>(R.id.header_t)
            mHeader?.visibility = View.VISIBLE
            viewModel = ViewModelProvider(this).get(UserRelationVM::class.java)
            viewModel.hintVisible.observe(this) {
                binding.searchHint.visibility = if (it) View.VISIBLE else View.GONE
            }
            // Each change of the search text, including any value already set when observing
            // begins, calls initData on the list so it restarts under the new filter.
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
        // onCreate stores -1 as the fallback, so apiTypeKey is non-null by the time onStart runs.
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
        // An existing adapter is kept, so a second call keeps the first relation type and click
        // handler.
        adaptor = when (adaptor) {
            null -> {
                RelationAdaptor(this, ArrayList()).apply {
                    reType = relationType
                    // relationType is captured here. UR_GUEST rows open the guest income record
                    // with the row id. Every other kind opens the user center and closes this
                    // screen.
                    onClickShow = {
                        if (relationType != UserRelationFragment.UR_GUEST) {
                            forwardUserCenter(it)
                        } else {
                            RouteUtil.forwardGuestIncomeRecord(this@UserListActivityV2, it)
                        }
                    }
                }
            }
            else -> adaptor
        }
        // Only follow, friend and fans lists have their padding cleared; visitor and guest lists
        // keep the layout's padding.
        if (relationType == UserRelationFragment.UR_FOLLOW || relationType == UserRelationFragment.UR_FRIEND || relationType == UserRelationFragment.UR_FANS) {
            relationList.setPadding(0, 0, 0, 0)
        }
        relationList.setLayoutManager(LinearLayoutManager(this))
        relationList.setRefreshEnable(true)
        relationList.setRecyclerViewAdapter(adaptor)
        relationList.setDataHelper(dataHelper)
    }

    private fun forwardUserCenter(uid: String) {
        RouteUtil.forwardUserCenter(this, uid)
        // Finishing after the jump means Back from the user center does not return to this list.
        finish()
    }

    private val dataHelper = object : CommonRefreshView.DataHelper<UserBeanX> {
        override fun getAdapter(): RefreshAdapter<UserBeanX> {
            return adaptor!!
        }

        override fun loadData(p: Int, callback: HttpCallback?) {
            // If the kind has no entry in the map, no request is sent, so the callback is never
            // called for page p.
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
            // contentToString joins the elements as "[a, b]", which forms JSON array text when
            // each element is a JSON object string.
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

}
