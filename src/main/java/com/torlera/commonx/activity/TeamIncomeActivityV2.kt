/*
 * Shows team income as a monthly amount, a mission list and a refreshable member list. onResume
 * asks the view model to load the brief and restarts the member list. The briefBean observer fills
 * in the amount and the missions. Members come through a TeamMemberDataHelper that is held on the
 * view model and wraps memberAdaptor.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.adapter.TeamMissionAdaptor
import com.torlera.common.custom.ItemDecoration
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ActivityTeamIncome2Binding
import com.torlera.commonx.widget.TeamMemberDataHelper
import com.torlera.commonx.widget.TeamMemberRefreshAdaptor

class TeamIncomeActivityV2 : CommonActivity<TeamIncomeVM>() {

    private val teamMissionAdaptor = TeamMissionAdaptor()

    private lateinit var memberAdaptor: TeamMemberRefreshAdaptor

    lateinit var binding: ActivityTeamIncome2Binding

    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.team_income)
        // A null brief is ignored; otherwise the mission rows are replaced rather than appended,
        // and a null taskList leaves the list empty.
        vm.briefBean.observe(this) { briefInfo ->
            if (briefInfo == null) {
                return@observe
            }
            binding.incomeValue.text = briefInfo.monthAmount

            teamMissionAdaptor.mList.clear()
            teamMissionAdaptor.mList.addAll(briefInfo.taskList?: emptyList())
            teamMissionAdaptor.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created first because the TeamMemberDataHelper built below needs it.
        memberAdaptor = TeamMemberRefreshAdaptor(this, true)

        binding = ActivityTeamIncome2Binding.inflate(layoutInflater)
        // memberDataHelper is assigned inside apply, so it exists before setDataHelper reads it
        // below.
        val vm = initViewModel(TeamIncomeVM::class.java).apply {
            binding.vm = this
            memberDataHelper = TeamMemberDataHelper(
                this@TeamIncomeActivityV2,
                memberAdaptor
            )
        }
        setContentView(binding.root)

        binding.missionList.apply {
            adapter = teamMissionAdaptor
            layoutManager = LinearLayoutManager(this@TeamIncomeActivityV2)
            addItemDecoration(ItemDecoration(this@TeamIncomeActivityV2, 2f, 15f))
        }
        binding.memberList.apply {
            layoutManager = LinearLayoutManager(this@TeamIncomeActivityV2)
            setItemDecoration(ItemDecoration(this@TeamIncomeActivityV2, 2f, 15f))
            setDataHelper(vm.memberDataHelper)
        }
    }

    override fun onResume() {
        super.onResume()
        vm.loadBrief()
        binding.memberList.initData()
    }

    /**
     * Reloads only the member list; the income amount and missions stay as they are until the next
     * onResume.
     */
    fun refreshData() {
        binding.memberList.initData()
    }
}
