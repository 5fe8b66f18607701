/*
 * Lists pending join or quit requests for one team and lets the user approve or reject each.
 * onCreate reads the approval type and team id from the intent, onStart wires the list and the
 * approve callback, and onResume fetches the requests. approvalList is shared by the adaptor and
 * both HTTP callbacks, which change it and then notify the adaptor.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.bean.TeamMemberBean
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.databinding.ActivityTeamApprovalBinding
import com.torlera.commonx.widget.JoinApprovalAdaptor
import java.util.Arrays

class TeamMemberApprovalActivity: CommonActivity<CommonModel>() {

    private lateinit var binind: ActivityTeamApprovalBinding
    private var teamId: String? = null
    /**
     * -1 means no type was supplied; only 1 counts as a join approval, and any other non-negative
     * value shows the quit title.
     */
    private var approvalType = -1
    val approvalList = mutableListOf<TeamMemberBean>()
    val joinAdapter = JoinApprovalAdaptor(approvalList)

    private val isJoin: Boolean get() = approvalType == 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        approvalType = intent.getIntExtra("TEAM_APPROVAL_KEY",-1)
        teamId = intent.getStringExtra("Family_TEAM_ID")
        // A negative type or blank id ends the screen before any layout is inflated.
        if(approvalType <0 || teamId.isNullOrBlank()) {
            finish()
            return
        }
        ActivityTeamApprovalBinding.inflate(layoutInflater).apply { binind = this }.run {
            setContentView(root)
        }
    }

    override fun onStart() {
        super.onStart()
        setHeadTitle(if (isJoin) R.string.join_approval else R.string.quit_team )
        binind.approvalList.apply {
            layoutManager = LinearLayoutManager(this@TeamMemberApprovalActivity)
            adapter = joinAdapter
        }
        // The callback is replaced on each onStart; on success the handled bean is removed from
        // approvalList and the whole list is redrawn, and loading is hidden in onFinish.
        joinAdapter.onApprove = { bean, approve ->
            //审批
            showLoading()
            CommonHttpUtil.teamApproval(teamId,approvalType,bean.uid.toString(),approve,object :HttpCallback(){
                override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
                    approvalList.remove(bean)
                    joinAdapter.notifyDataSetChanged()
                }
                override fun onFinish() {
                    hideLoading()
                    super.onFinish()
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        getData()
    }

    private fun getData(){
        //入队或者退出申请
        showLoading()
        CommonHttpUtil.getTeamApprovalList(teamId,approvalType,object :HttpCallback(){
            override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
                // info holds one JSON string per member; Arrays.toString joins them, so
                // ["{a}","{b}"] becomes "[{a}, {b}]", which is parsed as a JSON array. If parsing
                // gives null, the list is left empty after clear.
                val list = JSONUtil.parseArray(Arrays.toString(info),TeamMemberBean::class.java)
                approvalList.clear()
                list?.let { approvalList.addAll(it) }
                joinAdapter.notifyDataSetChanged()
            }

            override fun onFinish() {
                super.onFinish()
                hideLoading()
            }
        })
    }
}
