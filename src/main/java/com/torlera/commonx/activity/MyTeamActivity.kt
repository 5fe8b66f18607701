/*
 * Shows the current user's team page. onResume asks MyTeamVM to fetch team data, and the observer
 * registered in onStart redraws the header, member list and buttons from each GetMyFamilyBean it
 * receives. familyStatus picks the layout: 0 and 1 change which buttons are visible, and any other
 * value moves to TeamCenterActivity. The click handlers set up once in onCreate read teamId from
 * the view model's latest value, so they depend on a fetch having finished.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.torlera.common.bean.GetMyFamilyBean
import com.torlera.common.bean.TeamMemberBean
import com.torlera.common.dialog.QuitTeamDialog
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.RouteUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.forward
import com.torlera.commonx.databinding.ActivityMyTeamBinding
import com.torlera.commonx.widget.TeamMemberAdaptor

class MyTeamActivity : CommonActivity<MyTeamVM>() {
    lateinit var binding: ActivityMyTeamBinding
    /**
     * The observer refills this list in place rather than reassigning it, because memberAdaptor
     * was built with this same list instance.
     */
    val memberList = mutableListOf<TeamMemberBean>()
    val memberAdaptor = TeamMemberAdaptor(memberList)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_team)
        // The layout binds to the view model through the vm variable, so it must be set before any
        // bound view reads it.
        binding.vm = initViewModel(MyTeamVM::class.java)

        with(binding) {
            teamMember.setOnClickListener {
                runCatching {
                    this@MyTeamActivity.forward(TeamMemberActivity::class.java)
                }
            }

            // Before the first fetch, or when familyInfo is null, the !! throws and runCatching
            // discards it, so the tap is ignored.
            btnJoinApproval.setOnClickListener {
                runCatching {
                    RouteUtil.forwardTeamApproval(
                        this@MyTeamActivity,
                        this@MyTeamActivity.vm.myFamilyBeanData.value!!.familyInfo!!.teamId, 1
                    )
                }

            }
            btnQuitApproval.setOnClickListener {
                runCatching {
                    // Same route as join approval, but with 2 instead of 1 as the last argument.
                    RouteUtil.forwardTeamApproval(this@MyTeamActivity,
                        this@MyTeamActivity.vm.myFamilyBeanData.value!!.familyInfo!!.teamId, 2)
                }

            }
            btnTeamBonus.setOnClickListener {
                this@MyTeamActivity.forward(TeamIncomeActivityV2::class.java)
            }
            btnQuitTeam.setOnClickListener {
                val dialog = QuitTeamDialog()
                // Runs only when the dialog's apply action fires; if no team data has loaded yet,
                // an empty teamId is sent.
                dialog.onApply = (fun() {
                    CommonHttpUtil.quitTeam(this@MyTeamActivity.vm.myFamilyBeanData.value?.familyInfo?.teamId ?: "",
                        object : HttpCallback() {
                            override fun onSuccess(code: Int, msg: String?, info: Array<out String>?
                            ) {
                                ToastUtil.show(msg)
                                // The dialog is dismissed only from onSuccess.
                                dialog.dismiss()
                            }
                        })
                })
                dialog.show(this@MyTeamActivity.supportFragmentManager, "QuitTeamDialog")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume refreshes the page after returning from the member, approval
        // or income screens.
        vm.getMyTeam(this)
    }

    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.my_team)
        // onStart runs each time the activity returns to the foreground, so removing first keeps a
        // single observer instead of stacking one per start.
        vm.myFamilyBeanData.removeObservers(this)
        vm.myFamilyBeanData.observe(this) { it: GetMyFamilyBean? ->
            if (it == null) {
                return@observe
            }
            // A status of -1, which MyTeamVM produces when info cannot be parsed at all, falls
            // into the else branch.
            when (it.familyStatus) {
                0 ->
                    with(binding){
                        btnTeamBonus.visibility = View.GONE
                        btnJoinApproval.visibility = View.GONE
                        btnQuitApproval.visibility = View.GONE
                        btnQuitTeam.visibility = View.VISIBLE
                    }
                1 ->
                    with(binding){
                        btnQuitTeam.visibility = View.GONE
                        teamMember.visibility = View.GONE
                    }
                else -> {
                    // The return skips the list and header updates because the activity is
                    // finishing.
                    forward(TeamCenterActivity::class.java)
                    finish()
                    return@observe
                }
            }
            // Runs for status 0 and 1 only.
            memberList.clear()
            memberList.addAll(it.memberList ?: emptyList())
            memberAdaptor.notifyDataSetChanged()

            with(binding) {
                teamId.text = getString(R.string.team_id, it.familyInfo?.teamId)
                // memberNum2 takes priority over memberNum. For example, if memberNum2 is null and
                // memberNum is 5, the count shows 5, and if both are null it shows 0.
                val memberNum = it.familyInfo?.memberNum2 ?: it.familyInfo?.memberNum ?: 0
                teamMemberCount.text = getString(R.string.team_member_count, memberNum)
                teamMaster.text = getString(R.string.team_master, it.familyInfo?.userName)
                Glide.with(this@MyTeamActivity).load(it.familyInfo?.teamImg).into(teamImg)
                teamBrief.text = it.familyInfo?.briefing
                teamName.text = it.familyInfo?.familyName
            }
        }
    }
}
