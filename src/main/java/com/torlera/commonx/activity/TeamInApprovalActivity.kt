/*
 * Shows a fixed approval status layout with no data loading; the title is set in onStart, so it is
 * reapplied whenever the screen becomes visible.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel

class TeamInApprovalActivity : CommonActivity<CommonModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.team_in_approval)
    }

    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.approval_status)
    }
}
