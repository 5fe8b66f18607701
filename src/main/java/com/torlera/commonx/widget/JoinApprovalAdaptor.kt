/*
 * Shows join requests from dataList in item_join_team_approval rows and gives each bound holder
 * the adapter's onApprove callback. An agree or refuse click then reports the member and the
 * choice to whoever set it.
 */
package com.torlera.commonx.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.bean.TeamMemberBean
import com.torlera.commonx.R

class JoinApprovalAdaptor(private val dataList: MutableList<TeamMemberBean>) : RecyclerView.Adapter<JoinApprovalVH>() {

    var onApprove:((TeamMemberBean, Boolean)->Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): JoinApprovalVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_join_team_approval, parent, false)
        return JoinApprovalVH(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(
        holder: JoinApprovalVH,
        position: Int
    ) {
        holder.setData(dataList[position])
        // This is reassigned on every bind, so a reused holder carries the callback that is
        // current at bind time.
        holder.onApprove = onApprove
    }
}
