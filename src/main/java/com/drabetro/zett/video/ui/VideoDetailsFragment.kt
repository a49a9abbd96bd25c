/*
 * Shows a vertical, one-page-at-a-time list of videos and live streams and plays the item on the
 * selected page. initData reads the list and start position from the arguments, fills the adapter
 * and scrolls there, and onInitComplete starts the first item. When a page is left and another
 * selected, media players are handed between the visible holder and two spare SVPPlayerView
 * instances, one for the item ahead and one for the item behind, so the neighbour can be opened
 * early. Near the end of the list, recommendations for the last item are requested and appended by
 * the observers. startPlay needs mIsNext, which onPageRelease sets for the page being left.
 */
package com.drabetro.zett.video.ui

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseBindingFragment
import com.drabetro.zett.bean.VideoBean
import com.drabetro.zett.databinding.FragmentVideoDetailBinding
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.dialog.ShareResDialog
import com.drabetro.zett.index.dialog.ShareResLandDialog
import com.drabetro.zett.index.vm.ViewCoralModel
import com.drabetro.zett.player.SVPPlayerView
import com.drabetro.zett.player.ViewPagerLayoutManager
import com.drabetro.zett.utils.DensityUtils
import com.drabetro.zett.utils.TRecManager
import com.drabetro.zett.utils.TToast
import com.drabetro.zett.utils.cache.CacheManager
import com.drabetro.zett.video.adapter.VideoListAdapter
import com.drabetro.zett.video.listener.BackPressedCallback
import com.drabetro.zett.video.listener.StreamElementClickListener
import com.drabetro.zett.video.listener.VideoElementClickListener
import com.drabetro.zett.video.vm.VideoDetailViewModel
import com.drabetro.zett.widget.NetWorkErrorView
import com.drabetro.zett.widget.dialog.CommentListDialog
import com.drabetro.zett.widget.dialog.base.LGravity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class VideoDetailsFragment : BaseBindingFragment<FragmentVideoDetailBinding>(), ViewPagerLayoutManager.OnViewPagerListener
, OnRefreshListener, OnLoadMoreListener, VideoElementClickListener, StreamElementClickListener, NetWorkErrorView.NetWorkErrorListener {
    // Scoped to this fragment; holds the recommendation, stream detail and like requests whose
    // LiveData observeLiveData watches.
    private val videoDetailViewModel: VideoDetailViewModel by lazy {
        ViewModelProvider(this).get(
            VideoDetailViewModel::class.java
        )
    }
    // Public because ViewCoralTimer calls viewCoral on it when its 30 seconds run out.
    val viewCoralModel: ViewCoralModel by lazy {
        ViewModelProvider(this).get(
            ViewCoralModel::class.java
        )
    }
    // Restarted by startPlay for each item while logged in, and cancelled in onDestroyView.
    private val mViewCoralTimer: ViewCoralTimer by lazy {
        ViewCoralTimer(this)
    }
    private var contentId = 0
    // Adapter position of the item now playing; startPlay sets it, and onPageRelease only acts for
    // this position.
    var mCurrentPosition: Int = 0
    // Set only when onPause found a holder to pause; onResume resumes playback only when it is
    // set.
    private var mIsPaused = false
    private var videoListAdapter: VideoListAdapter = VideoListAdapter()
    var mList = ArrayList<ResBean>()
    // Pages the RecyclerView and reports onInitComplete, onPageSelected and onPageRelease back to
    // this fragment.
    private val linearLayoutManager = ViewPagerLayoutManager(mActivity, RecyclerView.VERTICAL)
    // Spare view whose media player holds the item after the current one; startPlay takes its
    // player when moving forward.
    private var mNextPreloadPlayer: SVPPlayerView? = null
    // Spare view whose media player holds the item before the current one; startPlay takes its
    // player when moving backward.
    private var mLastPreloadPlayer: SVPPlayerView? = null
    // Direction of the last page change (true = forward), set in onPageRelease and read by
    // startPlay and onPageSelected.
    private var mIsNext = false
    // Only the very first item is opened straight on its holder; later items reuse a player from a
    // spare view.
    private var mIsFirstPlay: Boolean = true
    // Parent beans keyed by id as a string, so the same parent is added only once.
    private val hashMap = HashMap<String, VideoBean>()
    private var mOrientation: Int? = null
    private var mShareResDialog: ShareResDialog? = null
    private var mShareResLandDialog: ShareResLandDialog? = null
    // Both times are in whole seconds; their difference is the "stay" value sent by
    // behaviorReporting.
    private var starTime: Long = 0
    private var endTime: Long = 0
    // Runs the 200 ms preload posts and the stream polling; removeCallbacksAndMessages(null)
    // clears both.
    var mHandler: Handler = Handler()

    override fun initData() {
        mOrientation = resources.configuration.orientation
        initView()
        if (arguments != null) {
            // The list is read back as the ArrayList that getInstance stored under "video_list".
            mList = requireArguments().getSerializable("video_list") as ArrayList<ResBean>
            this.mCurrentPosition = requireArguments().getInt("current_position")
        }
        if (mList.isNotEmpty()) {
            // A start position past the end returns before the adapter gets data, the list is
            // scrolled or the observers are registered.
            if (mList.size <= mCurrentPosition) {
                return
            }
            contentId = mList[mCurrentPosition].id
            // With one item there is nothing to scroll to, so recommendations for it are requested
            // at once to let the list grow.
            if (mList.size == 1) {
                if (mList[0].type == "VIDEO") {
                    videoDetailViewModel.recommendDetailVideo(mList[0].data.id)
                } else {
                    videoDetailViewModel.recommendDetailStream(mList[0].data.id)
                }
            }
            videoListAdapter.setNewInstance(mList)
        }
        // Position 0 is already shown by the first layout, so only a later start position needs a
        // scroll.
        if (mCurrentPosition != 0) {
            moveToPosition(
                binding.recyclerView.layoutManager as ViewPagerLayoutManager,
                binding.recyclerView,
                mCurrentPosition
            )
        }
        observeLiveData()
    }

    // Turns off pull-to-refresh and load-more; the list grows through recommendations instead.
    private fun initView() {
        binding.swipeContainer.setOnRefreshListener(this)
        binding.swipeContainer.setOnLoadMoreListener(this)
        binding.swipeContainer.setEnableLoadMore(false)
        binding.swipeContainer.setEnableRefresh(false)
        linearLayoutManager.setOnViewPagerListener(this)
        linearLayoutManager.initialPrefetchItemCount = 3
        binding.recyclerView.layoutManager = linearLayoutManager
        // The optional "parent" bean is put into the adapter's parent map before the adapter is
        // attached.
        if (arguments != null && requireArguments().containsKey("parent")) {
            val bean = requireArguments().getSerializable("parent") as VideoBean
            addMoreParentBean(bean)
        }
        binding.recyclerView.adapter = videoListAdapter
        binding.recyclerView.setHasFixedSize(true)
        // Works out the swipe direction from the down and up points and shows a "no more" toast
        // when the list cannot scroll that way.
        binding.recyclerView.setOnTouchListener(object:View.OnTouchListener{
            var downx = 0f
            var downy = 0f
            var upx = 0f
            var upy = 0f
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downx = event.rawX
                        downy = event.rawY
                    }
                    // If ACTION_DOWN was not seen (downx still 0), the first move is used as the
                    // start point.
                    MotionEvent.ACTION_MOVE -> if (downx == 0f) {
                        downx = event.rawX
                        downy = event.rawY
                    }
                    MotionEvent.ACTION_UP -> {
                        upx = event.rawX
                        upy = event.rawY
                        // Example: down at y=800, up at y=300, x moved 50, so 500 > 50 is an
                        // upward swipe; at the bottom canScrollVertically(1) is false and the
                        // toast shows.
                        if (downy - upy > Math.abs(downx - upx)) {
                            if (!binding.recyclerView.canScrollVertically(1)){
                                TToast.showToast(resources.getString(R.string.no_more))
                            }
                        } else if (upy - downy > Math.abs(downx - upx)) {
                            if (!binding.recyclerView.canScrollVertically(-1)){
                                TToast.showToast(resources.getString(R.string.no_more))
                            }
                        }
                    }
                }
                // Returning false leaves the event to the RecyclerView, so paging still works.
                return false
            }
        })
        videoListAdapter.setOnVideoElementListener(this)
        videoListAdapter.setOnStreamElementListener(this)
    }

    override fun onInitComplete() {
        // The first layout starts at mCurrentPosition, where initData scrolled the list.
        startPlay(mCurrentPosition)
        preloadNextVideoByPosition(mCurrentPosition + 1)
    }

    // Starts the newly selected page, preloads the next neighbour in the same direction and asks
    // for more items near the end.
    override fun onPageSelected(position: Int, isBottom: Boolean) {
        Log.i(TAG, "onPageSelected:  position = $position")
        // Selecting the page that is already playing changes nothing.
        if (position == mCurrentPosition) {
            return
        }
        startPlay(position)
        if (mIsNext) {
            preloadNextVideoByPosition(position + 1)
        } else {
            preloadLastVideoByPosition(position - 1)
        }
        // Example: with 10 items, selecting position 7 (7 >= 10 - 3) asks for recommendations
        // after item 9.
        if (position >= videoListAdapter.data.size - 3) {
            val bean = videoListAdapter.data[videoListAdapter.data.size - 1]
            // The request of the last item's type holds the id asked about last (none yet: ask).
            val value = (if (bean.type == "VIDEO") videoDetailViewModel._recommendDetailVideo else videoDetailViewModel._recommendDetailStream).value
            if (value?.get("resId") != bean.data.id) {
                if (bean.type == "VIDEO") {
                    videoDetailViewModel.recommendDetailVideo(bean.data.id)
                } else {
                    videoDetailViewModel.recommendDetailStream(bean.data.id)
                }
            }
        }
    }

    // Only the release of the playing page is handled; its direction is saved for the startPlay
    // that follows.
    override fun onPageRelease(isNext: Boolean, position: Int) {
        Log.i(TAG, "onPageRelease: position = $position")
        if (mCurrentPosition != position)
            return
        mIsNext = isNext
        stopPlayer(position, isNext)
    }

    // After 200 ms, opens the item at position in the "next" spare view, creating it with that
    // item's type on first use and giving it a player from the adapter.
    private fun preloadNextVideoByPosition(position: Int) {
        if (position < 0)
            return
        Log.i(TAG, "preloadNextVideoByPosition: 预加载下一个视频 position = $position")
        mHandler.postDelayed({
            if (mNextPreloadPlayer == null) {
                mNextPreloadPlayer = SVPPlayerView(mActivity)
                mNextPreloadPlayer!!.setVideoTypeByBean(videoListAdapter.getItemData(position))
            }
            mNextPreloadPlayer!!.addMediaPlayer(videoListAdapter.getPlayer())
            mNextPreloadPlayer!!.openByBean(videoListAdapter.getItemData(position), false)
        }, 200)
    }

    // Same as preloadNextVideoByPosition, but fills the "last" spare view with the item behind.
    private fun preloadLastVideoByPosition(position: Int) {
        if (position < 0)
            return
        Log.i(TAG, "preloadNextVideoByPosition: 预加载上下一个视频 position = $position")
        mHandler.postDelayed({
            if (mLastPreloadPlayer == null) {
                mLastPreloadPlayer = SVPPlayerView(mActivity)
                mLastPreloadPlayer!!.setVideoTypeByBean(videoListAdapter.getItemData(position))
            }
            mLastPreloadPlayer!!.addMediaPlayer(videoListAdapter.getPlayer())
            mLastPreloadPlayer!!.openByBean(videoListAdapter.getItemData(position), false)
        }, 200)
    }

    // Makes position the current item, plays it, saves it to local history, reports exposure,
    // restarts the view timer and, for streams, starts polling the stream detail.
    private fun startPlay(position: Int) {
        mCurrentPosition = position
        starTime = System.currentTimeMillis() / 1000
        val holder =
            binding.recyclerView.findViewHolderForLayoutPosition(position) as VideoListAdapter.VideoListHolder
        videoListAdapter.registerCallback(holder)
        if (mIsFirstPlay) {
            mIsFirstPlay = false
            holder.mVideoPlayer.openByBean(videoListAdapter.getItemData(position), true)
        } else {
            // A holder without a player takes the one preloaded in the spare for this direction;
            // the spare is then reset so the two views do not share a player.
            if (holder.mVideoPlayer.mediaPlayer == null) {
                if (mIsNext) {
                    holder.mVideoPlayer.addMediaPlayer(mNextPreloadPlayer!!.mediaPlayer)
                    mNextPreloadPlayer!!.resetMediaPlayer()
                } else {
                    holder.mVideoPlayer.addMediaPlayer(mLastPreloadPlayer!!.mediaPlayer)
                    mLastPreloadPlayer!!.resetMediaPlayer()
                }
            }
            holder.mVideoPlayer.startPlay(videoListAdapter.getItemData(position))
        }
        CacheManager.get().saveLocalHistoryRes(videoListAdapter.getItemData(position))
        //上报推荐行为
        val itemData = videoListAdapter.getItemData(position)
        // The exposure report is sent only for items that carry a sceneId.
        if (!itemData.sceneId.isNullOrEmpty()) {
            TRecManager.getInstance().behaviorReporting(
                itemData.itemId,
                "expose",
                "1",
                itemData.sceneId,
                itemData.itemTraceId,
                itemData.type,
                itemData.source
            )
        }
        if (isLogin()) {
            // Cancel and start again so the 30 seconds count from this item.
            mViewCoralTimer.cancel()
            mViewCoralTimer.start()
        }
        if (videoListAdapter.getItemData(position).type == "STREAM") {
            // Drops any polling left from an earlier stream before starting a new one.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.post(object : Runnable {
                override fun run() {
                    // The runnable keeps the position it was created with; the id is fetched only
                    // while the current position is inside the list.
                    if (mCurrentPosition < videoListAdapter.data.size){
                        videoDetailViewModel.getStreamDetail((videoListAdapter.getItemData(position)).data.id)
                    }
                    // Reposts itself every 60000 ms until the handler's callbacks are removed.
                    mHandler.postDelayed(this, 1000 * 60)
                }
            })
        }
    }

    // Reports the leaving item, stops it and moves its player into the spare on the side the list
    // moved away from.
    private fun stopPlayer(position: Int, isNext: Boolean) {
        // Runs while mCurrentPosition still points at the item being left, so the report is for
        // that item.
        behaviorReporting()
        val holder =
            binding.recyclerView.findViewHolderForLayoutPosition(position) as VideoListAdapter.VideoListHolder
        holder.mVideoPlayer.stopPlay()
        // Moving forward, the left item is now behind, so its player goes into the "last" spare;
        // any player already there goes back to the adapter first.
        if (isNext) {
            if (mLastPreloadPlayer == null) {
                mLastPreloadPlayer = SVPPlayerView(mActivity)
                mLastPreloadPlayer!!.setVideoTypeByBean(videoListAdapter.getItemData(position))
            }
            if (mLastPreloadPlayer!!.mediaPlayer != null) {
                videoListAdapter.recyclerPlayer(mLastPreloadPlayer!!.mediaPlayer)
                mLastPreloadPlayer!!.resetMediaPlayer()
            }
            mLastPreloadPlayer!!.addMediaPlayer(holder.mVideoPlayer.mediaPlayer)
        } else {
            if (mNextPreloadPlayer == null) {
                mNextPreloadPlayer = SVPPlayerView(mActivity)
                mNextPreloadPlayer!!.setVideoTypeByBean(videoListAdapter.getItemData(position))
            }
            if (mNextPreloadPlayer!!.mediaPlayer != null) {
                videoListAdapter.recyclerPlayer(mNextPreloadPlayer!!.mediaPlayer)
                mNextPreloadPlayer!!.resetMediaPlayer()
            }
            mNextPreloadPlayer!!.addMediaPlayer(holder.mVideoPlayer.mediaPlayer)
        }
        // Clears the holder's reference so the player now lives only in the spare.
        holder.mVideoPlayer.resetMediaPlayer()
    }

    // Scrolls so that item n is shown, choosing the scroll call by where n is relative to the
    // visible items.
    private fun moveToPosition(
        manager: LinearLayoutManager,
        mRecyclerView: RecyclerView,
        n: Int
    ) {
        val firstItem = manager.findFirstVisibleItemPosition()
        val lastItem = manager.findLastVisibleItemPosition()
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n)
        } else if (n <= lastItem) {
            // n - firstItem is n's child index among the visible views; scrolling by its top
            // offset brings it to the top.
            val top = mRecyclerView.getChildAt(n - firstItem).top
            mRecyclerView.scrollBy(0, top)
        } else {
            mRecyclerView.scrollToPosition(n)
        }
    }

    // Null and already-known parents are ignored; a new one is added and the whole map is passed
    // to the adapter.
    private fun addMoreParentBean(parentBean: VideoBean?) {
        if (parentBean == null)
            return
        if (hashMap.containsKey(parentBean.id.toString()))
            return
        hashMap[parentBean.id.toString()] = parentBean
        videoListAdapter.setParentMap(hashMap)
    }

    private fun observeLiveData() {
        videoDetailViewModel.getRecommendDetailVideo().observe(this) { resp ->
            if (resp.code == 0 && resp.data != null) {
                val value = videoDetailViewModel._recommendDetailVideo.value
                val resId = (value?.get("resId").toString()).toInt()
                if (resId == mList[mList.size - 1].data.id) {
                    videoListAdapter.addData(resp.data)
                }
            } else {
                // A failed or empty response marks load-more as having no more data.
                binding.swipeContainer.finishLoadMoreWithNoMoreData()
            }
        }

        videoDetailViewModel.getRecommendDetailStream().observe(this) { resp ->
            if (resp.code == 0 && resp.data != null) {
                val value = videoDetailViewModel._recommendDetailStream.value
                val resId = (value?.get("resId").toString()).toInt()
                if (resId == mList[mList.size - 1].data.id) {
                    videoListAdapter.addData(resp.data)
                }
            } else {
                binding.swipeContainer.finishLoadMoreWithNoMoreData()
            }
        }

        videoDetailViewModel.getStreamDetailLiveData().observe(this) { resp ->
            if (resp.code == 0 && resp.data != null) {
                // Only the holder at the current position is refreshed; if it is not laid out, the
                // data is dropped.
                val holder =
                    binding.recyclerView.findViewHolderForLayoutPosition(mCurrentPosition)
                if (holder != null) {
                    (holder as VideoListAdapter.VideoListHolder).streamItemView.refreshData(resp.data)

                }
            } else {
                resp?.let { TToast.showToast(it.message) }
            }
        }

        // Like responses go to the view model's error handling; like-delete responses are ignored.
        videoDetailViewModel.getLikeAddLiveData().observe(this) { resp ->
            videoDetailViewModel.handleError(mActivity, resp.code, resp.message)
        }

        videoDetailViewModel.getLikeDeleteLiveData().observe(this) {
        }
        // Responses to the view report from ViewCoralTimer are only passed to error handling.
        viewCoralModel.vCoralLiveData.observe(this) { resp ->
            viewCoralModel.handleError(mActivity, resp.code, "")
        }
    }

    // Closes both share dialogs, since each one belongs to one orientation, and lets the adapter
    // relayout the current holder.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mOrientation = resources.configuration.orientation
        mShareResDialog?.let {
            it.dismiss()
            it.dismissShareResDetail()
        }
        mShareResLandDialog?.let {
            it.dismiss()
            it.dismissShareResDetail()
        }
        val holder =
            binding.recyclerView.findViewHolderForLayoutPosition(mCurrentPosition)
        if (holder != null) {
            videoListAdapter.UpdateOrientation(holder as VideoListAdapter.VideoListHolder, mOrientation!!)
        }
    }

    // Resumes only after onPause paused a holder; for videos the controller icon is hidden again.
    override fun onResume() {
        super.onResume()
        if (mIsPaused) {
            val holder =
                binding.recyclerView.findViewHolderForLayoutPosition(mCurrentPosition)
            if (holder != null) {
                (holder as VideoListAdapter.VideoListHolder).mVideoPlayer.continuePlay()
                if (videoListAdapter.getItemData(mCurrentPosition).type == "VIDEO") {
                    holder.mIvPlayerController.visibility = View.INVISIBLE
                }
            }
        }
    }

    // Pauses the current item and, for videos, shows the controller icon while paused.
    override fun onPause() {
        val holder =
            binding.recyclerView.findViewHolderForLayoutPosition(mCurrentPosition)
        if (holder != null) {
            (holder as VideoListAdapter.VideoListHolder).mVideoPlayer.pausePlay()
            if (videoListAdapter.getItemData(mCurrentPosition).type == "VIDEO") {
                holder.mIvPlayerController.visibility = View.VISIBLE
            }
            mIsPaused = true
        }
        super.onPause()
    }

    fun setOnBackPressedListenter(callback: BackPressedCallback) {
        val holder =
            binding.recyclerView.findViewHolderForLayoutPosition(mCurrentPosition)
        if (holder != null) {
            // The player may use the back press itself, for example to leave full screen, and it
            // calls the callback when done. With no holder, the callback is called at once.
            val mediaPlayer = (holder as VideoListAdapter.VideoListHolder).mVideoPlayer.mediaPlayer
            if (mediaPlayer != null) {
                mediaPlayer.handleBackPressed {
                    callback.onBackPressed()
                }
            } else {
                callback.onBackPressed()
            }
        } else {
            callback.onBackPressed()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    override fun onNetWorkRefresh() {
        binding.swipeContainer.finishLoadMore()
        binding.swipeContainer.finishRefresh()
    }

    // The first network error shows the error view; later ones, while it is still shown, only show
    // a toast.
    fun onNetWorKError() {
        binding.swipeContainer.finishLoadMore()
        binding.swipeContainer.finishRefresh()
        if (binding.netWorkErrorView.visibility != View.VISIBLE) {
            binding.netWorkErrorView.visibility = View.VISIBLE
        } else {
            TToast.showToast(mActivity.resources.getString(R.string.status_no_net))
        }
    }

    override fun onFollowClick(isFollow: Boolean, userId: String?, contentType: String?, contentId: String?) {

    }

    override fun onHeaderImgClick() {

    }

    // Does nothing on the last item; otherwise smooth-scrolls one page, which then goes through
    // onPageRelease and onPageSelected.
    override fun onScrollToNext() {
        if (mCurrentPosition == videoListAdapter.itemCount-1){
            return
        }
        binding.recyclerView.smoothScrollToPosition(mCurrentPosition + 1)
    }

    override fun onBackClick() {
        mActivity.finish()
    }

    // The comment dialog is 70% of the screen height, for example 1400 px on a 2000 px screen.
    override fun onCommentClick(size: String, bean: ResBean) {
        CommentListDialog.CommentListBuilder(mActivity)
            .setResBean(bean)
            .setFullscreen(true)
            .setGravity(LGravity.BOTTOM)
            .setContainerParams(
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (DensityUtils.getScreenHeight() * 0.7f).toInt()
                )
            )
            .create().show()
    }

    // The dialog is chosen by the orientation saved last; each kind is created once and then
    // reused.
    override fun onShareClick(resBean: ResBean) {
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mShareResDialog == null)
                mShareResDialog = ShareResDialog(mActivity)
            mShareResDialog!!
                .setShareSrc(resBean)
                .show()
        } else {
            if (mShareResLandDialog == null)
                mShareResLandDialog = ShareResLandDialog(mActivity)
            mShareResLandDialog!!
                .setShareSrc(resBean)
                .show()
        }

    }

    // isLike true adds a like for the item's id and type; false removes it.
    override fun onLikeClick(isLike: Boolean, bean: ResBean) {
        if (isLike) {
            videoDetailViewModel.addLike(bean.data.id, bean.type)
        } else {
            videoDetailViewModel.deleteLike(bean.data.id, bean.type)
        }
    }

    // Stops the view timer, the stream polling and pending preloads, then sends the stay report
    // for the current item.
    override fun onDestroyView() {
        super.onDestroyView()
        mViewCoralTimer.cancel()
        mHandler.removeCallbacksAndMessages(null)
        behaviorReporting()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

     // Sends "stay" seconds for the current item, plus "videoover" with displayTime in seconds for
     // videos. Nothing is sent when no holder is laid out at the current position.
     fun behaviorReporting() {
        val holder =
            binding.recyclerView.findViewHolderForLayoutPosition(mCurrentPosition) as? VideoListAdapter.VideoListHolder ?: return
        val itemData = videoListAdapter.getItemData(mCurrentPosition)
        if (itemData.sceneId.isNullOrEmpty()){
            return
        }
        endTime = System.currentTimeMillis() / 1000
        //上报推荐行为
        TRecManager.getInstance().behaviorReporting(
            itemData.itemId,
            "stay",
            (endTime - starTime).toString(),
            itemData.sceneId,
            itemData.itemTraceId,
            itemData.type,
            itemData.source
        )
        if (itemData.type == "VIDEO") {
            // Sends "0" when there is no player or no player info.
            val duration = if (holder.mVideoPlayer.mediaPlayer != null
                && holder.mVideoPlayer.mediaPlayer.getPlayerInfo() != null
            ) {
                (holder.mVideoPlayer.mediaPlayer?.getPlayerInfo()?.displayTime?.div(1000)).toString()
            } else {
                "0"
            }
            TRecManager.getInstance().behaviorReporting(
                itemData.itemId,
                "videoover",
                duration, itemData.sceneId,
                itemData.itemTraceId,
                itemData.type,
                itemData.source
            )
        }
    }

    // Each factory copies the list into an ArrayList so it can be stored as Serializable, together
    // with the start position and, when given, the parent bean.
    companion object {
        fun getInstance(mDatas: MutableList<ResBean?>, position: Int): VideoDetailsFragment {
            val fragment = VideoDetailsFragment()
            val bundle = Bundle()
            bundle.putSerializable("video_list", ArrayList(mDatas))
            bundle.putInt("current_position", position)
            fragment.setArguments(bundle)
            return fragment
        }

        fun getInstance(
            mDatas: MutableList<ResBean?>,
            position: Int,
            parent: VideoBean?
        ): VideoDetailsFragment {
            val fragment = VideoDetailsFragment()
            val bundle = Bundle()
            bundle.putSerializable("video_list", ArrayList(mDatas))
            bundle.putInt("current_position", position)
            if (parent != null)
                bundle.putSerializable("parent", parent)
            fragment.setArguments(bundle)
            return fragment
        }

        fun getInstance(
            mDatas: MutableList<ResBean?>,
            position: Int,
            parent: VideoBean?,
            fromSpecialDetail: Boolean
        ): VideoDetailsFragment {
            val fragment = VideoDetailsFragment()
            val bundle = Bundle()
            bundle.putSerializable("video_list", ArrayList(mDatas))
            bundle.putInt("current_position", position)
            if (parent != null)
                bundle.putSerializable("parent", parent)
            bundle.putBoolean("fromSpecialDetail", fromSpecialDetail)
            fragment.setArguments(bundle)
            return fragment
        }
    }

}
