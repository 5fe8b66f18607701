/*
 * Shows the user's block list in a paged refresh view. onCreate inflates the layout, creates the
 * BlockAdaptor and attaches dataHelper to binding.blockList, then initData starts loading.
 * dataHelper sends each page request to CommonHttpUtilX.getBlockList and turns the returned
 * strings into UserBean items for the adapter.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.UserBean
import com.torlera.common.custom.CommonRefreshView
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.http.CommonHttpUtilX
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.databinding.ActivityBlockListBinding
import com.torlera.commonx.utils.StatusBarUtil
import java.util.Arrays

class BlockListActivity : CommonActivity<CommonModel>() {
    private val dataHelper: CommonRefreshView.DataHelper<UserBean> = object : CommonRefreshView.DataHelper<UserBean> {
        override fun onRefreshSuccess(list: MutableList<UserBean>?, listCount: Int) {        }

        override fun onRefreshFailure() {        }

        override fun onLoadMoreSuccess(loadItemList: MutableList<UserBean>, loadItemCount: Int) {        }

        override fun onLoadMoreFailure() {        }

        // The page number p and the callback are passed to the block-list request unchanged.
        override fun loadData(p: Int, callback: HttpCallback) {
            CommonHttpUtilX.getBlockList(
                p, callback
            )
        }

        // Arrays.toString joins the elements as "[a, b]", so when each element holds one JSON
        // object the result is JSON array text: ["{..}", "{..}"] becomes "[{..}, {..}]", and an
        // empty array becomes "[]".
        override fun processData(info: Array<String>): MutableList<UserBean>? {
            return JSONUtil.parseArray(
                Arrays.toString(info),
                UserBean::class.java
            )
        }

        // Reads the lateinit adaptor, so this throws if called before onCreate assigns it;
        // onCreate creates the adaptor before it attaches this helper.
        override fun getAdapter(): RefreshAdapter<UserBean>? {
            return adaptor
        }
    }
    private lateinit var adaptor: BlockAdaptor
    lateinit var binding : ActivityBlockListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlockListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)

        // mContext is assigned inside super.onCreate, so this line must come after that call.
        adaptor = BlockAdaptor(mContext)
        binding.blockList.layoutManager = LinearLayoutManager(mContext)
        binding.blockList.setDataHelper(dataHelper)

        val decoration = ItemDecoration(mContext, this.getColor(R.color.transparent), 5f, 10f )
        decoration.setOnlySetItemOffsetsButNoDraw(true)
        binding.blockList.setItemDecoration(decoration)

        binding.blockList.initData()
    }

    override fun onStart() {
        super.onStart()
        // Must follow super.onStart, because that is where titleView is looked up; before that
        // lookup setHeadTitle finds a null titleView and does nothing.
        setHeadTitle(R.string.block_list)
    }
}
