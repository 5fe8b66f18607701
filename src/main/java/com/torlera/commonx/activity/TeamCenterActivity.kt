/*
 * Lists suggested teams in a refreshable, paged view and links to each team's profile page and to
 * team creation. The data helper is attached in onCreate, but loading starts only in onResume. The
 * list is therefore fetched again every time the screen returns to the foreground, for example
 * after the profile or creation screen closes.
 */
package com.torlera.commonx.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.TeamInfoBean
import com.torlera.common.custom.CommonRefreshView
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.forward
import com.torlera.commonx.databinding.ActivityTeamCenterBinding
import com.torlera.commonx.widget.TeamItemAdaptor
import java.util.Arrays

class TeamCenterActivity : CommonActivity<TeamCenterVM>() {

    private lateinit var binding: ActivityTeamCenterBinding;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_team_center)
        binding.vm = initViewModel(TeamCenterVM::class.java)
        binding.familyList.layoutManager = LinearLayoutManager(this)
        binding.familyList.setDataHelper(teamListHelper)
        binding.createTeamBtn.setOnClickListener { forward(CreateTeamActivity::class.java) }
    }

    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.my_team)
    }

    override fun onResume() {
        super.onResume()
        // initData is wrapped in runCatching, so a failure here is swallowed instead of ending
        // onResume with an exception.
        runCatching {
            binding.familyList.initData()
        }

    }

    private val teamListHelper = object : CommonRefreshView.DataHelper<TeamInfoBean> {

        override fun loadData(p: Int, callback: HttpCallback) {
            CommonHttpUtil.getTeamSuggestion(p, callback)
        }

        // Arrays.toString joins the strings into one JSON array text, e.g. ["{a}", "{b}"] becomes
        // "[{a}, {b}]", which parses into two TeamInfoBean items.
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

        override fun getAdapter(): RefreshAdapter<TeamInfoBean> {
            // Each call builds a new TeamItemAdaptor, and its join callback opens
            // TeamProfileActivity with the clicked family id under the Family_TEAM_ID extra.
            return TeamItemAdaptor(this@TeamCenterActivity).apply {
                onJoinClick = { familyId ->
                    val intent = Intent(this@TeamCenterActivity, TeamProfileActivity::class.java)
                    intent.putExtra("Family_TEAM_ID", familyId)
                    startActivity(intent)
                }
            }
        }

    }

}
