/*
 * Pages one BadgeBubbleFragment per entry in typeList, in list order. The page count is the list
 * size, and each page's fragment is built from its type value.
 */
package com.torlera.commonx.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.torlera.commonx.fragment.BadgeBubbleFragment

class BadgeBubbleFragmentAdaptor(
    mgr: FragmentManager,private val typeList: List<Int>
) : FragmentStatePagerAdapter(mgr) {

    override fun getCount(): Int {
        return typeList.size
    }

    override fun getItem(position: Int): Fragment {
        return BadgeBubbleFragment(typeList[position])
    }


}
