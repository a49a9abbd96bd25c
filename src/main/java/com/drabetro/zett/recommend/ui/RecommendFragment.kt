/*
 * Hosts two recommendation lists in a ViewPager2 and uses two title views as tabs. Tapping a title
 * sets the current page. Every page change, whether from a tap or a swipe, restyles both titles
 * through one page-change callback, so the title styling follows the pager state rather than the
 * clicks themselves.
 */
package com.drabetro.zett.recommend.ui

import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.home.adapter.HomePagerAdapter
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseBindingFragment
import com.drabetro.zett.databinding.FragmentRecommendBinding
import com.drabetro.zett.utils.DensityUtils

class RecommendFragment : BaseBindingFragment<FragmentRecommendBinding>() {
    val fragments = arrayListOf<Fragment>(
        RecommendNewestFragment(),
        RecommendHotListFragment())
    private val recommendAdapter by lazy { HomePagerAdapter(this, fragments) }
    override fun initData() {
        val params = binding.indicator.layoutParams as RelativeLayout.LayoutParams
        // Pushes the indicator down by the status bar height so it sits below the status bar.
        params.topMargin = DensityUtils.getStatusBarHeight(mActivity)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setSelectedButton(position)
            }
        })
        binding.viewPager.adapter = recommendAdapter
        // A limit of 2 covers both pages here, so neither page's view is released while the other
        // is shown.
        binding.viewPager.offscreenPageLimit = 2
        binding.newTitle.setOnClickListener {
            binding.viewPager.currentItem = 0
        }
        binding.hostListTitle.setOnClickListener {
            binding.viewPager.currentItem = 1
        }
    }

    /**
     * Resets both titles to 16sp and the faded color, then enlarges and darkens only the one at
     * pos. For example, pos 1 leaves newTitle at 16 and sets hostListTitle to 20. A position other
     * than 0 or 1 leaves both titles in the reset style.
     */
    private fun setSelectedButton(pos: Int) {
        binding.newTitle.textSize = 16f
        binding.newTitle.setTextColor(mActivity.getColor(R.color.color_80131314))
        binding.hostListTitle.textSize = 16f
        binding.hostListTitle.setTextColor(mActivity.getColor(R.color.color_80131314))
        when (pos) {
            0 -> {
                binding.newTitle.textSize = 20f
                binding.newTitle.setTextColor(mActivity.getColor(R.color.color_131314))
            }
            1 -> {
                binding.hostListTitle.textSize = 20f
                binding.hostListTitle.setTextColor(mActivity.getColor(R.color.color_131314))
            }
        }
    }
}
