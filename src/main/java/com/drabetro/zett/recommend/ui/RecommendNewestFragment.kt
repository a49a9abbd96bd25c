/*
 * Builds a recommendation screen with two short lists: a two-column grid of streams and a
 * horizontal, page-snapping row of subjects. initData sizes the title bar, wires both
 * RecyclerViews to their adapters and starts a refresh, which asks the view model for both lists.
 * Each LiveData observer keeps at most three items and stores them in CacheManager on success, or
 * shows the cached list when the response code is not 0. Either observer ends the refresh, and the
 * two "all" links open the full list screens.
 */
package com.drabetro.zett.recommend.ui

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabetro.zett.base.BaseBindingFragment
import com.drabetro.zett.databinding.FragmentRecommendNewestBinding
import com.drabetro.zett.recommend.adapter.RecommendStreamAdapter
import com.drabetro.zett.recommend.adapter.RecommendSubjectAdapter
import com.drabetro.zett.recommend.vm.RecommendViewModel
import com.drabetro.zett.stream.ui.StreamListActivity
import com.drabetro.zett.subject.ui.SubjectListActivity
import com.drabetro.zett.utils.DensityUtils
import com.drabetro.zett.utils.cache.CacheManager
import com.drabetro.zett.widget.recycler.CustomPagerSnapHelper

class RecommendNewestFragment : BaseBindingFragment<FragmentRecommendNewestBinding>() {

    private val recommendViewModel by lazy {
        ViewModelProvider(this).get(RecommendViewModel::class.java)
    }

    private val recommendStreamAdapter by lazy {
        RecommendStreamAdapter()
    }

    private val recommendSubjectAdapter by lazy {
        RecommendSubjectAdapter()
    }

    override fun initData() {
        (binding.viewTitle.layoutParams as LinearLayout.LayoutParams).apply {
            // The title bar height is the status bar height plus 50dp, e.g. 72px + 150px (50dp at
            // density 3) = 222px.
            height = DensityUtils.getStatusBarHeight(mActivity) + DensityUtils.dip2px(50f)
        }

        val gManager = object : GridLayoutManager(mActivity, 2) {
            // The grid never scrolls vertically on its own.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The first item spans the full width, the rest share two columns
        gManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With three items, item 0 fills the first row and items 1 and 2 share the second.
                return if (position == 0) 2 else 1
            }
        }

        binding.recyclerStream.layoutManager = gManager
        binding.recyclerStream.adapter = recommendStreamAdapter

        CustomPagerSnapHelper().attachToRecyclerView(binding.recyclerSubject)

        binding.recyclerSubject.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        binding.recyclerSubject.adapter = recommendSubjectAdapter

        binding.swipeContainer.setOnRefreshListener {
            recommendViewModel.getRecommendStream(1, 3)
            recommendViewModel.getRecommendSubject(1, 3)
        }
        binding.swipeContainer.setEnableLoadMore(false)
        // autoRefresh runs the listener above, so the first load and every pull-to-refresh take
        // the same path.
        binding.swipeContainer.autoRefresh()

        binding.layoutStreamAll.setOnClickListener(this::onClick)
        binding.layoutSubjectAll.setOnClickListener(this::onClick)

        observeLiveData()
    }

    private fun observeLiveData() {
        recommendViewModel.streamLiveData.observe(this) {
            if (it.code == 0) {
                var data = it.data
                // Only a non-null list longer than three is cut; subList gives a view of the first
                // three, and a null list is passed on unchanged.
                if (data != null && data.size > 3) {
                    data = data.subList(0, 3)
                }
                recommendStreamAdapter.setList(data)
                CacheManager.get().networkDataRecommendStream = data
            } else {
                // On failure the last cached list is shown; if nothing is cached, the adapter
                // keeps whatever it already holds.
                val networkData = CacheManager.get().networkDataRecommendStream
                if (networkData != null) {
                    recommendStreamAdapter.setList(networkData)
                }
            }
            binding.layoutStreamTitle.visibility = if (recommendStreamAdapter.data.size == 0) View.GONE else View.VISIBLE
            // Both observers call finishRefresh, so the first response to arrive ends the refresh.
            binding.swipeContainer.finishRefresh()
        }

        recommendViewModel.subjectLiveData.observe(this) {
            if (it.code == 0) {
                var data = it.data
                if (data != null && data.size > 3) {
                    data = data.subList(0, 3)
                }
                recommendSubjectAdapter.setList(data)
                CacheManager.get().networkDataRecommendSubject = data
            } else {
                val networkData = CacheManager.get().networkDataRecommendSubject
                if (networkData != null) {
                    recommendSubjectAdapter.setList(networkData)
                }
            }
            binding.layoutSubjectTitle.visibility = if (recommendSubjectAdapter.data.size == 0) View.GONE else View.VISIBLE
            binding.swipeContainer.finishRefresh()
        }
    }

    fun onClick(v: View) {
        // The clicked view is matched against the two "all" layouts; any other view does nothing.
        if (v == binding.layoutStreamAll) {
            StreamListActivity.open(mActivity)
        } else if (v == binding.layoutSubjectAll) {
            SubjectListActivity.open(mActivity)
        }
    }

}
