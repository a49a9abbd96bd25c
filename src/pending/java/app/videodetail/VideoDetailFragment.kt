/*
 * Shows a vertical, one-page-per-screen pager of videos and streams and plays only the page in
 * view. initData reads the list, the start position and an optional parent bean from the
 * arguments, wires the RecyclerView to a ViewPagerLayoutManager and subscribes to the view-model
 * responses. The layout manager callbacks onInitComplete, onPageRelease and onPageSelected then
 * drive playback through playVideo and the delayed preload tasks. Media players move between page
 * holders and the two spare SVPPlayerView fields, steered by the shared currentPosition,
 * isSlideToNext and needToPlay. Each response observer either extends the list, patches the
 * current item or opens a share dialog.
 */
package app.videodetail

import android.content.res.Configuration
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.content.viewmodel.ViewCoralViewModel
import app.share.dialog.LandscapeShareDialog
import app.share.dialog.ShareDialog
import app.video.list.PlayerEventListener
import app.video.list.VideoListAdapter
import app.video.listener.StreamElementClickListener
import app.video.listener.VideoElementClickListener
import app.videodetail.viewmodel.VideoDetailViewModel
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseBindingFragment
import com.drabetro.zett.bean.VideoBean
import com.drabetro.zett.bean.VideoStatusBean
import com.drabetro.zett.databinding.FragmentVideoDetailBinding
import com.drabetro.zett.index.bean.ComplexDetail
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.bean.StreamBean
import com.drabetro.zett.player.SVPPlayerView
import com.drabetro.zett.player.ViewPagerLayoutManager
import com.drabetro.zett.service.TrackService
import com.drabetro.zett.utils.TrackReporter
import com.drabetro.zett.utils.cache.CacheStore
import com.drabetro.zett.video.adapter.VideoListAdapter.VideoListHolder

class VideoDetailFragment :
    BaseBindingFragment<FragmentVideoDetailBinding>(),
    ViewPagerLayoutManager.OnViewPagerListener,
    l9.e_2,
    l9.d_2,
    VideoElementClickListener,
    StreamElementClickListener {
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so
     * every getViewModel call returns the same instance.
     */
    private val viewModel =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ViewModelProvider(this).get(VideoDetailViewModel::class.java) }
    private val sourceModel =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ViewModelProvider(this).get(ViewCoralViewModel::class.java) }
    /**
     * Built only when first read: by playVideo for a logged-in user, or by onDestroyView, which
     * reads it to cancel it.
     */
    private val countdownTimer =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AutoRefreshTimer(this) }

    /**
     * Stays null until initData runs; showMoreDialog treats null like any non-portrait value.
     */
    private var orientation: Int? = null

    /**
     * Holds the ShareDialog that showMoreDialog uses in portrait; it is created once and reused.
     */
    private var landscapeDialog: ShareDialog? = null

    /**
     * Holds the LandscapeShareDialog used in every non-portrait case, also created once and
     * reused.
     */
    private var portraitDialog: LandscapeShareDialog? = null

    private val videoListAdapter = VideoListAdapter()

    /**
     * Mirrors the items fed to the adapter; the response observers compare against its last entry
     * and append to it.
     */
    private var videos = ArrayList<ResBean>()

    /**
     * Index of the page being played; playVideo sets it, and onPageRelease ignores releases of any
     * other position.
     */
    private var currentPosition = 0

    private val vpLayoutManager = ViewPagerLayoutManager(mActivity, RecyclerView.VERTICAL)

    /**
     * Spare view that parks a detached media player; onPageRelease fills it when the user slides
     * backward.
     */
    private var playerView: SVPPlayerView? = null

    /**
     * Spare view filled by onPageRelease when the user slides forward.
     */
    private var playerView2: SVPPlayerView? = null

    /**
     * Only the first playVideo opens the bean from scratch; later calls reuse a player already
     * attached or handed over.
     */
    private var needToPlay = true

    private var isPaused = false

    /**
     * Direction of the last page release; playVideo and onPageSelected read it to choose a spare
     * player and a preload direction.
     */
    private var isSlideToNext = false

    /**
     * Keys have the form "type_id", so a view is reported once per item for the life of the
     * fragment, e.g. "VIDEO_42" only on its first play.
     */
    private val playedVideos = HashSet<String>()

    /**
     * Keyed by the bean id as a string and handed to the adapter whenever it changes.
     */
    private val cache = HashMap<String, VideoBean>()

    private val handler = Handler()

    override fun initData() {
        orientation = resources.configuration.orientation

        binding.run {
            swipeContainer.also {
                it.c0 = this@VideoDetailFragment
                it.z(this@VideoDetailFragment)

                it.W = true
                it.D = false
                it.C = false
            }
        }


        // The fragment's page callbacks start and stop playback, and three items are prefetched so
        // neighbouring pages already have holders.
        vpLayoutManager.setOnViewPagerListener(this)
        vpLayoutManager.initialPrefetchItemCount = 3

        binding.recyclerView.layoutManager = vpLayoutManager

        if (arguments?.containsKey("parent") == true) {
            val bean = requireArguments().getSerializable("parent") as VideoBean
            // A parent whose id is already cached is not stored again, so an existing entry is
            // never overwritten.
            if (!cache.containsKey(bean.id.toString())) {
                cache[bean.id.toString()] = bean
                videoListAdapter.setCache(cache)
            }
        }

        binding.run {
            recyclerView.run {
                adapter = videoListAdapter
                setHasFixedSize(true)
                setOnTouchListener(SwipeTouchListener(this@VideoDetailFragment))
            }
        }

        videoListAdapter.also {
            it.setVideoElementClickListener(this)
            it.setStreamElementClickListener(this)
        }

        if (arguments != null) {
            // When any arguments are present they must carry "video_list", because a missing value
            // is null and cannot be cast to the non-null list type; "current_position" defaults to
            // 0.
            videos =
                requireArguments().getSerializable("video_list") as ArrayList<ResBean>
            currentPosition = requireArguments().getInt("current_position")
        }

        if (videos.size > 0) {
            // An out-of-range start position ends initData here, so neither the scroll below nor
            // any response observer is set up.
            if (videos.size <= currentPosition) {
                return
            }

            videos[currentPosition].id

            // 只有一条数据时，按类型请求后续列表
            if (videos.size == 1) {
                // With a single item there is nothing to swipe to, so the follow-on list is
                // requested by its id: related items for a "VIDEO", the feed for anything else.
                val beanId = videos[0].data.id

                if (videos[0].type == "VIDEO") {
                    getViewModel().getRelatedRequestParams().value = mapOf("resId" to beanId)
                } else {
                    getViewModel().getFeedRequestParams().value = mapOf("resId" to beanId)
                }
            }

            // 初始化Adapter数据
            videoListAdapter.s(videos)
        }

        // 定位到先前所在位置
        val offSet = currentPosition

        // Position 0 needs no scroll; otherwise the target lies before, inside or after the
        // visible range.
        if (offSet != 0) {
            val recyclerView = binding.recyclerView

            val layoutManager = recyclerView.layoutManager as ViewPagerLayoutManager

            val firstPosition =
                layoutManager.findFirstVisibleItemPosition()

            val lastPosition =
                layoutManager.findLastVisibleItemPosition()

            when {
                offSet <= firstPosition -> {
                    recyclerView.scrollToPosition(offSet)
                }

                offSet <= lastPosition -> {
                    // The target is on screen, so the view scrolls by its child's top edge; with
                    // first visible 0 and target 1 it uses child 1 and scrolls by that child's
                    // top.
                    val movePosition = offSet - firstPosition

                    val top =
                        recyclerView.getChildAt(movePosition).top

                    recyclerView.scrollBy(0, top)
                }

                else -> {
                    recyclerView.scrollToPosition(offSet)
                }
            }
        }

        getViewModel().apply {
            getFeedResponse().observe(this@VideoDetailFragment) {
                if (it.code == 0 && it.data != null) {
                    // The request's own resId is read back so the response can be matched to the
                    // item it was asked for.
                    val resId =
                        (getViewModel().getFeedRequestParams().value as Map<*, *>?)?.get("resId")
                            .toString().toInt()

                    // The data is appended only while the requested id still equals the id of the
                    // last loaded item, so a response for an older tail is dropped rather than
                    // added twice.
                    if (resId == videos[videos.size - 1].data.id) {
                        videoListAdapter.b(it.data as Collection<ResBean>)
                        videos.addAll(it.data as Collection<ResBean>)
                    }
                } else {
                    binding.swipeContainer.p()
                }
            }

            // Same rule as the feed observer, applied to the related-items request.
            getRelatedResponse().observe(this@VideoDetailFragment) {
                if (it.code == 0 && it.data != null) {
                    val resId =
                        (getViewModel().getRelatedRequestParams().value as Map<*, *>?)?.get("resId")
                            .toString().toInt()

                    if (resId == videos[videos.size - 1].data.id) {
                        videoListAdapter.b(it.data as Collection<ResBean>)
                        videos.addAll(it.data as Collection<ResBean>)
                    }
                } else {
                    binding.swipeContainer.p()
                }
            }

            getDetailResponse().observe(this@VideoDetailFragment) {
                // The progress view is reset before the code check, so it is hidden even when the
                // request fails.
                binding.layoutProgress.root.enableProgress(true)
                binding.layoutProgress.root.hideProgress()

                if (it.code != 0) {
                    return@observe
                }

                val p = it.data as ComplexDetail

                // Non-video details are always labelled "STREAM", whatever their own resType.
                val resType = when (p.type) {
                    "VIDEO" -> p.resType
                    else -> "STREAM"
                }

                val stream = StreamBean().also { streamBean ->
                    streamBean.pubTime = p.updateTime
                    streamBean.type = p.type
                    streamBean.resType = p.resType
                    streamBean.liveType = p.source?.site
                    streamBean.eventName = p.source?.desc
                    streamBean.url = p.url
                    // A missing source or an eventId of 0 both give -1; for example eventId 0
                    // becomes -1 and 7 stays 7.
                    streamBean.eventId =
                        if (p.source?.eventId != 0) p.source?.eventId ?: -1 else -1
                    streamBean.commentCount = p.source?.commentCount
                    streamBean.likeCount = p.source?.likedCount
                    streamBean.hitCount = p.source?.hitCount
                    streamBean.id = p.id
                    streamBean.name = p.name
                    streamBean.pubTime = p.updateTime

                    // Images are copied only when present; a VIDEO also takes its description,
                    // while a STREAM also records the image count.
                    when {
                        "VIDEO" == p.type && !p.images.isNullOrEmpty() -> {
                            streamBean.streamImages = p.images

                            p.description?.let {
                                streamBean.description = it
                            }
                        }

                        "STREAM" == p.type && !p.images.isNullOrEmpty() -> {
                            streamBean.streamImages = p.images
                            streamBean.imageSize = p.images!!.size
                        }
                    }
                }

                val detail: ResBean = ResBean().also { relatedBean ->
                    relatedBean.type = p.type.uppercase()

                    stream.name = p.name
                    // Any display type other than "CARD" is shown as "BRIEF".
                    stream.displayType = when (p.displayType) {
                        "CARD" -> "CARD"
                        else -> "BRIEF"
                    }

                    stream.resType = resType
                    relatedBean.data = stream
                }

                showMoreDialog(detail)
            }

            // Like and favourite status are applied to the current item, and only that row is
            // rebound.
            getStatusResponse().observe(this@VideoDetailFragment) {
                if (it.code == 0) {
                    val bean = it.data as VideoStatusBean

                    (videoListAdapter.a[currentPosition] as ResBean).isPraised(bean.likeStatus)
                    (videoListAdapter.a[currentPosition] as ResBean).isFavor(bean.favorStatus)
                    videoListAdapter.notifyItemChanged(currentPosition)
                }
            }

            getErrorResponse().observe(this@VideoDetailFragment) {
            }

            (sourceModel.value as ViewCoralViewModel).viewResult.observe(this@VideoDetailFragment) {
                if (it.code == 0) {
                    // A successful view result adds one to the current item's hit count; an
                    // "IMAGE" item is counted only when its outer type is non-empty, and the whole
                    // list is then rebound.
                    val view = videoListAdapter.a[currentPosition] as ResBean

                    when (view.data.type) {
                        "IMAGE" -> {
                            if (view.type.isNotEmpty()) {
                                (view.data as StreamBean).hitCount =
                                    (view.data as StreamBean).hitCount + 1
                            }
                        }

                        else -> {
                            (view.data as StreamBean).hitCount =
                                (view.data as StreamBean).hitCount + 1
                        }
                    }

                    videoListAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun getViewModel(): VideoDetailViewModel {
        return viewModel.value as VideoDetailViewModel
    }

    /**
     * A true flag adds the favourite and returns; otherwise the favourite is removed, both keyed
     * by the inner data id and the outer type.
     */
    override fun onFavoriteClick(bean: ResBean, isFavorite: Boolean) {
        if (isFavorite) {
            getViewModel().addFavorite(bean.data.id, bean.type)
            return
        }

        getViewModel().removeFavorite(bean.data.id, bean.type)
    }

    override fun showMoreDialog(detail: ResBean) {
        // Null or any non-portrait orientation opens the landscape dialog, and only portrait opens
        // the full-theme ShareDialog; both need a non-null activity.
        if (orientation == null || orientation != Configuration.ORIENTATION_PORTRAIT) {
            if (portraitDialog == null) {
                portraitDialog = LandscapeShareDialog(mActivity!!)
            }

            portraitDialog!!.apply {
                setResShare(detail)
                show()
            }
        } else {
            if (landscapeDialog == null) {
                landscapeDialog = ShareDialog(mActivity!!, R.style.DialogFullTheme)
            }

            landscapeDialog!!.apply {
                setResShare(detail)
                show()
            }
        }
    }

    /**
     * The first layout plays the current item and warms up the next one, so the first swipe
     * forward has a player ready.
     */
    override fun onInitComplete() {
        playVideo(currentPosition)
        preloadNextVideoByPosition(currentPosition + 1)
    }

    /**
     * Detaches the player of the page leaving the screen and parks it in a spare view, so a later
     * page can reuse it instead of opening a new one.
     */
    override fun onPageRelease(isNext: Boolean, position: Int) {
        Log.i(TAG, "onPageRelease: position = $position")

        // Releases of pages other than the playing one are ignored, so a half-drag that returns
        // does not strip the current player.
        if (currentPosition != position) return

        isSlideToNext = isNext

        val holder = binding.recyclerView.findViewHolderForLayoutPosition(position)

        if (holder is VideoListHolder) {
            holder.mVideoPlayer.stopPlay()

            val adapter = videoListAdapter

            if (isNext) {
                // The spare view's video type is set from the released bean only when the view is
                // first created.
                if (playerView2 == null) {
                    playerView2 = SVPPlayerView(mActivity)
                    playerView2!!.setVideoTypeByBean(adapter.getBeanAt(position))
                }

                // A player the spare view still holds is stopped and moved into the adapter's
                // playerPool before the new one is taken.
                if (playerView2!!.mediaPlayer != null) {
                    val mediaPlayer = playerView2!!.mediaPlayer
                    mediaPlayer!!.stop()
                    adapter.playerPool.add(playerView2!!.mediaPlayer!!)
                    playerView2!!.resetMediaPlayer()
                }

                playerView2!!.addMediaPlayer(holder.mVideoPlayer.mediaPlayer)
            } else {
                if (playerView == null) {
                    playerView = SVPPlayerView(mActivity)

                    playerView!!.setVideoTypeByBean(
                        videoListAdapter.getBeanAt(position)
                    )
                }

                if (playerView!!.mediaPlayer != null) {
                    val mediaPlayer = playerView!!.mediaPlayer
                    mediaPlayer!!.stop()
                    adapter.playerPool.add(playerView!!.mediaPlayer!!)
                    playerView!!.resetMediaPlayer()
                }

                playerView!!.addMediaPlayer(holder.mVideoPlayer.mediaPlayer)
            }

            // The holder lets go of its player so the same player is not attached to the page and
            // the spare view at once.
            holder.mVideoPlayer.resetMediaPlayer()
        }
    }

    override fun onPageSelected(position: Int, isBottom: Boolean) {
        Log.i(TAG, "onPageSelected:  position = $position")

        // A drag that settles back on the same page changes nothing.
        if (position == currentPosition) {
            return  /* 当前播放视频范围内滑动 */
        }

        playVideo(position)

        // 预加载上下个视频
        if (isSlideToNext) {
            preloadNextVideoByPosition(position + 1)
        } else if (position - 1 >= 0) {
            Log.i(TAG, "preloadNextVideoByPosition: 预加载上下一个视频 position = ${position - 1}")

            handler.postDelayed(
                PlayerOpenTask(this, position - 1, 0),
                200
            )
        }

        // 接近末尾时请求后续数据
        if (position >= videoListAdapter.a.size - 3) {
            val p = videoListAdapter.a[videoListAdapter.a.size - 1] as ResBean
            val resId =
                ((if (p.type == "VIDEO") getViewModel().getRelatedRequestParams() else getViewModel().getFeedRequestParams()).value as Map<*, *>?)?.get("resId")
                    ?.toString()?.toIntOrNull()

            // A null or different resId means the tail has not been requested yet; when it
            // matches, the request is skipped so repeated selections do not refetch.
            if (resId != p.data.id) {
                if (p.type == "VIDEO") {
                    val id = p.data.id
                    getViewModel().getRelatedRequestParams().value = mapOf("resId" to id)
                } else {
                    val id = p.data.id
                    getViewModel().getFeedRequestParams().value = mapOf("resId" to id)
                }
            }
        }
    }

    private fun playVideo(position: Int) {
        // currentPosition is updated before the holder lookup, so it moves even when the page has
        // no bound holder.
        currentPosition = position

        val time = System.currentTimeMillis() / 1000

        val holder = binding.recyclerView.findViewHolderForLayoutPosition(position)

        if (holder is VideoListHolder) {
            holder.mVideoPlayer.registerCallback(
                PlayerEventListener(holder, videoListAdapter)
            )

            // The first play opens the bean directly; afterwards a holder without a player takes
            // one from a spare view chosen by isSlideToNext, which then lets go of it.
            if (needToPlay) {
                needToPlay = false
                holder.mVideoPlayer.openByBean(videoListAdapter.getBeanAt(position), true)
            } else {
                val adapter = videoListAdapter

                if (holder.mVideoPlayer.mediaPlayer == null) {
                    if (isSlideToNext) {
                        holder.mVideoPlayer.addMediaPlayer(playerView!!.mediaPlayer)
                        playerView!!.resetMediaPlayer()
                    } else {
                        holder.mVideoPlayer.addMediaPlayer(playerView2!!.mediaPlayer)
                        playerView2!!.resetMediaPlayer()
                    }
                }

                holder.mVideoPlayer.startPlay(adapter.getBeanAt(position))
            }

            // History is added on every play, whereas the view report below fires only once per
            // item.
            CacheStore.addHistory(videoListAdapter.getBeanAt(position))

            val resBean = videoListAdapter.getBeanAt(position)
            val resId = "${resBean.type}_${resBean.data.id}"

            if (playedVideos.add(resId)) {
                val trackService: TrackService = TrackReporter.getTrackService()
                TrackReporter.reportView(resBean.data.id, resBean.type)
            }

            // For a logged-in user the timer is restarted from zero on each new page.
            if (isLogin()) {
                val timer = countdownTimer.value as AutoRefreshTimer
                timer.cancel()
                timer.start()
            }

            if (videoListAdapter.getBeanAt(position).type == "STREAM") {
                // This drops every pending callback on the shared handler, including any preload
                // task posted just before.
                handler.removeCallbacksAndMessages(null)
                handler.post(Runnable {
                    val height: Int = binding.recyclerView.findViewHolderForLayoutPosition(position)!!.itemView.height
                    val offset = (currentPosition + 1) % height
                    binding.recyclerView.scrollBy(0, offset)
                })
            }
        }
    }

    override fun f(refreshLayout: i9.d_2?) {}

    override fun n(refreshLayout: i9.d_2?) {}

    /**
     * 提前缓冲下一个视频
     */
    private fun preloadNextVideoByPosition(index: Int) {
        // Negative indexes are skipped; there is no upper bound check here.
        if (index < 0) {
            return
        }

        Log.i(TAG, "preloadNextVideoByPosition: 预加载下一个视频 position = $index")

        handler.postDelayed(
            PlayerOpenTask(this, index, 1),
            200
        )
    }

    /**
     * The orientation is refreshed first, because the dialog choice and the adapter layout both
     * depend on it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        orientation = resources.configuration.orientation

        // Open share dialogs and their nested dialogs are closed so the next one is chosen for the
        // new orientation.
        landscapeDialog?.let {
            it.dismiss()

            it.popupDialog?.dismiss()
        }

        portraitDialog?.let {
            it.dismiss()

            it.shareDialog?.dismiss()
        }

        // 转屏后，更新相关UI布局
        val holder = binding.recyclerView.findViewHolderForLayoutPosition(currentPosition)

        if (holder is VideoListHolder) {
            videoListAdapter.setOrientation(orientation!!)
            videoListAdapter.updatePlayerLayout(holder)
            videoListAdapter.updateCoverLayout(holder)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (countdownTimer.value as AutoRefreshTimer).cancel()
        handler.removeCallbacksAndMessages(null)
        // The players parked in the two spare views are held by no page, so they are released here.
        playerView?.release()
        playerView2?.release()
    }

    /**
     * Pauses before calling super; a video page also shows its play control so the paused state is
     * visible.
     */
    override fun onPause() {
        val holder = binding.recyclerView.findViewHolderForLayoutPosition(currentPosition)

        if (holder is VideoListHolder) {
            holder.mVideoPlayer.pausePlay()

            if (videoListAdapter.getBeanAt(currentPosition).type == "VIDEO") {
                holder.mIvPlayerController.visibility = View.VISIBLE
            }

            isPaused = true
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Playback resumes only after onPause paused a bound holder, and a video page hides its
        // play control again.
        if (isPaused) {
            val holder = binding.recyclerView.findViewHolderForLayoutPosition(currentPosition)

            if (holder is VideoListHolder) {
                holder.mVideoPlayer.continuePlay()

                if (videoListAdapter.getBeanAt(currentPosition).type == "VIDEO") {
                    holder.mIvPlayerController.visibility = View.INVISIBLE
                }
            }
        }
    }
}
