/*
 * Pager adapter that creates one UserRelationFragment per entry of frgList and passes that entry
 * in as the fragment's relation type; the page count equals the array length.
 */
package com.torlera.commonx.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.torlera.commonx.fragment.UserRelationFragment

class RelationFragmentAdaptor(mgr: FragmentManager, private val frgList: Array<Int>) : FragmentStatePagerAdapter(mgr) {

    override fun getCount(): Int = frgList.size

    override fun getItem(position: Int): Fragment = UserRelationFragment(frgList[position])
}
