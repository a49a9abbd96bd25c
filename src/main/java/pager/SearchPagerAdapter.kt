package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The search result tabs: one page a fragment, in the order given. */
class SearchPagerAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount() = fragments.size

    /**
     * Returns the list's own instance for each position, and list order is tab order.
     */
    override fun createFragment(position: Int) = fragments[position]
}
