/*
 * Shows the user's favourites in a paged vertical list, opens an item by its resource type, and
 * lets the user select items and delete them. onCreate wires everything: UserViewModel.myCollect
 * feeds pages into the adapter, and messagePage decides whether a page replaces the list or
 * extends it. Refresh and load-more both set that page before calling requestComments. The
 * subtitle's text doubles as the edit-mode flag: toggleEdit reads it to decide which way to
 * switch, and the empty-result branch resets it. Deleting posts the selected ids and types to
 * DetailViewModel's query, and a successful result leaves edit mode and reloads page one.
 */
package com.drabetro.zett.mine.ui.func

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabetro.zett.app.ResType
import com.drabetro.zett.base.BaseBindingActivity
import com.drabetro.zett.databinding.ActivityMyCollectBinding
import com.drabetro.zett.deepLinking.DeepLinkingUtils
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.ui.NewsDetailActivity
import com.drabetro.zett.subject.ui.SubjectDetailsActivity
import com.drabetro.zett.utils.ToastUtils
import com.drabetro.zett.video.ui.VideoDetailsActivity
import com.drabetro.zett.video.ui.goVideoDetailsActivity
import com.drabetro.zett.widget.AdapterDefView
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine
import com.drabetro.zett.R
import app.content.viewmodel.DetailViewModel
import viewmodel.UserViewModel
import androidx.lifecycle.LiveData
import com.drabetro.zett.base.Resp
import com.drabetro.zett.index.adapter.MyLoadMoreView
import com.drabetro.zett.index.adapter.fall.FallAdapter
import com.drabetro.zett.ktx.runByLogin
import com.drabetro.zett.module.webview.ui.BridgeWebViewActivity

@QAPMInstrumented
class MyCollectActivity : BaseBindingActivity<ActivityMyCollectBinding>() {

    /**
     * Both view models are created lazily on first use inside onCreate, and are scoped to this
     * activity so they survive configuration changes.
     */
    private val listViewModel: UserViewModel by lazy { ViewModelProvider(this)[UserViewModel::class.java] }
    private val deleteViewModel: DetailViewModel by lazy { ViewModelProvider(this)[DetailViewModel::class.java] }
    /**
     * One adapter serves for the activity's whole life; its data list holds every page loaded so
     * far and is what selection and deletion read.
     */
    private val adapter = FallAdapter(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the whole creation is measured;
        // activityCreateEndIns at the end of this method closes it.
        QAPMTraceEngine.startTracing(MyCollectActivity::class.java.getName());
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.include.tvTitle.text = getString(R.string.my_collect)
        binding.include.tvSubTitle.text = getString(R.string.add_label_edit_operation)
        binding.include.tvSubTitle.visibility = View.VISIBLE
        binding.include.tvSubTitle.setTextColor(getColor(R.color.color_7D7D7D))
        binding.include.ivBack.setOnClickListener {
            finish()
        }
        // The delete label carries the current selected count in brackets, starting at zero.
        binding.tvDel.text = getString(R.string.delete) + "(0)"
        binding.rvCollect.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvCollect.adapter = this.adapter

        val emptyState = MyLoadMoreView().apply {
            loadMoreEndText = getString(R.string.nomore)
        }
        // The end of a non-empty list shows the no-more text, on the module that drives load-more
        // below.
        adapter.loadMoreModule.loadMoreView = emptyState

        // The empty view says there are no favourites yet.
        AdapterDefView(mContext).also {
            it.setContent(getString(R.string.empty_collect_data))
            adapter.setEmptyView(it)
        }
        // Tapping the subtitle is the only way to enter or leave edit mode by hand.
        binding.include.tvSubTitle.setOnClickListener {
            toggleEdit()
        }
        binding.tvDel.setOnClickListener {
            prepareDelete()
        }

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position] as ResBean
            // In edit mode a tap only toggles the item's selection and updates the delete count
            if (adapter.editable()) {
                // Selection is flipped on the tapped item in adapter.data, which holds every
                // loaded page, so position always matches the shown item.
                item.select = !item.select
                // The count is taken over all loaded items, not just the visible ones; with three
                // already selected, tapping a fourth unselected item makes the label's count 4.
                val selectedCount = adapter.data.filterIsInstance<ResBean>().count { it.select }
                binding.tvDel.text = getString(R.string.delete) + "(${selectedCount})"
                // Only the tapped row is redrawn, so its selection mark updates without rebinding
                // the whole list.
                adapter.notifyItemChanged(position)
                return@setOnItemClickListener
            }

            try {
                // valueOf throws for a type string with no matching ResType; that and any
                // exception from the open calls fall to the catch, which shows the
                // unsupported-version toast followed by the raw type.
                when (ResType.valueOf(item.type)) {
                    ResType.SUBJECT -> {
                        SubjectDetailsActivity.open(mContext, item.id.toString())
                    }

                    ResType.ARTICLE -> {
                        NewsDetailActivity.open(mContext, item.id)
                    }

                    // Video and stream items go to the same details call, with the type string
                    // passed through.
                    ResType.VIDEO -> {
                        mContext.goVideoDetailsActivity(item.type, item.id)
                    }

                    ResType.STREAM -> {
                        mContext.goVideoDetailsActivity(item.type, item.id)
                    }

                    ResType.H5 -> {
                        DeepLinkingUtils.showDeepLinkingForH5(mContext, item.data.link, item)
                    }

                    // QA and quiz items are opened through a block handed to runByLogin rather
                    // than directly.
                    ResType.QA -> {
                        runByLogin(true) {
                            openQaDetail(item)
                        }
                    }

                    ResType.QUIZ -> {
                        runByLogin(true) {
                            openQuizDetail(item)
                        }
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                ToastUtils.showToast(getString(R.string.current_version_does_not_support) + item.type)
            }
        }

        listViewModel.myCollect.observe(this) { res ->
            if (res.code == 0 && res.data != null) {
                // Page 1 (first load, refresh or post-delete reload) replaces the list; any later
                // page is appended.
                if (listViewModel.messagePage == 1) {
                    adapter.setList(res.data)
                } else {
                    adapter.addData(res.data!!)
                }
                adapter.loadMoreModule.loadMoreComplete()
                // A page shorter than pageSize is treated as the last one: with a pageSize of 10,
                // a page of 7 items ends load-more, while a full page of 10 leaves it open for
                // another request.
                if (res.data!!.size < listViewModel.pageSize) {
                    adapter.loadMoreModule.loadMoreEnd()
                }
                // An empty page forces the screen out of edit mode by setting the same subtitle
                // text that toggleEdit checks, so the next tap on the subtitle enters edit mode
                // again.
                if(res.data!!.isEmpty()){
                    binding.include.tvSubTitle.text = getString(R.string.add_label_edit_operation)
                    binding.include.tvSubTitle.setTextColor(getColor(R.color.color_7D7D7D))
                    binding.flDelete.visibility = View.GONE
                    adapter.editable(false)
                }
            }
            // Both indicators are stopped on every response, including failed ones, so neither
            // spinner keeps running.
            binding.smartRefresh.finishRefresh()
            binding.smartRefresh.finishLoadMore()
        }

        (deleteViewModel.favoriteDeleteResult as LiveData<Resp<Any>>).observe(this) { resp ->
            if (resp.code==0) {
                ToastUtils.showToast(getString(R.string.delete_success))
                // After a successful delete the screen leaves edit mode and loads the list again,
                // as a refresh does, so the removed items go.
                toggleEdit()
                listViewModel.messagePage = 1
                listViewModel.requestComments(listViewModel.messagePage)
            } else {
                ToastUtils.showToast(getString(R.string.delete_failed))
            }
        }

        binding.smartRefresh.setOnRefreshListener {
            // Refresh restarts paging at 1 so the observer replaces the list instead of appending
            // to it.
            listViewModel.messagePage = 1
            listViewModel.requestComments(listViewModel.messagePage)
        }
        adapter.loadMoreModule.run {
            setOnLoadMoreListener {
                // The page number is raised before the request, so the response is read against
                // the page it belongs to and appended.
                listViewModel.messagePage++
                listViewModel.requestComments(listViewModel.messagePage)
            }
            isEnableLoadMore = true
        }
        // The first load uses whatever page the view model currently holds.
        listViewModel.requestComments(listViewModel.messagePage)
        QAPMAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Each lifecycle override below reports to the tracing hooks around the super call and
     * otherwise keeps the default behaviour.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, MyCollectActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(MyCollectActivity::class.java.name)
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(MyCollectActivity::class.java.name)
        super.onResume()
        QAPMAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(MyCollectActivity::class.java.name)
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(MyCollectActivity::class.java.name)
        super.onStop()
    }

    /**
     * Decides the direction from the subtitle's current text. When it shows the edit label, the
     * subtitle becomes a red cancel, the delete bar appears and the adapter turns editable.
     * Otherwise all three are reverted.
     */
    fun toggleEdit() {
        adapter.run {
            if (binding.include.tvSubTitle.text == getString(R.string.add_label_edit_operation)) {
                binding.include.tvSubTitle.text = getString(R.string.cancel)
                binding.include.tvSubTitle.setTextColor(getColor(R.color.red))
                binding.flDelete.visibility = View.VISIBLE
                editable(true)
            } else {
                binding.include.tvSubTitle.text = getString(R.string.add_label_edit_operation)
                binding.include.tvSubTitle.setTextColor(getColor(R.color.color_7D7D7D))
                binding.flDelete.visibility = View.GONE
                editable(false)
            }
        }
    }

    private fun openQaDetail(item: ResBean) {
        // The page is named by the key string, and the item id goes as a string in the last
        // argument.
        BridgeWebViewActivity.open(mContext, "url_qa_detail", null, false, "${item.id}")
    }

    private fun openQuizDetail(item: ResBean) {
        BridgeWebViewActivity.open(mContext, "url_quiz_detail", null, false, "${item.id}")
    }

    /**
     * Builds the delete request from the selected loaded items and posts it by setting the query
     * LiveData's value; the outcome arrives through the favoriteDeleteResult observer set up in
     * onCreate.
     */
    private fun prepareDelete() {
        // With no loaded data nothing is sent.
        val currentData = adapter.data.filterIsInstance<ResBean>()
        // Two selected items produce items = [{resId, resType}, {resId, resType}], one map per
        // item in list order.
        val selectedList = currentData.filter { it.select }
        if (selectedList.isNotEmpty()) {
            (deleteViewModel.favoriteDeleteQuery as androidx.lifecycle.MutableLiveData<Any>).value = mapOf(
                "items" to selectedList.map { item ->
                    mapOf(
                        "resId" to item.id,
                        "resType" to item.type
                    )
                }
            )
        }
        // The label resets to zero whether or not a request was sent.
        binding.tvDel.text = getString(R.string.delete) + "(0)"
    }

}
