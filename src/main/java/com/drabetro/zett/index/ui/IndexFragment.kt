/*
 * Shows one channel's home feed: a banner carousel, pages of shortcut icons, a top-news list and a
 * paged feed that switches between one and two columns. initData reads the arguments, wires the
 * listeners, fills the views from CacheManager, then registers observers on IndexViewModel and
 * requests fresh data. Most successful responses replace what the views show and overwrite that
 * channel's cache entry. Clicks on top-news and feed items go through handleFallClick, which picks
 * a detail screen by ResType. Only the default instance asks for version info and may offer an
 * update that downloads an apk or opens a link.
 */
package com.drabetro.zett.index.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drabetro.zett.R
import com.drabetro.zett.app.ResType
import com.drabetro.zett.base.BaseBindingFragment
import com.drabetro.zett.databinding.FragmentIndexBinding
import com.drabetro.zett.deepLinking.DeepLinkingUtils
import com.drabetro.zett.index.adapter.BannerFuncAdapter
import com.drabetro.zett.index.adapter.TopNewsAdapter
import com.drabetro.zett.index.adapter.XBBannerAdapter
import com.drabetro.zett.index.adapter.fall.FallAdapter
import com.drabetro.zett.index.bean.IconBean
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.vm.IndexViewModel
import com.drabetro.zett.index.vm.VersionInfoViewModel
import com.drabetro.zett.ktx.runByLogin
import com.drabetro.zett.module.webview.ui.BridgeWebViewActivity
import com.drabetro.zett.network.DownloadService
import com.drabetro.zett.subject.ui.SubjectDetailsActivity
import com.drabetro.zett.utils.TRecManager
import com.drabetro.zett.utils.TToast
import com.drabetro.zett.utils.cache.CacheManager
import com.drabetro.zett.video.ui.VideoDetailsActivity
import com.drabetro.zett.widget.dialog.CommonDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams
import com.youth.banner.indicator.RectangleIndicator

class IndexFragment() : BaseBindingFragment<FragmentIndexBinding>() {
    companion object {
        /**
         * The bundle keys written here are read back in initData; "id" becomes channelId and
         * "isDefault" decides whether the version check runs.
         */
        fun newInstance(id: String, channel: String, isDefault: Boolean): IndexFragment {
            val fragment = IndexFragment()
            val bundle = Bundle().apply {
                putString("id", id)
                putString("channel", channel)
                putBoolean("isDefault", isDefault)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Both view models are scoped to this fragment and created on first access, which happens in
     * initData.
     */
    private val indexViewModel: IndexViewModel by lazy {
        ViewModelProvider(this)[IndexViewModel::class.java]
    }
    private val vInfoViewModel: VersionInfoViewModel by lazy {
        ViewModelProvider(this)[VersionInfoViewModel::class.java]
    }

    private val topNewsAdapter = TopNewsAdapter()
    private val fallAdapter = FallAdapter()

    /**
     * The adapters start empty and are filled from the cache or from responses; bannerFuncAdapter
     * holds pages of at most four icons each.
     */
    private val bannerFuncAdapter = BannerFuncAdapter(mutableListOf())
    private val xBBannerAdapter = XBBannerAdapter(mutableListOf())
    private var isDefault = false
    /**
     * Arguments are read first because channelId is the request parameter and cache key for
     * everything below. The cache is shown before requestData runs, so saved content stays visible
     * until responses replace it.
     */
    override fun initData() {
        //当前界面是否是默认显示的fragment
        arguments?.apply {
            channelId = getString("id") ?: ""
            getString("name")
            isDefault = getBoolean("isDefault")
        }
        // Other instances skip the version request and its observer entirely.
        if (isDefault) {
            getVersionInfo()
        }
        binding.rvTopNews.layoutManager = LinearLayoutManager(mActivity)
        // A staggered manager with span 1 is used even for the single-column mode so
        // switchShowMode can cast it and change spanCount without replacing the manager.
        binding.rvNews.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.rvNews.adapter = fallAdapter
        //点击一行显示
        binding.ivShowList.setOnClickListener {
            switchShowMode(true)
        }
        //点击两行显示
        binding.ivShowFall.setOnClickListener {
            switchShowMode(false)
        }
        //退到最顶部
        LiveEventBus.get<Any>("back_to_top").observeSticky(this) {
            binding.rvNews.isNestedScrollingEnabled = false
            binding.nestedScroll.smoothScrollTo(0,0)
        }
        //顶部新闻
        topNewsAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = topNewsAdapter.data[position]
            handleFallClick(bean)

        }
        //下面的瀑布流
        fallAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = fallAdapter.data[position]
            handleFallClick(bean)
            //上报点击数据
            if (!bean.sceneId.isNullOrEmpty()) {
                TRecManager.getInstance().behaviorReporting(bean.itemId, "click", "1", bean.sceneId, bean.itemTraceId, bean.type, bean.source)
            }
        }

        // Pull-to-refresh reissues all four requests, while load-more fetches only the next feed
        // page. Both indicators are stopped in the fallLiveData observer.
        binding.smartRefresh.setOnRefreshListener {
            requestData()

        }

        binding.smartRefresh.setOnLoadMoreListener {
            indexViewModel.loadMoreFall(channelId)
        }
        // The lifecycle observers let both banners pause and resume with this fragment.
        binding.xbBanner.setAdapter(xBBannerAdapter)
            .addBannerLifecycleObserver(this)
            .setIndicator(RectangleIndicator(mActivity))
        binding.bannerFunc.setAdapter(bannerFuncAdapter)
            .addBannerLifecycleObserver(this)
            .setIndicator(RectangleIndicator(mActivity))
        observeLiveData()
        requestData()
    }

    /**
     * ResType.valueOf needs the exact constant name, so type "VIDEO" opens the video screen but
     * "video" throws. The catch then shows the toast with the raw type appended. Any exception
     * thrown while opening a screen ends in the same toast.
     */
    private fun handleFallClick(bean: ResBean) {
        try {
            val type = ResType.valueOf(bean.type)
            when (type) {
                // ResType constants that no branch names fall to the empty else and do nothing.
                ResType.ARTICLE -> {
                    NewsDetailActivity.open(mActivity, bean)
                }

                ResType.VIDEO -> {
                    VideoDetailsActivity.open(mActivity, bean)
                }

                // Streams use the same detail screen as videos.
                ResType.STREAM -> {
                    VideoDetailsActivity.open(mActivity, bean)

                }

                ResType.SUBJECT -> {
                    SubjectDetailsActivity.open(mActivity, bean)
                }

                ResType.H5 -> {
                    DeepLinkingUtils.showDeepLinkingForH5(mActivity, bean.data.link, bean)

                }

                // QA and QUIZ open only through runByLogin; the string passed tells
                // BridgeWebViewActivity which detail page to load.
                ResType.QA -> {
                    mActivity.runByLogin {
                        BridgeWebViewActivity.open(mActivity, "url_qa_detail", bean)
                    }
                }

                ResType.QUIZ -> {
                    mActivity.runByLogin {
                        BridgeWebViewActivity.open(mActivity, "url_quiz_detail", bean)
                    }
                }

                else -> {

                }// 处理未知类型
            }
        } catch (e: Exception) {
            // 处理异常情况
            TToast.showToast(getString(R.string.index_fall_click) + bean.type)
        }
    }

    /**
     * It stays empty when the "id" argument is missing, and every request and cache key then uses
     * the empty string.
     */
    private var channelId = ""
    /**
     * The four requests are independent. Their results arrive in any order through the LiveData
     * observed in observeLiveData.
     */
    private fun requestData() {
        indexViewModel.getIndexBanner(channelId)
        indexViewModel.getTopNews(channelId)
        indexViewModel.refreshFall(channelId)
        indexViewModel.getCustomIcon(channelId)
    }

    /**
     * true means one column.
     */
    private var switchListMode = true
    private fun switchShowMode(model: Boolean) {
        switchListMode = model
        binding.ivShowList.setImageResource(if (switchListMode) R.drawable.ic_list_checked else R.drawable.ic_list_uncheck)
        binding.ivShowFall.setImageResource(if (switchListMode) R.drawable.ic_fall_uncheck else R.drawable.ic_fall_checked)

        val viewManager = binding.rvNews.layoutManager
        (viewManager as StaggeredGridLayoutManager).spanCount = if (switchListMode) 1 else 2
        fallAdapter.switch(switchListMode)
        fallAdapter.notifyDataSetChanged()
    }

    private fun observeLiveData() {
        // Cache restore. Each section is touched only when its cached list is non-empty, so
        // missing cache leaves the default visibility.
        if (!CacheManager.get().getChannelBannerData(channelId).isNullOrEmpty()) {
            binding.bannerLayout.visibility = View.VISIBLE
            xBBannerAdapter.setList(CacheManager.get().getChannelBannerData(channelId))
        }
        if (!CacheManager.get().getChannelTopNewsData(channelId).isNullOrEmpty()) {
            topNewsAdapter.setList(CacheManager.get().getChannelTopNewsData(channelId))
            binding.rvTopNews.adapter = topNewsAdapter
        }
        if (!CacheManager.get().getChannelFallData(channelId).isNullOrEmpty()) {
            fallAdapter.setList(CacheManager.get().getChannelFallData(channelId))
            // Detaching and reattaching the adapter makes the list drop its current item views and
            // lay them out again.
            binding.rvNews.adapter = null
            binding.rvNews.adapter = fallAdapter
        }
        if (!CacheManager.get().getChannelCustomIconData(channelId).isNullOrEmpty()) {
            // The icons are split into pages of four. With 10 icons the pages hold 4, 4 and 2. The
            // last-index check flushes the final partial page. With exactly 8 icons, index 7 meets
            // both conditions at once, so no empty page is added.
            val showIconList = ArrayList<List<IconBean>>()
            var iconList = mutableListOf<IconBean>()
            val customIcons = CacheManager.get().getChannelCustomIconData(channelId)
            customIcons?.forEachIndexed { index, iconBean ->
                iconList.add(iconBean)
                if (iconList.size == 4 || index == customIcons.size - 1) {
                    showIconList.add(iconList)
                    iconList = mutableListOf()
                }
            }
            bannerFuncAdapter.setList(showIconList)
            binding.bannerFunc.visibility = if (showIconList.isEmpty()) View.GONE else View.VISIBLE
        }
        // A non-zero code leaves the banner as it is. An empty list hides it but keeps the
        // previous cache entry.
        indexViewModel.indexBannerLiveData.observe(this) { resp ->
            if (resp.code == 0) {
                if (resp.data.isNullOrEmpty()) {
                    binding.bannerLayout.visibility = View.GONE
                } else {
                    binding.bannerLayout.visibility = View.VISIBLE
                    xBBannerAdapter.setList(resp.data)
                    CacheManager.get().setChannelBannerData(resp.data, channelId)
                }
            }

        }

        // The adapter is attached here if the cache restore did not attach it. Null data hides the
        // list and leaves both list and cache unchanged. An empty list replaces the items and
        // caches the empty list.
        indexViewModel.topNewsLiveData.observe(this) { resp ->
            if (resp.code == 0) {
                if (binding.rvTopNews.adapter == null) {
                    binding.rvTopNews.adapter = topNewsAdapter
                }
                resp.data?.let {
                    topNewsAdapter.setList(it)
                    CacheManager.get().setChannelTopNewsData(it, channelId)
                }
                if (resp.data.isNullOrEmpty()) {
                    binding.rvTopNews.visibility = View.GONE
                } else {
                    binding.rvTopNews.visibility = View.VISIBLE
                }
            }
        }
        // One observer serves both refresh and load-more. fallPage decides which case applies:
        // page 1 replaces the items and the cache, and later pages are appended without caching. A
        // failed or empty response leaves list null.
        indexViewModel.fallLiveData.observe(this) { resp ->
            var list: List<ResBean>? = null
            if (resp.code == 0 && !resp.data.isNullOrEmpty()) {
                list = resp.data
                if (indexViewModel.fallPage == 1) {
                    fallAdapter.setList(list)
                    binding.rvNews.adapter = null
                    binding.rvNews.adapter = fallAdapter
                    CacheManager.get().setChannelFallData(list, channelId)
                    // resp.data is non-empty inside this branch, so the hot-news header is shown
                    // whenever page one has items.
                    if (resp.data.isNullOrEmpty()) {
                        binding.tvHotNewsLayout.visibility = View.GONE
                    } else {
                        binding.tvHotNewsLayout.visibility = View.VISIBLE
                    }
                } else {
                    fallAdapter.addData(list)
                }
            }
            // Both indicators are finished on every response, whichever one started the request.
            binding.smartRefresh.finishRefresh()
            binding.smartRefresh.finishLoadMore()
            // A short page ends paging. With pageSize 20, a page of 12 items turns on
            // no-more-data. A failed response never does, so load-more can be tried again.
            if (list != null && list.size < indexViewModel.pageSize) {
                binding.smartRefresh.finishLoadMoreWithNoMoreData()
            }
            //上报曝光数据
            list?.forEach { bean ->
                if (!bean.sceneId.isNullOrEmpty()) {
                    // An exposure is reported for each received item that has a sceneId, on
                    // refresh as well as on load-more.
                    TRecManager.getInstance().behaviorReporting(bean.itemId, "expose", "1", bean.sceneId, bean.itemTraceId, bean.type, bean.source)
                }
            }
        }
        // The same four-per-page split as the cache path is used here. Null data yields no pages,
        // so the row is hidden and null is written to the cache. A failed response hides the row.
        indexViewModel.customIconLiveData.observe(this) { resp ->
            if (resp.code == 0) {
                val showIconList = ArrayList<List<IconBean>>()
                var iconList = mutableListOf<IconBean>()
                resp.data?.forEachIndexed { index, iconBean ->
                    iconList.add(iconBean)
                    if (iconList.size == 4 || index == resp.data!!.size - 1) {
                        showIconList.add(iconList)
                        iconList = mutableListOf()
                    }
                }
                CacheManager.get().setChannelCustomIconData(resp.data, channelId)
                bannerFuncAdapter.setList(showIconList)
                binding.bannerFunc.visibility = if (showIconList.isEmpty()) View.GONE else View.VISIBLE
            } else {
                binding.bannerFunc.visibility = View.GONE
            }

        }
    }

    /**
     * The observer is registered before the request so that the response is caught. The dots are
     * stripped before parsing: "2.3.1" becomes 231, so an installed versionCode of 230 shows the
     * dialog. A version string that is not numeric after stripping ends the check silently.
     */
    private fun getVersionInfo() {
        vInfoViewModel.vInfoLiveData.observe(this) {
            val (code, bean) = it
            if (code == 0 && bean != null && !TextUtils.isEmpty(bean.version)) {
                val version = bean.version.replace(".", "").toIntOrNull() ?: return@observe
                val packageVersion = getPackageVersion(mActivity)
                if (packageVersion < version) {
                    // When bean.forced is true, the dialog cannot be cancelled and single(true) is
                    // passed.
                    CommonDialog.Builder(mActivity)
                        .title(getString(R.string.home_version_title) + bean.version)
                        .content(bean.desc)
                        .start(getString(R.string.home_version_cancel))
                        .end(getString(R.string.home_version_yes)) {
                            updatedVersion(bean.url)
                        }
                        .cancelable(!bean.forced)
                        .single(bean.forced)
                        .show()
                }
            }
        }
        vInfoViewModel.getVersionInfo()
    }

    /**
     * versionCode is read as an int. If the package lookup fails, 0 is returned, so any parsed
     * version is treated as newer.
     */
    private fun getPackageVersion(context: Context): Int {
        var versionCode = 0
        try {
            versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    /**
     * A URL containing ".apk" anywhere is handed to DownloadService with the "apkurl" extra, using
     * an application context. Any other URL is opened with an ACTION_VIEW intent.
     */
    fun updatedVersion(url: String) {
        if (url.contains(".apk")) {
            val serviceIntent = Intent()
            serviceIntent.putExtra("apkurl", url)
            DownloadService.enqueueWork(TVKCommParams.getApplicationContext(), serviceIntent);

        } else {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

}
