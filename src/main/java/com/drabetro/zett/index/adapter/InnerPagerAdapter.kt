package com.drabetro.zett.index.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the home tab: one fragment per column, in the order of the list it is given.
 */
class InnerPagerAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the instance held at that index, so the list's order is the page order.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
