/*
 * Shows one kind of user relation list (follow, fans, friend, visitor or guest) in a paged refresh
 * view with a search box. The relation type is a string resource id. It picks an API name from
 * relationApiMap. The data helper passes that name, the view model's current search text and the
 * page number to RelationRepo, then turns the returned JSON strings into UserBeanX items. A new
 * search text and each onResume call initData on the list. The type also decides whether rows can
 * toggle follow and how the list is laid out.
 */
package com.torlera.commonx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.VipStatusBean
import com.torlera.common.custom.CommonRefreshView
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpCallback
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.interfaces.CommonCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.RouteUtil
import com.torlera.commonx.R
import com.torlera.commonx.activity.UserRelationVM
import com.torlera.commonx.common.model.UserBeanX
import com.torlera.commonx.databinding.FrgUserRelationBinding
import com.torlera.commonx.repository.RelationRepo
import com.torlera.commonx.widget.RelationAdaptor
import java.util.Arrays

class UserRelationFragment() : Fragment()
{
    // The type is kept in arguments, so the fragment the system recreates shows the same list.
    constructor(relationType: Int) : this() {
        arguments = Bundle().apply { putInt(URELATION_TYPE, relationType) }
    }
    /**
     * Read from the arguments on each access, so it stays correct after the system recreates the
     * fragment; requireArguments throws if no arguments were set.
     */
    private val relationType: Int get() = requireArguments().getInt(URELATION_TYPE)
    lateinit var binding: FrgUserRelationBinding
    private val relationRepo = RelationRepo()

    private lateinit var vm: UserRelationVM
    private var adaptor: RefreshAdapter<UserBeanX>? = null
    private var isVip = false

    private val dataHelper = object: CommonRefreshView.DataHelper<UserBeanX> {

        // Relies on setupRefreshView assigning adaptor before setDataHelper registers this helper.
        override fun getAdapter(): RefreshAdapter<UserBeanX> = adaptor!!

        override fun loadData(p: Int, callback: HttpCallback?)
        {
            // Types with no entry in relationApiMap, such as UR_GUEST and UR_GUEST_PEOPLE, make no
            // request, and the callback is not called.
            relationApiMap[relationType]?.apply {
                // The search text is read when the call runs, so each page uses the latest search
                // value.
                relationRepo.queryRelation(this, vm.searchText.value, p, callback)
            }
        }

        override fun processData(info: Array<out String>): List<UserBeanX>
        {
            // Arrays.toString wraps the strings as "[a, b]", which forms a JSON array text when
            // each element is a JSON object string.
            return JSONUtil.parseArray(Arrays.toString(info), UserBeanX::class.java)
        }

        override fun onRefreshSuccess(list: List<UserBeanX>?, listCount: Int) {}

        override fun onRefreshFailure() {}

        override fun onLoadMoreSuccess(loadItemList: MutableList<UserBeanX>, loadItemCount: Int) {}

        override fun onLoadMoreFailure() {}
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FrgUserRelationBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so the search state outlives view recreation.
        vm = ViewModelProviders.of(this).get(UserRelationVM::class.java)
        binding.vm = vm
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding.search.setOnFocusChangeListener { v, hasFocus ->
            vm.onSearchFocusChanged(hasFocus)
        }
        binding.search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
                vm.search(binding.search.text.toString())
            // Returns true only for the search action, which consumes that event; other actions
            // keep their default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        vm.hintVisible.observe(viewLifecycleOwner) {
            binding.searchHint.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Each new search text value refreshes the list, which then queries with that text.
        vm.searchText.observe(viewLifecycleOwner) {
            binding.relationList.initData()
        }

        setupRefreshView()
    }

    private fun setupRefreshView()
    {
        binding.relationList.let {
            // Follow, friend and fans lists form one group that shares a layout and gets no follow
            // toggle.
            val isTypeExtra = relationType in listOf(UR_FOLLOW, UR_FRIEND, UR_FANS)
            // The elvis operator keeps an existing adapter when the view is recreated, so its type
            // and callbacks are set only once.
            adaptor = adaptor ?: RelationAdaptor(requireContext(), ArrayList<UserBeanX>()).apply {
                reType = relationType
                onClickShow = { uid -> RouteUtil.forwardUserCenter(requireContext(), uid) }
                if (!isTypeExtra) {
                    // Only lists outside that group let a row change follow state; after the
                    // attention call returns, the list is reloaded whatever value comes back.
                    onChangeFollow = { uid, isAttention ->
                        CommonHttpUtil.setAttention(uid, object: CommonCallback<Int>() {
                            override fun callback(bean: Int?) {
                                binding.relationList.initData()
                            }
                        })
                    }
                }
            }
            it.setLayoutManager(LinearLayoutManager(requireContext()))
            if (isTypeExtra) it.setPadding(0, 0, 0, 0)
            it.setRefreshEnable(true)
            it.setRecyclerViewAdapter(adaptor)
            it.setDataHelper(dataHelper)
            if (!isTypeExtra) it.setItemDecoration(ItemDecoration(requireContext(), 0, 5f, 5f))
        }
    }

    override fun onResume() {
        super.onResume()
        binding.relationList.initData()
        // Fans and visitor lists hide the search group; this is applied again on every resume.
        if (relationType in listOf(UR_FANS, UR_VISITOR))
            binding.searchGroup.visibility =  View.GONE
        CommonHttpUtil.getVipStatus(object : HttpObjCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                val status = JSONObject.parseObject(info, VipStatusBean::class.java)
                // A null parse result counts as not VIP, because the safe call yields null and
                // null == true is false.
                isVip = status?.checkVip() == true
            }
        })
    }

    companion object {
        const val URELATION_TYPE = "USER_RELATION_TYPE"
        val UR_FANS = R.string.fans
        val UR_FOLLOW = R.string.follow
        val UR_FRIEND = R.string.friend
        val UR_VISITOR = R.string.visitor
        val UR_GUEST = R.string.my_guest
        val UR_GUEST_PEOPLE = R.string.my_guest_people

        /**
         * Maps a relation type to the API name given to queryRelation; the guest types have no
         * entry.
         */
        val relationApiMap = mapOf(
            UR_FOLLOW to "User.followsList",
            UR_FANS to "User.fansList",
            UR_FRIEND to "User.friendList",
            UR_VISITOR to "User.visitorList"
        )
    }
}
