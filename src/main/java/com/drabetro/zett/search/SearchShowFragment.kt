/*
 * Shows search results for one keyword, optionally limited to a resource type, in a paged list
 * with pull-to-refresh and load-more. Requests go through SearchViewModel, and the observer reads
 * its mPage back to choose between replacing and appending rows, so that page counter is state
 * both classes share. Tapped rows are routed to a detail screen by their type.
 */
package com.drabetro.zett.search

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabetro.zett.R
import com.drabetro.zett.app.ResType
import com.drabetro.zett.base.BaseBindingFragment
import com.drabetro.zett.databinding.FragmentSearchShowBinding
import com.drabetro.zett.deepLinking.DeepLinkingUtils
import com.drabetro.zett.index.adapter.MyLoadMoreView
import com.drabetro.zett.index.adapter.fall.FallAdapter
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.ui.NewsDetailActivity
import com.drabetro.zett.ktx.runByLogin
import com.drabetro.zett.module.webview.ui.BridgeWebViewActivity
import com.drabetro.zett.subject.ui.SubjectDetailsActivity
import com.drabetro.zett.utils.TToast
import com.drabetro.zett.video.ui.VideoDetailsActivity
import com.drabetro.zett.widget.AdapterDefView

class SearchShowFragment : BaseBindingFragment<FragmentSearchShowBinding>() {

    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }
    private val fallAdapter: FallAdapter = FallAdapter(true)
    private var mSearchKey: String = ""
    private var mResType: String = ""

    companion object {
        /**
         * Both arguments are always written, with resType defaulting to an empty string, which
         * initData relies on when it unwraps them with !!.
         */
        fun getInstance(searchKey: String, resType: String = ""): SearchShowFragment {
            return SearchShowFragment().apply {
                arguments = Bundle().apply {
                    putString("searchKey", searchKey)
                    putString("resType", resType)
                }
            }
        }
    }

    override fun initData() {
        // Throws if the fragment was created without getInstance, since a missing key yields null
        // here.
        mSearchKey = arguments?.getString("searchKey")!!
        mResType = arguments?.getString("resType")!!
        binding.rvSearch.layoutManager = LinearLayoutManager(mActivity)
        binding.rvSearch.adapter = fallAdapter
        fallAdapter.loadMoreModule.loadMoreView = MyLoadMoreView().apply {
            loadMoreEndText = getString(R.string.load_more_end_search)
        }
        fallAdapter.setEmptyView(AdapterDefView(mActivity).apply {
            setEmptyText(getString(R.string.empty_search))
        })
        fallAdapter.setOnItemClickListener { _, _, position ->
            handleFallClick(fallAdapter.data[position])
        }
        binding.smartRefresh.setOnRefreshListener {
            // Refresh always restarts from page 1, so the observer replaces the list instead of
            // appending to it.
            searchViewModel.searchContent(mSearchKey, mResType, 1)
        }
        fallAdapter.loadMoreModule.setOnLoadMoreListener {
            searchViewModel.loadMoreSearchContent(mSearchKey, mResType)
        }
        // The request is issued before the observer is attached; the trigger value is kept, and
        // the switchMap call runs once the observer below makes the chain active.
        searchViewModel.searchContent(mSearchKey, mResType)
        searchViewModel.searchContentLiveData.observe(this) { resListResp ->
            searchViewModel.handleError(mActivity, resListResp.code, resListResp.message)
            if (resListResp.code == 0 && resListResp.data != null) {
                if (searchViewModel.mPage == 1) {
                    fallAdapter.setList(resListResp.data)
                } else {
                    fallAdapter.addData(resListResp.data)
                }
                fallAdapter.loadMoreModule.loadMoreComplete()
                // A short page ends paging: with pageSize 10, a reply of 7 items marks the end,
                // while exactly 10 leaves load-more enabled even if nothing more exists.
                if (resListResp.data.size < searchViewModel.pageSize) {
                    fallAdapter.loadMoreModule.loadMoreEnd()
                }
            } else {
                // A failed load-more steps the page back so the retry asks for it again.
                if (searchViewModel.mPage > 1) searchViewModel.mPage--
                fallAdapter.loadMoreModule.loadMoreFail()
            }
            // Runs on success and failure alike, so the refresh indicator is always finished.
            binding.smartRefresh.finishRefresh()
        }

    }

    fun refreshSearchKey(searchKey: String) {
        // Keeps the current resType and starts again from page 1.
        mSearchKey = searchKey
        searchViewModel.searchContent(mSearchKey, mResType)
    }


    private fun handleFallClick(item: ResBean) {
        try {
            // valueOf throws for a type name not in ResType; the catch below turns that into a
            // toast showing the raw type.
            val resType = ResType.valueOf(item.type)
            when (resType) {
                ResType.ARTICLE -> NewsDetailActivity.open(mActivity, item.id)
                // VIDEO and STREAM open the same screen, passing item.type along with the id.
                ResType.VIDEO -> VideoDetailsActivity.open(mActivity, item.type, item.id)
                ResType.STREAM -> VideoDetailsActivity.open(mActivity, item.type, item.id)
                ResType.SUBJECT -> SubjectDetailsActivity.open(mActivity, item.id.toString())
                ResType.H5 -> DeepLinkingUtils.showDeepLinkingForH5(
                    mActivity, item.data.link, item
                )
                // QA and QUIZ open the web view only through runByLogin, with the id as the last
                // argument.
                ResType.QA -> mActivity.runByLogin {
                    BridgeWebViewActivity.open(
                        mActivity, "url_qa_detail", null, false, item.id.toString()
                    )
                }
                ResType.QUIZ -> mActivity.runByLogin {
                    BridgeWebViewActivity.open(
                        mActivity,
                        "url_quiz_detail",
                        null,
                        false,
                        item.id.toString()
                    )
                }
                else -> {}
            }
        } catch (e: Exception) {
            // Also catches exceptions thrown by any of the open calls above, not only by the enum
            // lookup.
            TToast.showToast(getString(R.string.index_fall_click) + item.type)
        }
    }
}
