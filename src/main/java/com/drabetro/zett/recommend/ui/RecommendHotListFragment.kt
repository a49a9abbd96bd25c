/*
 * Shows a paged list of hot recommendation items fetched through RecommendViewModel, ten per page,
 * with pull-to-refresh and load-more driving the requests. Each request goes out through
 * requestData, and a single LiveData observer handles every response. The observer replaces or
 * appends depending on whether prepage is 1, then tells the refresh layout whether more pages
 * remain. Tapping an item maps its type string to ResType and opens the matching screen, and a
 * type that cannot be mapped is reported by a toast.
 */
package com.drabetro.zett.recommend.ui

import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseBindingFragment
import com.drabetro.zett.databinding.FragmentRecommendHotlistBinding
import com.drabetro.zett.deepLinking.DeepLinkingUtils
import com.drabetro.zett.app.ResType
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.ui.NewsDetailActivity
import com.drabetro.zett.ktx.runByLogin
import com.drabetro.zett.module.webview.ui.BridgeWebViewActivity
import com.drabetro.zett.recommend.adapter.RecommendHotListAdapter
import com.drabetro.zett.recommend.vm.RecommendViewModel
import com.drabetro.zett.subject.ui.SubjectDetailsActivity
import com.drabetro.zett.utils.DensityUtils
import com.drabetro.zett.utils.PageUtils
import com.drabetro.zett.utils.TToast
import com.drabetro.zett.video.ui.VideoDetailsActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class RecommendHotListFragment : BaseBindingFragment<FragmentRecommendHotlistBinding>() {

    private val recommendViewModel by lazy {
        ViewModelProvider(this)[RecommendViewModel::class.java]
    }
    /**
     * Holds the paging state that requestData and the observer share: page size 10, the page
     * counters and the total from the last successful response.
     */
    private val pageUtils = PageUtils(10)

    private val recommendHotListAdapter by lazy { RecommendHotListAdapter() }

    override fun initData() {
        val params = binding.swipeContainer.layoutParams as RelativeLayout.LayoutParams
        // The list starts below the status bar plus a further 60dp.
        params.topMargin =
            DensityUtils.getStatusBarHeight(mActivity) + DensityUtils.dip2px(60f)
        binding.recyclerHotlist.layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerHotlist.adapter = recommendHotListAdapter
        // Looks up the item by position in the adapter's current data, which is the list as last
        // set or appended by the observer.
        recommendHotListAdapter.setOnItemClickListener { _, _, position ->
            handleFallClick(recommendHotListAdapter.data[position].resInfo)
        }
        binding.swipeContainer.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestData(false)
            }
        })
        // The observer is attached after the first request, but LiveData still delivers its latest
        // value to a newly active observer, so that first response is not lost.
        requestData(true)
        observeLiveData()
    }

    private fun requestData(refresh: Boolean) {
        // A refresh resets to page 1, and that is what makes the observer replace the list instead
        // of appending to it.
        if (refresh) pageUtils.prepage = 1
        recommendViewModel.getRecommendHotList(
            if (refresh) pageUtils.prepage else pageUtils.nextpage,
            pageUtils.pageSize
        )
    }

    private fun observeLiveData() {
        recommendViewModel.hotListLiveData.observe(this) {
            // A non-zero code skips updating the list and the total, but the indicators below are
            // still finished so the refresh and load-more spinners stop.
            if (it.code == 0) {
                pageUtils.sumCount = it.total
                it.data?.let { data ->
                    if (pageUtils.prepage == 1) {
                        recommendHotListAdapter.setList(data)
                    } else {
                        recommendHotListAdapter.addData(data)
                    }
                }
            }
            binding.swipeContainer.finishRefresh()
            // Compares the loaded items with the last known total. With a total of 25, 20 loaded
            // items keep load-more enabled, while 25 or more end it with no more data.
            if (recommendHotListAdapter.data.size >= pageUtils.sumCount) {
                binding.swipeContainer.finishLoadMoreWithNoMoreData()
            } else {
                binding.swipeContainer.finishLoadMore()
            }
        }
    }

    private fun handleFallClick(resBean: ResBean) {
        try {
            // valueOf throws for a type string that matches no ResType constant. The catch below
            // turns that, and any exception from opening a screen, into a toast.
            val type = ResType.valueOf(resBean.type)
            when (type) {
                ResType.ARTICLE -> {
                    NewsDetailActivity.open(mActivity, resBean.id)
                }

                // VIDEO and STREAM open the same screen, passing the raw type along with the id.
                ResType.VIDEO -> {
                    VideoDetailsActivity.open(
                        mActivity, resBean.type, resBean.id
                    )
                }

                ResType.STREAM -> {
                    VideoDetailsActivity.open(
                        mActivity, resBean.type, resBean.id
                    )
                }

                ResType.SUBJECT -> {
                    SubjectDetailsActivity.open(mActivity, resBean.id.toString())
                }
                ResType.H5 -> {
                    DeepLinkingUtils.showDeepLinkingForH5(mActivity, resBean.data.link, resBean)
                }
                // QA and QUIZ pages are opened inside runByLogin as bridged web pages, keyed by a
                // page-name string, with the id passed as a string.
                ResType.QA->{
                    mActivity.runByLogin {
                        BridgeWebViewActivity.open(
                            mActivity, "url_qa_detail", null, false, resBean.id.toString())
                    }
                }
                ResType.QUIZ->{
                    mActivity.runByLogin {
                        BridgeWebViewActivity.open(
                            mActivity, "url_quiz_detail", null, false, resBean.id.toString())
                    }
                }

                else -> {}
            }
        } catch (e: Exception) {
            // Appends the raw type string to the localized message; any ResType not matched above
            // falls to the empty else branch with no feedback.
            TToast.showToast(getString(R.string.index_fall_click) + resBean.type)
        }
    }

}
