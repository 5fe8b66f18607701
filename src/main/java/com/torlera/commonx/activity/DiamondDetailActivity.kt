/*
 * Shows a refreshable list of IncomeBean records using the property-detail layout and PropertyDVM.
 * onCreate inflates the layout and initializes the view model. onStart sets the title when titleId
 * is known and configures the list on every start, then calls initData.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.adapter.RefreshAdapter
import com.torlera.commonx.R
import com.torlera.commonx.common.model.IncomeBean
import com.torlera.commonx.databinding.ActivityPropertyDetailBinding

class DiamondDetailActivity : CommonActivity<PropertyDVM>() {
    lateinit var binding: ActivityPropertyDetailBinding
    /**
     * Read by nothing in this activity.
     */
    private var transactionType: Int? = null
    private var titleId: Int? = null
    private var adaptor: RefreshAdapter<IncomeBean>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_property_detail)
        this.initViewModel(PropertyDVM::class.java)
    }

    override fun onStart() {
        super.onStart()
        // The head title is set only when titleId is known.
        titleId?.let { setHeadTitle(it) }

        // This runs in onStart, so a new LinearLayoutManager and another initData call happen each
        // time the activity is shown again.
        binding.detailList.apply {
            layoutManager = LinearLayoutManager(context)
            setRefreshEnable(true)
            initData()
        }
    }
}
