/*
 * Shows system messages in a paged list that supports pull-to-refresh and load-more, and opens an
 * item's url through deep linking when it is tapped. initData sets up the adapter, registers a
 * single observer on UserViewModel and then asks for the first page. Refresh and load-more only
 * call the view model, and their results come back through that same observer.
 */
package com.drabetro.zett.mine.ui.func

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseBindingFragment
import com.drabetro.zett.databinding.FragmentSystemMessageBinding
import com.drabetro.zett.deepLinking.DeepLinkingUtils
import com.drabetro.zett.index.adapter.MyLoadMoreView
import com.drabetro.zett.mine.adapter.SystemMessageAdapter
import com.drabetro.zett.mine.vm.UserViewModel

class SystemMessageFragment: BaseBindingFragment<FragmentSystemMessageBinding>() {
    /**
     * The view model is scoped to this fragment and is created on first access.
     */
    private val userViewModel by lazy {
        ViewModelProvider(this).get(UserViewModel::class.java)
    }

    private val systemAdapter = SystemMessageAdapter()

    override fun initData() {
        binding.rvSystemMessage.layoutManager = LinearLayoutManager(mActivity)
        binding.rvSystemMessage.adapter = systemAdapter

        systemAdapter.getDefView().setContent(getString(R.string.empty_message))
        val loadMoreView = MyLoadMoreView()
        systemAdapter.loadMoreModule.loadMoreView = loadMoreView
        loadMoreView.loadMoreEndText = getString(R.string.load_more_end_message)


        userViewModel.systemMessageLiveData.observe(this){
            if (it.code == 0 && it.data != null){
                // Page 1 means a first load or a refresh, so the list is replaced; later pages are
                // appended.
                if(userViewModel.systemMessagePage == 1)
                    systemAdapter.setList(it.data)
                else systemAdapter.addData(it.data)
                systemAdapter.loadMoreModule.loadMoreComplete()
                // A short page ends paging. For example, if pageSize is 20 and 7 items arrive, no
                // further load-more is triggered.
                if(it.data.size < userViewModel.pageSize)
                    systemAdapter.loadMoreModule.loadMoreEnd()
            } else if (userViewModel.systemMessagePage != 1) {
                systemAdapter.loadMoreModule.loadMoreFail()
            }
            // This runs for every response, good or bad, so the pull-to-refresh indicator always
            // stops.
            binding.smartRefresh.finishRefresh()
        }

        binding.smartRefresh.setOnRefreshListener {
            userViewModel.refreshSystemMessage()
        }

        systemAdapter.loadMoreModule.setOnLoadMoreListener {
            userViewModel.loadMoreSystemMessage()
        }
        userViewModel.getSystemMessage()

        //跳转系统消息
        systemAdapter.setOnItemClickListener { adapter, view, position ->
            DeepLinkingUtils.showDeepLinking(mActivity, systemAdapter.data[position].url)
        }
    }
}
