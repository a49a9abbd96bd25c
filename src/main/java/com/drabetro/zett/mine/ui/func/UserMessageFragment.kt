/*
 * Shows user messages in a paged list with pull-to-refresh and load-more, and opens a message's
 * url through deep linking when one of its text parts is tapped. initData sets up the adapter and
 * an empty view, registers one observer on UserViewModel and then requests the first page. The
 * refresh and load-more listeners only call the view model, and each result comes back through the
 * same observer. That observer uses userMessagePage to decide whether to replace or append the
 * list.
 */
package com.drabetro.zett.mine.ui.func

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseBindingFragment
import com.drabetro.zett.databinding.FragmentUserMessageBinding
import com.drabetro.zett.deepLinking.DeepLinkingUtils
import com.drabetro.zett.index.adapter.MyLoadMoreView
import com.drabetro.zett.mine.adapter.UserMessageAdapter
import com.drabetro.zett.mine.vm.UserViewModel
import com.drabetro.zett.widget.AdapterDefView

class UserMessageFragment: BaseBindingFragment<FragmentUserMessageBinding>() {
    private val userViewModel by lazy {
        ViewModelProvider(this).get(UserViewModel::class.java)
    }

    private val messageAdapter = UserMessageAdapter()

    override fun initData() {
        binding.rvUserMessage.layoutManager = LinearLayoutManager(mActivity)
        binding.rvUserMessage.adapter = messageAdapter

        messageAdapter.getDefView().setContent(getString(R.string.empty_message))
        val loadMoreView = MyLoadMoreView()
        messageAdapter.loadMoreModule.loadMoreView = loadMoreView
        loadMoreView.loadMoreEndText = getString(R.string.load_more_end_message)

        // A separate AdapterDefView is installed as the empty view, shown when the list has no
        // items.
        val emptyView = AdapterDefView(mActivity)
        emptyView.setContent(getString(R.string.empty_message))
        messageAdapter.setEmptyView(emptyView)

        userViewModel.userMessageLiveData.observe(this){
            // A failed response or null data leaves the list untouched and marks load-more as failed.
            if (it.code == 0 && it.data != null){
                // Page 1 covers both the first load and a refresh, so the whole list is replaced.
                if(userViewModel.userMessagePage == 1)
                    messageAdapter.setList(it.data)
                else messageAdapter.addData(it.data)
                messageAdapter.loadMoreModule.loadMoreComplete()
                // Fewer items than pageSize means the last page. For example, 5 items with a
                // pageSize of 20 stops any further load-more.
                if(it.data.size < userViewModel.pageSize)
                    messageAdapter.loadMoreModule.loadMoreEnd()
            } else {
                messageAdapter.loadMoreModule.loadMoreFail()
            }
            // Called for every response, whether it succeeded or not, so the refresh spinner
            // always stops.
            binding.smartRefresh.finishRefresh()
        }

        binding.smartRefresh.setOnRefreshListener {
            userViewModel.refreshUserMessage()
        }

        messageAdapter.loadMoreModule.setOnLoadMoreListener {
            userViewModel.loadMoreUserMessage()
        }
        userViewModel.getUserMessage()

        // Only these three child views respond to taps; tapping elsewhere on a row does nothing.
        messageAdapter.addChildClickViewIds(R.id.tvCommentContent,R.id.tvResOriginUrl,R.id.tvResOriginTitle)
        // The position indexes the adapter's data directly to get the url to open.
        messageAdapter.setOnItemChildClickListener { adapter, view, position ->
            DeepLinkingUtils.showDeepLinking(mActivity,messageAdapter.data[position].url)
        }
    }
}
