/*
 * Shows a subject's detail page. onCreate wires the collapsing app bar, the module list, the touch
 * and scroll flags and the share button. It then observes SubjectDetailsViewModel and requests the
 * detail for the id in the intent. handleResponse fills in the header, description, module list, a
 * tab navigator built from the same filtered module list, and a horizontal icon row that opens
 * deep links. It also records history and reports the view once. The ResubscribeTimer starts only
 * when the user is logged in and is cancelled in onDestroy, while QAPM calls bracket the lifecycle
 * callbacks.
 */
package com.drabetro.zett.subject.ui

import index.adapter.IconAdapter
import com.drabetro.zett.subject.adapter.SubjectDetailsAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseBindingActivity
import com.drabetro.zett.base.Resp
import com.drabetro.zett.databinding.ActiviySubjectDetailsBinding
import com.drabetro.zett.index.bean.Module
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.bean.ResDetail
import com.drabetro.zett.utils.DisplayUtils
import com.drabetro.zett.deepLinking.DeepLinkingUtils
import com.drabetro.zett.utils.TrackReporter
import com.drabetro.zett.utils.cache.CacheStore
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine
import app.mine.ItemSpacingDecoration
import app.content.viewmodel.ViewCoralViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.share.dialog.ShareDialog
import app.subject.ResubscribeTimer
import app.subject.ViewModelSupplier
import androidx.lifecycle.ViewModelProvider
import com.drabetro.zett.subject.vm.SubjectDetailsViewModel
import app.subject.TabNavigatorAdapter
import viewmodel.UserViewModel
import java.util.Objects

@QAPMInstrumented
class SubjectDetailsActivity : BaseBindingActivity<ActiviySubjectDetailsBinding>() {
    /**
     * Makes reportView fire once per activity instance, even if LiveData delivers the response
     * again.
     */
    private var tracked = false

    @JvmField
    var currentSubjectId = 0

    /**
     * Scoped to this activity through ViewModelProvider, so it survives configuration changes.
     */
    private val detailViewModel by lazy {
        ViewModelProvider(this)[SubjectDetailsViewModel::class.java]
    }

    /**
     * Exposed as a Kotlin Lazy, so the model is built only when some caller reads its value.
     */
    @JvmField
    val viewCoralModel = lazy(ViewModelSupplier(this, 1))

    /**
     * Built directly rather than through ViewModelProvider, so it is not held in this activity's
     * ViewModelStore.
     */
    private val userViewModel by lazy {
        UserViewModel()
    }

    private val heartbeat by lazy { ResubscribeTimer(this) }

    private val moduleAdapter by lazy { SubjectDetailsAdapter() }
    /**
     * Reused across responses: cleared and refilled whenever a response carries modules.
     */
    private val moduleList = mutableListOf<Module>()
    /**
     * Set true by a toolbar layout change or by settling at the last item. Set false by a
     * touch-down or by settling anywhere else.
     */
    @JvmField
    var isLoaded = false
    @JvmField
    var isRefreshing = false

    companion object {
        /**
         * Static and shared by all instances. onCreate falls back to it only when the intent
         * carries no id.
         */
        @JvmField
        var subjectId: Int = 0

        private const val EXTRA_SUBJECT_ID = "subject_id"

        @JvmStatic
        fun open(context: Context, id: String) {
            // Also overwrites the static subjectId; a non-numeric id throws NumberFormatException
            // before any activity starts.
            subjectId = id.toInt()
            context.startActivity(Intent(context, SubjectDetailsActivity::class.java).putExtra(EXTRA_SUBJECT_ID, subjectId))
        }

        @JvmStatic
        fun open(context: Context, bean: ResBean) = open(context, bean.id.toString())

        /**
         * Static bridges that let outside callers reach the binding and the private handleResponse
         * and showSubjectDialog.
         */
        @JvmStatic
        fun getBinding(activity: SubjectDetailsActivity) = activity.binding

        @JvmStatic
        fun handleResponse(activity: SubjectDetailsActivity, resp: Resp<ResBean>) = activity.handleResponse(resp)

        @JvmStatic
        fun onActionClick(activity: SubjectDetailsActivity) = activity.showSubjectDialog()
    }

    override fun setStatusBarDark(): Boolean {
        return false
    }

    override fun setPadding(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and ends with activityCreateEndIns at the end of
        // this method.
        QAPMTraceEngine.startTracing("com.drabetro.zett.subject.ui.SubjectDetailsActivity")
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Pushes the toolbar down by the status bar height so it is not drawn beneath it.
        val layoutParams = binding.toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight(this)
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.toolbarLayout.addOnLayoutChangeListener { v, left, top, right, bottom,
                                                          oldLeft, oldTop, oldRight, oldBottom ->
            isLoaded = true
        }

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, offset ->
            // offset 为负数表示向上滚动发生移动
            val t = Math.abs(offset) / appBar.totalScrollRange.toFloat()
            // Past half collapse, the title fades in with alpha equal to t and the dark icons are
            // used.
            if (t > 0.5) {
                binding.nameAppBar.alpha = t
                binding.ivBack.setImageResource(R.drawable.icon_back_dark)
                // 分割线逻辑
                if (t >= 1f) {
                    binding.magicDividerImage.visibility = View.VISIBLE
                } else {
                    binding.magicDividerImage.visibility = View.GONE
                }

                binding.imgSubjectDetailShare.setImageResource(R.drawable.logo_of_black)
            } else {
                binding.nameAppBar.alpha = 0f
                binding.ivBack.setImageResource(R.drawable.ic_returnn)
                binding.magicDividerImage.visibility = View.GONE
                binding.imgSubjectDetailShare.setImageResource(R.drawable.logo_of_white)
            }
        })

        val manager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.addItemDecoration(
            ItemSpacingDecoration(
                this,
                2
            )
        )
        // View type 0 is not pooled until data arrives; handleResponse raises the limit to 30.
        binding.recyclerView.recycledViewPool.setMaxRecycledViews(0, 0)

        // Returns false so the touch is not consumed and scrolling still happens.
        binding.recyclerView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isLoaded = false
                }
            }
            false
        }

        binding.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val manager = binding.recyclerView.layoutManager as LinearLayoutManager
                val lastVisiableView = manager.findLastCompletelyVisibleItemPosition()
                // The last item is fully visible when scrolling stops, for example position 4 of 5
                // items. With no items both sides are -1, which also counts.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiableView == manager.itemCount - 1) {
                    isLoaded = true
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isLoaded = false
                    isRefreshing = true
                }
                // On any idle state isRefreshing ends false, whatever the branch above set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isRefreshing = false
                }
            }
        })

        // 分享按钮点击事件
        binding.imgSubjectDetailShare.setOnClickListener {
            showSubjectDialog()
        }

        /**
         * 页面加载
         */
        detailViewModel.subjectDetailsLiveData.observe(this) { resp -> handleResponse(resp) }


        userViewModel.userInfo.observe(this) { resp ->
            // 页面排除网络异常
            binding.netWorkErrorView.setNetworkError(false)
        }

        // With no extra, this falls back to the static id from the last open call, or 0.
        currentSubjectId = intent.getIntExtra(EXTRA_SUBJECT_ID, subjectId)
        detailViewModel.getSubjectDetail(currentSubjectId.toString())
        if (isLogin()) {
            heartbeat.start()
        }
        QAPMAppInstrumentation.activityCreateEndIns()
    }

    private fun handleResponse(resp: Resp<ResBean>) {
            // A non-zero code skips all content, but the error view is still hidden below.
            if (resp.code == 0) {
                val data = resp.data as ResBean?
                if (data != null) {
                    // When the inner detail is null, history and view tracking still run.
                    if (data.data != null) {

                        val detail : ResDetail = data.data!!

                        val adapter :SubjectDetailsAdapter=moduleAdapter
                        val moduleList1 :MutableList<Module> = moduleList
                        // Share is hidden either by the global cache flag or by this subject's own
                        // setting.
                        if (CacheStore.isShareHidden() || detail.shareDisabled) {
                            binding.imgSubjectDetailShare.visibility = View.GONE
                        } else {
                            binding.imgSubjectDetailShare.visibility = View.VISIBLE
                        }

                        binding.titleContent.text = detail.title
                        binding.nameAppBar.text = detail.title
                        Glide.with(this).load(detail.image).into(binding.imageviewTop)
                        if (detail.content.isNullOrEmpty()) {

                            binding.descAllText.visibility = View.GONE
                            binding.descText.visibility = View.GONE
                            // The centre layout and line are hidden only when there are also no
                            // icons; nothing here sets them visible again.
                            if(detail.iconList == null || detail.iconList!!.isEmpty()) {
                                binding.centerLayout.visibility = View.GONE
                                binding.viewLine.visibility = View.GONE
                            }

                        } else {
                            binding.descText.visibility = View.VISIBLE
                            binding.descAllText.visibility = View.VISIBLE

                            binding.descAllText.setText(detail.content)

                            binding.descAllText.setLineSpacing(0f, 1.2f)
                        }


                        // A missing or empty module list leaves the previous modules, adapter and
                        // tabs untouched.
                        if (detail.moduleList != null && detail.moduleList!!.size > 0) {
                            moduleList1.clear()
                            detail.moduleList?.forEach { it ->
                                if (!it.contentList.isNullOrEmpty() && it.contentList!!.size > 0) {
                                    moduleList1.add(it)
                                }

                            }
                            adapter.setList(moduleList1)

                            binding.recyclerView.adapter = adapter

                            val pool = binding.recyclerView.getRecycledViewPool()
                            pool.setMaxRecycledViews(0, 30)

                            val tabNavigator = CommonNavigator(this)
                            tabNavigator.setAdjustMode(false)

                            // Receives the same list instance as the module adapter, so tab index
                            // i matches row i.
                            val navigatorAdapter = TabNavigatorAdapter(moduleList1,this)

                            tabNavigator.setAdapter(navigatorAdapter)

                            binding.tabLayout.navigator = tabNavigator
                        }

                        val iconList = detail.iconList
                        if (!iconList.isNullOrEmpty() && iconList.size > 0) {

                            binding.recyclerViewHor.visibility = View.VISIBLE
                            val manager = LinearLayoutManager(this)
                            manager.orientation = LinearLayoutManager.HORIZONTAL
                            binding.recyclerViewHor.layoutManager = manager
                            val adapter = IconAdapter(R.layout.item_icon_detail, null)
                            adapter.setList(iconList)
                            binding.recyclerViewHor.adapter = adapter
                            // Position indexes the captured iconList, which is the list given to
                            // the adapter.
                            adapter.setOnItemClickListener { _, view, position: Int ->
                                    val item = iconList[position]
                                    DeepLinkingUtils.showDeepLinking(this, item.url)
                                }
                        } else {

                            binding.recyclerViewHor.visibility = View.GONE
                        }
                    }


                    // 页面追踪 APP UI操作追踪
                    CacheStore.addHistory(data)
                    // Only the first response with data reports the view.
                    if (!tracked) {
                        tracked = true
                        TrackReporter.reportView(currentSubjectId, "SUBJECT")
                    }
                }


            }

            // 页面排除网络异常
            binding.netWorkErrorView.visibility = View.INVISIBLE
    }

    /**
     * 展示分享弹窗
     */
    private fun showSubjectDialog() {
        // Uses the latest LiveData value; before the first response there is nothing to share and
        // no dialog opens.
        val resp = detailViewModel.subjectDetailsLiveData.getValue()
        val data = resp?.data as ResBean?
        data?.let { it ->
            val dialog = ShareDialog(
                Objects.requireNonNull(
                    mContext
                ), R.style.DialogFullScreen
            )
            dialog.setResShare(it)
            dialog.show()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy heartbeat here creates it even if it was never started.
        heartbeat.cancel()
    }

    override  fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        QAPMAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // QAPM is told about start and stop before the super calls; the other hooks wrap super
        // with begin and end markers.
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }

}
