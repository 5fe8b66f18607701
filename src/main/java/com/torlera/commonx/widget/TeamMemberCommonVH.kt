/*
 * Shared base for team member holders, exposing the row view and an abstract setData for binding.
 */
package com.torlera.commonx.widget

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.bean.TeamMemberBean

abstract class TeamMemberCommonVH(val rootView: View): RecyclerView.ViewHolder(rootView) {
    abstract fun setData(bean: TeamMemberBean)
}
