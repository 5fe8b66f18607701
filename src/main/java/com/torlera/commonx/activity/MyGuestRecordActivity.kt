/*
 * Lists the invite-income records of the user whose id arrives as the "VIEW_UID" extra. A refresh
 * list view is fed by MyGuestRecordDataHelper and IncomeAdaptor. Each time the helper parses a
 * page, its onResult callback writes the total into the balance text.
 */
package com.torlera.commonx.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.torlera.common.custom.ItemDecoration
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.utils.StatusBarUtil
import com.torlera.commonx.widget.IncomeAdaptor
import com.torlera.main.databinding.ActivityMyGuestDiamondRecordBinding

class MyGuestRecordActivity : CommonActivity<CommonModel>() {

    private var toUid: String? = null
    lateinit var binding: ActivityMyGuestDiamondRecordBinding
    var adaptor: IncomeAdaptor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves toUid null, and it is passed to the request as is.
        toUid = intent.getStringExtra("VIEW_UID")
        binding = ActivityMyGuestDiamondRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)

        adaptor = IncomeAdaptor(this)
        // The same adapter is given to the helper and the list, so the items it parses appear in
        // the visible list.
        val helper = MyGuestRecordDataHelper(toUid, adaptor!!).also {
            it.onResult = { wrapper ->
                binding.balance.text = if (wrapper == null || wrapper.total == null)
                    getString(R.string.no_data)
                else wrapper.total
            }
        }

        binding.diamondRecordList.also {
            it.setRefreshEnable(true)
            it.setDataHelper(helper)
            it.setRecyclerViewAdapter(adaptor)
            it.setLayoutManager(LinearLayoutManager(this))
            it.setItemDecoration(ItemDecoration(this, getColor(com.torlera.commonx.R.color.transparent), 1f, 5f))
        }

    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, so returning to the screen reloads the list.
        binding.diamondRecordList.initData()
    }

    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.invite_income)
    }
}
