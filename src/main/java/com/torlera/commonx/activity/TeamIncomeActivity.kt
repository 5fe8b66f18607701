/*
 * Shows the team bonus list through a paged refresh view whose data helper requests team profit
 * pages and parses them into TeamInfoBean rows. The helper is attached in onCreate and initData
 * runs in onResume, so the list reloads each time the activity returns to the foreground.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.TeamInfoBean
import com.torlera.common.custom.CommonRefreshView
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.databinding.ActivityTeamIncomeBinding
import com.torlera.commonx.widget.TeamIncomeAdaptor
import java.util.Arrays

@Deprecated(message = "older version")
class TeamIncomeActivity : CommonActivity<CommonModel>() {
    lateinit var binding: ActivityTeamIncomeBinding

    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.team_bonus)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTeamIncomeBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.teamList.layoutManager = LinearLayoutManager(this)
        binding.teamList.setDataHelper(dataHelper)
    }

    override fun onResume() {
        super.onResume()
        binding.teamList.initData()
    }


    /**
     * Declared as a property, so it exists before onCreate passes it to setDataHelper.
     */
    private val dataHelper = object : CommonRefreshView.DataHelper<TeamInfoBean> {
        override fun getAdapter(): RefreshAdapter<TeamInfoBean> {
            // Each call creates a new TeamIncomeAdaptor bound to this activity.
            return TeamIncomeAdaptor(this@TeamIncomeActivity)
        }

        override fun loadData(p: Int, callback: HttpCallback) {
            CommonHttpUtil.getTeamProfit(p, callback)
        }

        // Joins the string array into JSON array text, e.g. two object strings x and y become "[x,
        // y]", and parses one bean per element.
        override fun processData(info: Array<String>?): MutableList<TeamInfoBean> {

            return JSONUtil.parseArray(Arrays.toString(info), TeamInfoBean::class.java)
        }

        override fun onRefreshSuccess(list: MutableList<TeamInfoBean>?, listCount: Int) {
            adapter.notifyDataSetChanged()
        }

        override fun onRefreshFailure() {

        }

        override fun onLoadMoreSuccess(loadItemList: MutableList<TeamInfoBean>?, loadItemCount: Int) {

        }

        override fun onLoadMoreFailure() {

        }
    }
}
