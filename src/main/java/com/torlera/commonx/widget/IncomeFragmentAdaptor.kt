/*
 * Pages TransactionFragments, one per entry in typeList, so the order of typeList is the order of
 * the pages and each page gets its entry as the type.
 */
package com.torlera.commonx.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.torlera.commonx.fragment.TransactionFragment

class IncomeFragmentAdaptor(mgr: FragmentManager, private val typeList: Array<Int>) : FragmentStatePagerAdapter(mgr) {
    override fun getCount(): Int {
        return typeList.size
    }

    override fun getItem(position: Int): Fragment {
        return TransactionFragment(typeList[position])
    }
}
