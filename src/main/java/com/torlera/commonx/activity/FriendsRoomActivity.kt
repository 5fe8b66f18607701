/*
 * Shows a refreshable list of UserBeanX friends, filled through CommonRefreshView and
 * FriendsRoomAdaptor. onCreate builds the views and the adapter and attaches dataHelper; onResume
 * calls initData, so the list reloads each time the screen returns to the front. The helper
 * fetches each page with CommonHttpUtil.getFriendsInRoom and parses the reply into the adapter's
 * items.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.custom.CommonRefreshView
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpCallback
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.model.UserBeanX
import com.torlera.commonx.databinding.ActivityFriendsRoomBinding
import com.torlera.commonx.widget.FriendsRoomAdaptor

class FriendsRoomActivity : CommonActivity<CommonModel>() {
    var mAdaptor: FriendsRoomAdaptor? = null
    lateinit var binding: ActivityFriendsRoomBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFriendsRoomBinding.inflate(layoutInflater)
        setStatusBar(true)
        setContentView(binding.root)
        val ctx = this
        mAdaptor = FriendsRoomAdaptor(ctx)
        binding.userList.setLayoutManager(LinearLayoutManager(ctx))
        // Used only for item offsets; setOnlySetItemOffsetsButNoDraw(true) turns off drawing.
        val dec = ItemDecoration(ctx, 0, 1f, 5f)
        dec.setOnlySetItemOffsetsButNoDraw(true)
        binding.userList.setItemDecoration(dec)
        // The data helper is attached before the adapter, and mAdaptor has been created by this
        // point, which getAdapter relies on.
        binding.userList.setDataHelper(dataHelper)
        binding.userList.setRecyclerViewAdapter(mAdaptor)
    }

    /**
     * The title is set and the data reloaded on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        setHeadTitle(R.string.follow_my_steps)
        binding.userList.initData()
    }

    private val dataHelper: CommonRefreshView.DataHelper<UserBeanX> =
        object : CommonRefreshView.DataHelper<UserBeanX> {

            override fun getAdapter(): RefreshAdapter<UserBeanX> {
                return mAdaptor!!
            }

            override fun loadData(p: Int, callback: HttpCallback) {
                CommonHttpUtil.getFriendsInRoom(p, callback)
            }

            // contentToString joins the strings as "[a, b]", so a single element {"data":[...]}
            // becomes [{"data":[...]}]; the first element's "data" field is then parsed as the
            // UserBeanX list, and other elements are ignored.
            override fun processData(info: Array<String>): List<UserBeanX> {
                return JSONArray.parseArray(
                    JSONObject.parseObject(JSONArray.parseArray(info.contentToString())[0].toString())
                        .get("data").toString(),
                    UserBeanX::class.java
                )!!
            }

            // These callbacks are empty, so refresh and load-more results need no further handling
            // here.
            override fun onRefreshSuccess(list: List<UserBeanX>, listCount: Int) {}
            override fun onRefreshFailure() {}
            override fun onLoadMoreSuccess(loadItemList: List<UserBeanX>, loadItemCount: Int) {}
            override fun onLoadMoreFailure() {}
        }
}
