/*
 * Shows the diamond transaction record as a refreshable list. onCreate wires a CommonRefreshView
 * with an IncomeAdaptor, a DiamondRecordDataHelper that loads the pages, a linear layout and item
 * spacing. onResume calls initData, so the list reloads each time the screen returns to the
 * foreground.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.custom.ItemDecoration
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.widget.IncomeAdaptor
import com.torlera.main.databinding.ActivityDiamondRecordBinding

class DiamondRecordActivity : CommonActivity<CommonModel>() {

    var adaptor: IncomeAdaptor? = null
    lateinit var binding: ActivityDiamondRecordBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDiamondRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        changeStatusBarWhite(true)
        // Created first because the same instance is both handed to the data helper and set as the
        // list's adapter.
        adaptor = IncomeAdaptor(this)

        binding.diamondRecordList.apply {
            setRefreshEnable(true)

            setDataHelper(DiamondRecordDataHelper(adaptor!!))
            setRecyclerViewAdapter(adaptor)
            setLayoutManager(LinearLayoutManager(this@DiamondRecordActivity))
            setItemDecoration(
                ItemDecoration(
                    this@DiamondRecordActivity,
                    getColor(R.color.transparent),
                    1F,
                    5F
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the record reflects exchanges or payments
        // made meanwhile.
        binding.diamondRecordList.initData()
    }

    override fun onStart() {
        super.onStart()
        // The title is set in onStart rather than onCreate, so it is applied again each time the
        // screen becomes visible.
        setHeadTitle(R.string.transaction_record)

    }
}
