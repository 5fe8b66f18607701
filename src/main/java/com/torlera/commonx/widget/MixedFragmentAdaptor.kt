/*
 * Pages item-shop fragments, one per string resource id in typeList. The id both selects the
 * fragment class and is passed to the fragment.
 */
package com.torlera.commonx.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.torlera.common.R
import com.torlera.commonx.fragment.BadgeBubbleFragment
import com.torlera.commonx.fragment.UserItemShopFragment

class MixedFragmentAdaptor(mgr: FragmentManager, private val typeList: List<Int>) : FragmentStatePagerAdapter(mgr) {
    override fun getCount(): Int {
        return typeList.size
    }

    override fun getItem(position: Int): Fragment {
        // The badge and bubble ids get a BadgeBubbleFragment, and any other id falls through to
        // UserItemShopFragment.
        return when (val intValue = typeList[position]) {
            R.string.item_badge,
            R.string.item_bubble -> {
                BadgeBubbleFragment(intValue)
            }
            else -> {
                UserItemShopFragment(intValue)
            }
        }
    }
}
