/*
 * Shows a team member list in a refreshable view. onCreate builds the adaptor and
 * TeamMemberDataHelper and hands them to the list; onResume reloads the data and installs spacing,
 * so the list is fetched again each time the screen comes back to the foreground.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.bean.TeamMemberBean
import com.torlera.common.custom.CommonRefreshView
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.interfaces.OnItemClickListener
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.databinding.ActivityTeamMemberBinding
import com.torlera.commonx.widget.TeamMemberDataHelper
import com.torlera.commonx.widget.TeamMemberRefreshAdaptor

/**
 * 成员列表
 */
class TeamMemberActivity: CommonActivity<CommonModel>(), OnItemClickListener<TeamMemberBean> {
    private lateinit var dataHelper: CommonRefreshView.DataHelper<TeamMemberBean>
    lateinit var binding: ActivityTeamMemberBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adaptor = TeamMemberRefreshAdaptor(this)
        dataHelper = TeamMemberDataHelper(this,adaptor)
        binding = ActivityTeamMemberBinding.inflate(layoutInflater).apply {
            // The helper and layout manager are set here, before onResume first calls initData.
            memberList.setDataHelper(this@TeamMemberActivity.dataHelper)
            memberList.setLayoutManager(LinearLayoutManager(this@TeamMemberActivity))
        }
        setContentView(binding.root)
    }
    override fun onItemClick(bean: TeamMemberBean?, position: Int) {
    }

    override fun onResume() {
        super.onResume()
        binding.memberList.initData()
        // A new decoration is passed on every resume; with a transparent colour and
        // setOnlySetItemOffsetsButNoDraw(true) it adds gaps between items without drawing a
        // divider.
        binding.memberList.setItemDecoration(
            ItemDecoration(
                this,
                getColor(R.color.transparent),
                1f,
                15f
            ) .apply { setOnlySetItemOffsetsButNoDraw(true) }
        )
    }

    override fun onStart() {
        super.onStart()
        // The title is set in onStart, so it is applied each time the activity becomes visible.
        setHeadTitle(R.string.team_member)
    }

}
