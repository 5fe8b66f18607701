/*
 * Shows one team's profile with its members and a join button. The team id comes from the intent;
 * onResume shows loading and asks TeamProfileVM for data, and the LiveData observer fills the
 * name, brief and member list and hides loading once a non-null bean arrives.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.bean.TeamMemberBean
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ActivityTeamProfileBinding
import com.torlera.commonx.widget.TeamMemberAdaptor

class TeamProfileActivity: CommonActivity<TeamProfileVM>() {
    private var teamId: String? = null
    lateinit var binding: ActivityTeamProfileBinding
    private val memberList = mutableListOf<TeamMemberBean>()
    private val adaptor = TeamMemberAdaptor(memberList)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        teamId = intent.getStringExtra("Family_TEAM_ID")
        // A missing or blank id finishes the screen before inflation or view model setup.
        if (teamId.isNullOrBlank()) {
            finish()
            return
        }
        binding = ActivityTeamProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model has to exist before vm.teamInfo is observed below.
        initViewModel(TeamProfileVM::class.java)

        binding.teamMemberList.apply {
            layoutManager = LinearLayoutManager(this@TeamProfileActivity)
            addItemDecoration(ItemDecoration(this@TeamProfileActivity,getColor(R.color.transparent),0f,14f))
            adapter = adaptor
        }

        vm.teamInfo.observe(this){
            if (it==null) return@observe
            hideLoading()
            binding.teamBrief.text = it.briefing
            binding.teamName.text = it.familyName
            memberList.clear()
            // A null member list clears the shown members instead of keeping the old ones.
            memberList.addAll(it.memberList?: emptyList())
            adaptor.notifyDataSetChanged()
        }
        //join
        binding.btnJoin.setOnClickListener {
            // The join request uses the id from the loaded bean, not the intent extra, so before
            // data arrives it passes null.
            val bean = vm.teamInfo.value
            CommonHttpUtil.joinTeam(bean?.teamId,object:HttpCallback(){
                override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
                    ToastUtil.show(msg)
                    // On success the server message is shown and the screen closes.
                    finish()
                }

                override fun onFinish() {
                    super.onFinish()
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.team_profile)
    }

    override fun onResume() {
        super.onResume()
        showLoading()
        vm.getData(teamId)
    }
}
