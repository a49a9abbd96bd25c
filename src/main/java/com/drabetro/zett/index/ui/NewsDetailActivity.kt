/*
 * Shows one article with its comments, the subject it belongs to and, under the Chinese language
 * setting, a row of recommended resources. onCreate gives each view and list listener a small
 * indexed handler object and subscribes an indexed observer to each view-model LiveData. Only
 * after that does it fire the detail, subject and comment requests, so the first responses already
 * have a receiver. The companion's static helpers take the activity as a parameter and write
 * responses into its binding, reaching its private adapters and view flag. The static articleId is
 * shared by all screens; each screen pins its own id when created and writes it back on resume.
 */
package com.drabetro.zett.index.ui

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabetro.zett.R
import com.drabetro.zett.app.ResType
import com.drabetro.zett.base.BaseBindingActivity
import com.drabetro.zett.base.Resp
import com.drabetro.zett.databinding.ActivityNewsDetailBinding
import com.drabetro.zett.deepLinking.DeepLinkingUtils
import com.drabetro.zett.index.adapter.CommentAdapter
import com.drabetro.zett.index.adapter.ResRecommendAdapter
import com.drabetro.zett.index.bean.CommentBean
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.bean.ResDetail
import com.drabetro.zett.index.dialog.CommentDialog
import com.drabetro.zett.index.dialog.ShareResDialog
import com.drabetro.zett.index.vm.NewsDetailViewModel
import com.drabetro.zett.index.vm.ViewCoralModel
import com.drabetro.zett.ktx.dp
import com.drabetro.zett.ktx.runByLogin
import com.drabetro.zett.module.webview.ui.BridgeWebViewActivity
import com.drabetro.zett.subject.ui.SubjectDetailsActivity
import com.drabetro.zett.utils.CommonUtils
import com.drabetro.zett.utils.LanguageUtils
import com.drabetro.zett.utils.TLog
import com.drabetro.zett.utils.ToastUtils
import com.drabetro.zett.utils.TrackReporter
import com.drabetro.zett.utils.cache.CacheStore
import com.drabetro.zett.video.ui.VideoDetailsActivity
import com.drabetro.zett.widget.AdapterDefView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine
import app.home.ui.ArticleRefreshTimer
import app.home.ui.CommentItemListener
import app.home.ui.DetailDispatchAction
import app.home.ui.DetailResponseCallback
import app.home.ui.NewsDetailClickListener
import app.click.IndexedObserver

/**
 * The lifecycle overrides below call the QAPM begin and end hooks by hand around each super call,
 * so tracing covers the base-class work too.
 */
@QAPMInstrumented
class NewsDetailActivity : BaseBindingActivity<ActivityNewsDetailBinding>() {

    /**
     * Returns the lazily created view model. Every other member goes through this getter rather
     * than the field, and the first call creates the instance.
     */
    fun getViewModel(): NewsDetailViewModel {
        return detailViewModel
    }

    /**
     * Scoped to this activity by ViewModelProvider, so the same instance survives a configuration
     * change and its LiveData still holds the last response.
     */
    private val detailViewModel by lazy { ViewModelProvider(this).get(NewsDetailViewModel::class.java) }
    /**
     * Held as a Lazy object rather than a delegated property, so callers read it through value. It
     * is first created in onCreate when its LiveData is observed.
     */
    @JvmField
    val userViewModel = lazy { ViewModelProvider(this).get(ViewCoralModel::class.java) }
    /**
     * Set by bindDetail on the first successful detail response. The view is then reported once
     * per screen, even though each login change reloads the article.
     */
    private var hasTrackedView = false

    /**
     * Started in onCreate only for a logged-in user and cancelled in onDestroy. Because it is
     * lazy, a screen opened while logged out first creates it in that cancel call.
     */
    private val pollingTask by lazy {
        ArticleRefreshTimer(this)
    }

    /**
     * Created eagerly because onCreate binds it to the comment list and bindDetail hands it the
     * article bean.
     */
    @JvmField
    val commentAdapter = CommentAdapter()
    /**
     * onCreate gives it the click listener, which creates it. It is attached to the recommend list
     * only when bindRecommend receives a non-empty result.
     */
    private val recommendAdapter by lazy { ResRecommendAdapter() }
    /**
     * A comment dialog for this screen's article id with the ARTICLE type name. It is built only
     * when value is first read.
     */
    @JvmField
    val listAdapter = lazy { CommentDialog(openedArticleId, ResType.ARTICLE.name) }
    /**
     * Prefers the id in the intent and falls back to the static articleId. It is read once, so
     * later writes to the static field do not change it. Example: open(ctx, 7) then open(ctx, 9)
     * leaves the first screen on 7 and the second on 9, while articleId ends at 9.
     */
    private val openedArticleId by lazy { intent.getIntExtra(EXTRA_ARTICLE_ID, articleId) }

    override fun setPadding(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the base-class setup falls inside the traced
        // span; activityCreateEndIns at the end closes it.
        QAPMTraceEngine.startTracing(NewsDetailActivity::class.java.name)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.include.ivBack.setOnClickListener(NewsDetailClickListener(this, 0))
        binding.rvComment.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvComment.adapter = commentAdapter
        // The adapter's default view becomes the empty state. showEmpty fills it with the
        // no-comment text.
        var errorEmptyView: AdapterDefView = commentAdapter.getDefView()
        AdapterDefView.showEmpty(errorEmptyView, getString(R.string.detail_news_no_comment), 2)
        // When the icon sits in a ConstraintLayout, a bias of 0.3 places it 30% of the way down
        // the free space instead of centring it.
        if (errorEmptyView.iconView.layoutParams is ConstraintLayout.LayoutParams) {
            val layoutParams = errorEmptyView.iconView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.verticalBias = 0.3F
        }

        binding.ivSubject.setOnClickListener(NewsDetailClickListener(this, 1))
        binding.tvComment.setOnClickListener(NewsDetailClickListener(this, 2))
        // Only taps on these listed child view ids reach the item child listener; any other child
        // view gets no callback.
        commentAdapter.addChildClickViewIds(2131296748, 2131297524, 2131297462, 2131297463)
        // One CommentItemListener type serves child clicks, long presses and recommend item
        // clicks; which handler runs is decided inside that class.
        commentAdapter.setOnItemChildClickListener(CommentItemListener(this))
        // Replies are forwarded to a DetailResponseCallback with index 13, created anew for each
        // reply.
        commentAdapter.childReplyCallback { DetailResponseCallback(this, 13).invoke(it) }
        commentAdapter.setOnItemLongClickListener(CommentItemListener(this))

        binding.flComment.setOnClickListener(NewsDetailClickListener(this, 3))
        binding.flLike.setOnClickListener(NewsDetailClickListener(this, 4))
        binding.flShare.setOnClickListener(NewsDetailClickListener(this, 5))
        recommendAdapter.setOnItemClickListener(CommentItemListener(this))

        // A login or logout reloads the article, so its like and favourite flags follow the user.
        LiveEventBus.get<Any>("loginState").observeSticky(this) { getViewModel().detailArticle(openedArticleId) }

        // Each LiveData below gets an IndexedObserver wrapping a DetailResponseCallback with its
        // own index. Go by the view-model property each one reads, not by the local variable name.
        val loadResDetail = getViewModel().detailArticleLiveData
        loadResDetail.observe(
            this,
            IndexedObserver(
                4,
                DetailResponseCallback(this, 1)
            )
        )

        val loadSubjectDetail = getViewModel().detailSubjectRelationLiveData
        loadSubjectDetail.observe(
            this,
            IndexedObserver(
                4,
                DetailResponseCallback(this, 3)
            )
        )

        val loadRelatedRes = getViewModel().commentListLiveData
        loadRelatedRes.observe(
            this,
            IndexedObserver(
                4,
                DetailResponseCallback(this, 4)
            )
        )

        val writeComment = getViewModel().resLikeAddLiveData
        writeComment.observe(
            this,
            IndexedObserver(
                4,
                DetailResponseCallback(this, 5)
            )
        )

        val sendLike = getViewModel().resLikeDelLiveData
        sendLike.observe(
            this,
            IndexedObserver(
                4,
                DetailResponseCallback(this, 6)
            )
        )

        val cancelLike = getViewModel().commentLikeDelLiveData
        cancelLike.observe(
            this,
            IndexedObserver(
                4,
                DetailResponseCallback(this, 7)
            )
        )

        val loadCommentData = getViewModel().commentLikeAddLiveData
        loadCommentData.observe(
            this,
            IndexedObserver(
                4,
                DetailResponseCallback(this, 8)
            )
        )

        val loadCommentCount = getViewModel().collectAddLiveData
        loadCommentCount.observe(
            this,
            IndexedObserver(
                4,
                DetailResponseCallback(this, 9)
            )
        )
        val commentLikeState = getViewModel().collectDeleteLiveData
        commentLikeState.observe(
            this,
            IndexedObserver(
                4,
                DetailResponseCallback(this, 10)
            )
        )

        val loadCommentCancelRes = getViewModel().recommendDetailArticle
        loadCommentCancelRes.observe(
            this,
            IndexedObserver(
                4,
                DetailResponseCallback(this, 11)
            )
        )

        // Reading value here is what first creates the user view model, whose LiveData is routed
        // to callback index 2.
        val loadLiveVideoRes = userViewModel.value.vCoralLiveData
        loadLiveVideoRes.observe(
            this,
            IndexedObserver(
                4,
                DetailResponseCallback(this, 2)
            )
        )

        // Requests are sent only after every observer is registered, so no response arrives
        // unobserved. The sticky login event can also trigger a detail load, so the article may
        // load twice at start.
        getViewModel().detailArticle(openedArticleId)

        getViewModel().detailSubjectRelation(openedArticleId, "ARTICLE")

        getViewModel().getCommentList(openedArticleId, "ARTICLE")
        // Recommendations are requested only under the Chinese language. Otherwise nothing is
        // requested for them, and clRecommend keeps the visibility the layout gives it.
        if (LanguageUtils.getCurrentLanguage() == LanguageUtils.CHINESE_TAG) {
            getViewModel().recommendDetailArticle(openedArticleId)
        }
        // The refresh timer runs only for a user who is logged in at creation. Logging in later
        // reloads the article but does not start the timer.
        if (isLogin()) {
            pollingTask.start()
        }
        QAPMAppInstrumentation.activityCreateEndIns()
    }


    override fun onDestroy() {
        // The web view is detached before destroy. The if/else yields null when the parent is not
        // a ViewGroup, and the safe call then skips the removal.
        val parent = binding.tvNewsDetail.parent
        if (parent is ViewGroup) {
            parent as ViewGroup?
        } else {
            null
        }?.removeView(binding.tvNewsDetail)
        binding.tvNewsDetail.destroy()
        super.onDestroy()
        pollingTask.cancel()
    }

    /**
     * Reports the key to QAPM; let then discards that result and returns whatever super.onKeyDown
     * answers.
     */
    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent) = QAPMActionInstrumentation.onKeyDownAction(keyCode, NewsDetailActivity::class.java.name).let {super.onKeyDown(keyCode, keyEvent)}
    /**
     * The article web view is paused together with the activity and resumed again in onResume.
     */
    override fun onPause() { binding.tvNewsDetail.onPause(); super.onPause() }
    override fun onRestart() { QAPMAppInstrumentation.activityRestartBeginIns(NewsDetailActivity::class.java.name); super.onRestart(); QAPMAppInstrumentation.activityRestartEndIns() }
    /**
     * The screen's own id is written back to the static articleId before super.onResume. Code
     * reading the static field while this screen is in front then sees its article.
     */
    override fun onResume() { QAPMAppInstrumentation.activityResumeBeginIns(NewsDetailActivity::class.java.name); articleId = openedArticleId; super.onResume(); binding.tvNewsDetail.onResume(); QAPMAppInstrumentation.activityResumeEndIns() }
    override fun onStart() { QAPMApplicationStateMonitor.getInstance().activityStarted(NewsDetailActivity::class.java.name); super.onStart(); QAPMAppInstrumentation.activityStartEndIns() }
    override fun onStop() { QAPMApplicationStateMonitor.getInstance().activityStopped(NewsDetailActivity::class.java.name); super.onStop() }

    /**
     * The count is hidden at zero; otherwise formatCount turns commentNum into its display text.
     */
    fun setCommentCount(resDetail: ResDetail) {
        binding.tvCommentCount.visibility =
            if (resDetail.commentNum > 0) VISIBLE else GONE
        binding.tvCommentCount.text =
            CommonUtils.formatCount(resDetail.commentNum.toLong())
    }

    /**
     * The icon follows isLiked, and the count is hidden when likeNum is 0. bindDetail calls this
     * on every successful detail response.
     */
    fun setResLikeState(it: ResDetail) {
        binding.ivResLike.setImageResource(
            if (it.isLiked) R.drawable.good_solid_primary else R.drawable.good_line_254b72
        )
        binding.tvLikeCount.visibility = if (it.likeNum > 0) VISIBLE else GONE
        binding.tvLikeCount.text = CommonUtils.formatCount(it.likeNum.toLong())
    }

    companion object {
        /**
         * Shared by every instance as a static field. Callers set it before starting the activity;
         * each screen keeps the id it was opened with, taken from its intent when one was passed,
         * so opening a second detail screen does not change the id the first one uses. A screen
         * that comes to the front sets it back to its own id for the helpers that read it.
         */
        @JvmField
        var articleId = 0

        /**
         * Intent key written by open and read back by openedArticleId.
         */
        private const val EXTRA_ARTICLE_ID = "articleId"

        /**
         * Opens an article. Every detail screen opens this way: one `open` taking the values of its
         * static fields sets them and starts the screen, and each other shape callers use is a
         * one-line overload that hands its values to it.
         */
        @JvmStatic
        fun open(context: Context, id: Int) {
            articleId = id
            context.startActivity(Intent(context, NewsDetailActivity::class.java).putExtra(EXTRA_ARTICLE_ID, id))
        }

        @JvmStatic
        fun open(context: Context, bean: ResBean) = open(context, bean.id)

        @JvmStatic
        fun openQaDetail(newsDetail: NewsDetailActivity, bean: ResBean) {
            // Opens the question page in the bridge web view under the key url_qa_detail, passing
            // the bean id as a string.
            BridgeWebViewActivity.open(newsDetail.mContext, "url_qa_detail", null, false, bean.id.toString())
        }

        @JvmStatic
        fun getActivityBinding(newsDetail: NewsDetailActivity): ActivityNewsDetailBinding = newsDetail.binding

        @JvmStatic
        fun scrollToComment(newsDetail: NewsDetailActivity) {
            val binding = newsDetail.binding
            // Uses clComment's top within its parent. Before layout has run this is 0, so the view
            // stays at the top.
            binding.scrollView.scrollTo(0, binding.clComment.top)
        }

        @JvmStatic
        fun openSubjectFromDetail(newsDetail: NewsDetailActivity) {
            // Without a response or data, the click does nothing; otherwise the first subject in
            // the list is opened.
            val detail: ResDetail = newsDetail.getViewModel().detailSubjectRelationLiveData.value?.data?.get(0) ?: return
            val context: Context = newsDetail.mContext
            // Going through toString().toInt() throws if the id is outside Int range; open also
            // puts the id in the intent, so a recreated screen keeps it.
            SubjectDetailsActivity.open(context, detail.id.toString())
        }

        @JvmStatic
        fun openQuizDetail(newsDetail: NewsDetailActivity, bean: ResBean) {
            // Same as the question page, but under the key url_quiz_detail.
            BridgeWebViewActivity.open(newsDetail.mContext, "url_quiz_detail", null, false, bean.id.toString())
        }

        @JvmStatic
        fun bindRecommend(newsDetail: NewsDetailActivity, it: Resp<List<ResBean>>) {
            // A failed, null or empty result hides the block. A non-empty one shows it, sets a new
            // horizontal layout manager on each emission and replaces the adapter's list.
            if (it.code == 0 && !it.data.isNullOrEmpty()) {
                newsDetail.binding.clRecommend.visibility = VISIBLE
                newsDetail.binding.rvRecommend.layoutManager =
                    LinearLayoutManager(newsDetail, RecyclerView.HORIZONTAL, false)
                newsDetail.binding.rvRecommend.adapter = newsDetail.recommendAdapter
                newsDetail.recommendAdapter.setList(it.data!!)
                return
            }
            newsDetail.binding.clRecommend.visibility = GONE
        }

        @JvmStatic
        fun showShareDialog(newsDetail: NewsDetailActivity) {
            // Needs a loaded article, so before the detail response arrives the share action does
            // nothing.
            val resBean: ResBean = newsDetail.getViewModel().detailArticleLiveData.value?.data ?: return
            val sheet = ShareResDialog(newsDetail.mContext).setShareSrc(resBean)
            // The sheet favourites through its own request; the article keeps the state the sheet
            // leaves, so the sheet opened again on this screen shows it.
            sheet.setOnDismissListener { sheet.mShareBean.isFav?.let { resBean.data.isFav = it } }
            sheet.show()
        }

        @JvmStatic
        fun bindDetail(newsDetail: NewsDetailActivity, it: Resp<ResBean>) {
            // handleError runs for every response, successful ones included, before the code is
            // checked.
            newsDetail.getViewModel().handleError(newsDetail, it.code, it.message)
            // Only code 0 with data updates the screen; any other response leaves the views as
            // they were.
            if (it.code == 0 && it.data != null) {
                val data: ResDetail = it.data!!.data
                newsDetail.binding.tvNewsTitle.text = data.title
                // Adding a 1 px stroke to the fill thickens the title glyphs into a faux bold.
                val paint: TextPaint = newsDetail.binding.tvNewsTitle.paint
                paint.strokeWidth = 1.0f
                paint.style = Paint.Style.FILL_AND_STROKE
                // The subtitle joins account name, publish time and the labelled source with
                // spaces. With no account and no source, it becomes a space, the time and a
                // trailing space.
                newsDetail.binding.tvNewsSubtitle.text =
                    SpannableString((data.mediaAccount?.name ?: "") +
                            " " + data.publishedAt + " " +
                            if (data.source.isNullOrEmpty()) "" else "来源:" + data.source)
                // The read-count format string takes viewNum as its only argument.
                newsDetail.binding.tvReadCount.text = String.format(
                    newsDetail.getString(R.string.detail_read_count),
                    data.viewNum
                )
                // The HTML body is loaded together with the common.css asset.
                newsDetail.binding.tvNewsDetail.loadHtmlFromAsset("common.css", data.content)

                // Each action is hidden if either the global setting or this article disables it.
                // Both are re-checked on every response, so the buttons follow the latest load.
                if (CacheStore.isSettingsDisabledLike() || data.likeDisabled) {
                    newsDetail.binding.flLike.visibility = GONE
                } else {
                    newsDetail.binding.flLike.visibility = VISIBLE
                }
                // When comments are disabled, the comment entry and button are hidden and the
                // disabled notice is shown instead.
                if (CacheStore.isSettingsDisabledComment() || data.commentDisabled) {
                    newsDetail.binding.flComment.visibility = GONE
                    newsDetail.binding.tvComment.visibility = GONE
                    newsDetail.binding.tvCommentDisabled.visibility = VISIBLE
                } else {
                    newsDetail.binding.flComment.visibility = VISIBLE
                    newsDetail.binding.tvComment.visibility = VISIBLE
                    newsDetail.binding.tvCommentDisabled.visibility = GONE
                }
                if (CacheStore.isSettingsDisabledForward() || data.shareDisabled) {
                    newsDetail.binding.flShare.visibility = GONE
                } else {
                    newsDetail.binding.flShare.visibility = VISIBLE
                }
                newsDetail.setResLikeState(data)
                newsDetail.setCommentCount(data)
                // The share count is hidden on every successful load.
                newsDetail.binding.tvShareCount.visibility = GONE
                // Every successful load, including reloads after a login change, is passed to
                // addHistory.
                CacheStore.addHistory(it.data!!)
                // The comment adapter receives the whole bean, not just its ResDetail.
                newsDetail.commentAdapter.setResBean(it.data!!)
                if (!newsDetail.hasTrackedView) {
                    newsDetail.hasTrackedView = true
                    // The id the activity was opened with, not the id inside the response.
                    TrackReporter.reportView(newsDetail.openedArticleId, "ARTICLE")
                }
            }
        }

        @JvmStatic
        fun bindSubject(newsDetail: NewsDetailActivity, it: Resp<List<ResDetail>>) {
            // A successful result with at least one item fills the block from the first item;
            // anything else hides clSubject. This path never sets it visible, so it shows only if
            // the layout leaves it visible.
            if (it.code == 0 && !it.data.isNullOrEmpty()) {
                val data: ResDetail = it.data!![0] as ResDetail
                newsDetail.binding.ivSubject.load(data.image) {
                    // Corners are rounded by 6 dp converted to pixels, and a failed load shows
                    // glide_default.
                    transformations(RoundedCornersTransformation(6.0f.dp))
                    error(R.drawable.glide_default)
                }
                newsDetail.binding.tvSubjectViewNum.text = String.format(newsDetail.getString(R.string.detail_read_count), data.viewNum)
                val s = StringBuilder()
                // Each module title is wrapped in # marks with no separator, so titles A and B
                // give #A##B#. A null list gives empty text.
                data.moduleList?.forEach { s.append("""#${it.title}#""") }
                newsDetail.binding.tvSubjectTag.text = s.toString()
                return
            }
            newsDetail.binding.clSubject.visibility = GONE
        }

        @JvmStatic
        fun onItemClick(newsDetail: NewsDetailActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The item is taken from recommendAdapter, whatever adapter the listener was given.
            val dataSource = newsDetail.recommendAdapter.data[position] as ResBean
            // ResType.valueOf throws for an unknown type name, and the catch turns that into a
            // toast naming the type. An exception thrown by any open call ends in the same toast.
            try {
                TLog.i(newsDetail.TAG, ResType.valueOf(dataSource.type).toString())
                when (ResType.valueOf(dataSource.type)) {
                    // An article opens another screen of this class, which also updates the static
                    // articleId.
                    ResType.ARTICLE -> open(newsDetail.mContext, dataSource.id)
                    ResType.VIDEO, ResType.STREAM -> VideoDetailsActivity.open(newsDetail.mContext, dataSource.type, dataSource.id)
                    ResType.SUBJECT -> {
                        val context: Context = newsDetail.mContext
                        val valueOf = dataSource.id.toString()
                        SubjectDetailsActivity.open(context, valueOf)
                    }
                    ResType.H5 -> DeepLinkingUtils.showDeepLinkingForH5(newsDetail.mContext, dataSource.data.link, dataSource)
                    // Question and quiz items run only through runByLogin, each via
                    // DetailDispatchAction with index 0 or 1.
                    ResType.QA -> newsDetail.runByLogin { DetailDispatchAction(newsDetail, dataSource, 0).invoke() }
                    ResType.QUIZ -> newsDetail.runByLogin { DetailDispatchAction(newsDetail, dataSource, 1).invoke() }
                    else -> {}
                }
            } catch (e: Exception) {
                ToastUtils.showToast(newsDetail.getString(R.string.unknown_res_type) + dataSource.type)
            }
        }

        @JvmStatic
        fun onCommentItemClick(newsDetail: NewsDetailActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // With forwarding disabled in settings, tapping a comment does nothing.
            if (CacheStore.isSettingsDisabledForward()) {
                return
            }
            // Sharing a comment needs the loaded article for its title; the tapped comment becomes
            // the share source.
            val resBean: ResBean = newsDetail.getViewModel().detailArticleLiveData.value?.data ?: return
            ShareResDialog(newsDetail.mContext)
                .setShareSrc(newsDetail.commentAdapter.data[position], resBean.data.title)
                .show()
        }
    }
}
