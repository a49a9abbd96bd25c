/*
 * Binds each ResBean into a full-screen row that shows either a recorded video or a live stream,
 * using one shared layout that holds a player view, a cover image and overlay views. convert sets
 * up the row by type, sizes the player and cover, and wires the tap gestures and a detach
 * listener. changePlaybackStatus and playVideo start playback and record the playing layout
 * position in playingIndex, and registerCallback hides the cover once the player reports it is
 * prepared. Detached rows stop and hand their Player to playerPool, and getPlayer hands those
 * players to rows that have none.
 */
package com.drabetro.zett.video.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import coil.load
import coil.transform.BlurTransformation

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.bean.VideoBean
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.ktx.runByLogin
import com.drabetro.zett.player.SVPPlayerView
import com.drabetro.zett.utils.DensityUtils
import com.drabetro.zett.utils.cache.CacheManager
import com.drabetro.zett.video.listener.StreamElementClickListener
import com.drabetro.zett.video.listener.VideoElementClickListener
import com.drabetro.zett.widget.LoveAnimator
import com.drabetro.zett.widget.StreamItemView
import com.drabetro.zett.widget.VideoItemView
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo
import com.tencent.qqlive.plugin.networkinterrupt.INetworkInterruptCallback
import com.tencent.qqlive.svpplayer.Player
import com.tencent.qqlive.svpplayer.PlayerCallback

import java.util.ArrayList
import java.util.HashMap

class VideoListAdapter :
    BaseQuickAdapter<ResBean, VideoListAdapter.VideoListHolder>(R.layout.adapter_video_list) {
    /**
     * Overwritten with the configuration orientation at the start of updatePlayerSize and
     * updateCoverSize, so a value set in UpdateOrientation is replaced before either method reads
     * it.
     */
    private var mOrientation: Int? = null
    var videoElementClickListener: VideoElementClickListener? = null
    var streamElementClickListener: StreamElementClickListener? = null
    /**
     * Only its nullness is read here: when it is set and there is more than one item, convert
     * counts earlier duplicates of the video's id.
     */
    private var parentMap: HashMap<String, VideoBean>? = null;
    /**
     * Layout position of the row last started, or -1 when none is recorded; it is cleared on pause
     * and when a playing row detaches.
     */
    var playingIndex: Int = -1;
    /**
     * First-in, first-out pool of stopped players taken from detached rows and handed out again by
     * getPlayer.
     */
    private val playerPool: MutableList<Player<*>> = ArrayList<Player<*>>()
    fun setOnVideoElementListener(listener: VideoElementClickListener) {
        this.videoElementClickListener = listener
    }

    fun setOnStreamElementListener(listener: StreamElementClickListener) {
        this.streamElementClickListener = listener
    }

    fun setParentMap(parentMap: HashMap<String, VideoBean>?) {
        this.parentMap = parentMap
    }

    /**
     * Wraps the position first, so positions past the end map back onto the list.
     */
    fun getItemData(position: Int): ResBean {
        return data[getFormatPos(position)]
    }

    /**
     * Wraps by list size, e.g. 5 items and position 7 give index 2; the list must not be empty,
     * since a zero size makes the modulo throw ArithmeticException.
     */
    private fun getFormatPos(pos: Int): Int {
        return pos % data.size
    }

    override fun convert(holder: VideoListHolder, item: ResBean) {
        val itemData = item.data
        // Drops any cover bitmap still loading for this holder's previous item, so a late result
        // cannot land on the reused row.
        Glide.with(context).clear(holder.mCoverTarget)
        holder.mCoverTarget = null
        holder.mResType = item.type
        if (holder.mResType == "STREAM") {
            // A null, empty or one-element liveStream list counts as ORDINARY; two or more entries
            // make it MULTIPLE.
            if (itemData.liveStream.isNullOrEmpty() || itemData.liveStream!!.size == 1) {
                holder.mStreamType = "ORDINARY"
            }else{
                holder.mStreamType = "MULTIPLE"
            }
            holder.videoItemView.visibility = View.GONE
            holder.streamItemView.visibility = View.VISIBLE

            if (holder.mStreamType == "ORDINARY") {
                holder.loveAnimatorView.setBackgroundColor(context.resources.getColor(R.color.color_333333))
                if (!TextUtils.isEmpty(itemData.cover)) {
                    holder.mCoverTarget = Glide.with(context).asBitmap().load(itemData.cover)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // Only landscape or square covers set a height, scaled to screen
                                // width: a 1280x720 bitmap on a 1080 px screen gives 0.5625 and
                                // 607 px. The value is read only by updateCoverSize.
                                if (resource.height <= resource.width) {
                                    val radio = resource.height.toFloat() / resource.width
                                    holder.mStreamCoverHeight =
                                        (DensityUtils.getScreenWidth() * radio).toInt()
                                }
                                // State 1, or state 2 with a replay URL, shows the cover as is;
                                // any other state shows it blurred through Coil with radius 10 and
                                // sampling 6.
                                if (itemData.state == 1) {
                                    holder.mCover.setImageBitmap(resource)
                                } else if (itemData.state == 2 && !itemData.replayUrl.isNullOrEmpty()) {
                                    holder.mCover.setImageBitmap(resource)
                                } else {
                                    holder.mCover.load(resource) {
                                        transformations(
                                            BlurTransformation(
                                                context,
                                                radius = 10f,
                                                sampling = 6f
                                            )
                                        )
                                    }
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                    holder.mCover.visibility = View.VISIBLE
                }
            } else {
                holder.loveAnimatorView.setBackgroundColor(context.resources.getColor(R.color.black))
            }

            holder.streamItemView.init(holder.adapterPosition, item, holder.mVideoPlayer,
                object : StreamItemView.StreamItemListener {
                    override fun onSwitch() {
                        // Full-screen switching is only attempted while playing and with a media
                        // player attached.
                        if (holder.mVideoPlayer.isPlaying) {
                            val mediaPlayer = holder.mVideoPlayer.mediaPlayer
                            if (mediaPlayer != null) {
                                mediaPlayer.handleBackPressed{ mediaPlayer.switchFullScreen() }
                            }
                        }
                    }

                    override fun onLike() {
                        // The praise animations run on every like, but the listener is told only
                        // once, because isLiked is set after the first report.
                        context.runByLogin {
                            holder.streamItemView.addPraise()
                            holder.loveAnimatorView.addPraise()
                            if (!itemData.isLiked) {
                                if (streamElementClickListener != null) {
                                    streamElementClickListener!!.onLikeClick(true, item)
                                }
                                itemData.isLiked = true
                            }
                        }
                    }

                    // The cover is reshown with the new image. A null or empty URL stops a playing
                    // player, and any other URL opens directly.
                    override fun onUpdateUrl(url: String?, imageUrl: String?) {
                        Glide.with(context)
                            .load(imageUrl)
                            .into(holder.mCover)
                        holder.mCover.visibility = View.VISIBLE
                        if (url.isNullOrEmpty()) {
                            if(holder.mVideoPlayer!= null && holder.mVideoPlayer.isPlaying){
                                holder.mVideoPlayer.stopPlay()
                            }
                        } else {
                            holder.mVideoPlayer.openByUrl(url, true)
                        }
                    }

                    override fun changePlaybackStatus() {
                        this@VideoListAdapter.changePlaybackStatus(holder)
                    }
                })
            // Set again on each bind so the stream view always reports to the adapter's current
            // listener.
            if (streamElementClickListener != null) {
                holder.streamItemView.setStreamElementClickListener(streamElementClickListener!!)
            }
        } else {
            holder.videoItemView.visibility = View.VISIBLE
            holder.streamItemView.visibility = View.GONE
            holder.loveAnimatorView.setBackgroundColor(context.resources.getColor(R.color.black))
            // Video covers load through Coil without blur; an empty image leaves the cover's
            // visibility unchanged.
            if (!TextUtils.isEmpty(itemData.image)) {
                holder.mCover.load(itemData.image)
                holder.mCover.visibility = View.VISIBLE
            }
            // Count how many earlier entries share this item's id
            var index: Int = 0
            if(parentMap != null && data.size > 1){
                // Walks back from the row before this one. With ids A, B, A, A and this row at
                // layout position 3, index becomes 2.
                for (i in holder.layoutPosition - 1 downTo 0) {
                    if(data[i].id == item.id){
                        index ++
                    }
                }
            }
           holder.videoItemView.init(index, item, holder.mVideoPlayer)
            if (videoElementClickListener != null) {
                holder.videoItemView.setVideoElementClickListener(videoElementClickListener!!)
            }
        }
        // The controller sits 10 dp below the status bar and stays hidden until
        // changePlaybackStatus pauses a VIDEO row.
        val params = holder.mIvPlayerController.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = DensityUtils.dip2px(10f) + DensityUtils.getStatusBarHeight(context)
        holder.mIvPlayerController.visibility = View.INVISIBLE
        holder.mVideoPlayer.setVideoTypeByBean(item)
        // Sizing runs after mResType and mStreamType are set, because both methods branch on them.
        updatePlayerSize(holder)
        updateCoverSize(holder)
        // Double tap likes only STREAM rows, and only when neither the cached config nor the item
        // disables likes; it returns false, so the event is not reported as consumed.
        holder.mVideoPlayer.setSimpleOnGestureListener(object : GestureDetector.OnDoubleTapListener {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                context.runByLogin {
                    if (holder.mResType == "STREAM" && !CacheManager.get().configLikeDisabled && !itemData.likeDisabled) {
                        holder.streamItemView.addPraise()
                        holder.loveAnimatorView.addPraise()
                        if (!itemData.isLiked) {
                            if (streamElementClickListener != null) {
                                streamElementClickListener!!.onLikeClick(true, item)
                            }
                            itemData.isLiked = true
                        }
                    }
                }
                return false
            }

            // VIDEO rows toggle playback in the adapter, and every other type lets the stream view
            // handle the tap.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (holder.mResType == "VIDEO") {
                   this@VideoListAdapter.changePlaybackStatus(holder)
                } else {
                    holder.streamItemView.onClickPlayer()
                }
                return false
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return false
            }
        })

        // On detach a playing player is stopped and playingIndex cleared. Its media player is then
        // stopped, pooled and removed from the view, so a later play on this row takes one from
        // the pool.
        holder.itemView.addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener{
            override fun onViewDetachedFromWindow(v: View) {
                if(holder.mVideoPlayer.mediaPlayer != null) {
                    if(holder.mVideoPlayer.isPlaying){
                        holder.mVideoPlayer.stopPlay()
                        playingIndex = -1
                    }
                    this@VideoListAdapter.recyclerPlayer(holder.mVideoPlayer.mediaPlayer)
                    holder.mVideoPlayer.resetMediaPlayer()
                }

                if (holder.mResType == "VIDEO") {
                    holder.videoItemView.onDestroy()
                } else {
                    holder.streamItemView.onDestroy()
                }
            }

            override fun onViewAttachedToWindow(v: View) {
            }

        })
    }

    /**
     * Three cases: a playing row pauses and shows the controller for VIDEO; a paused row resumes;
     * otherwise the item is opened fresh.
     */
    fun changePlaybackStatus(holder: VideoListHolder) {
        val position = holder.layoutPosition
        val isPlaying = holder.mVideoPlayer.isPlaying
        if (isPlaying) {
            holder.mVideoPlayer.pausePlay()
            if (holder.mResType == "VIDEO") {
                holder.mIvPlayerController.visibility = View.VISIBLE
            }
            playingIndex = -1;
        } else {
            if (holder.mVideoPlayer.isPaused) {
                holder.mVideoPlayer.continuePlay()
                if (holder.mResType == "VIDEO") {
                    holder.mIvPlayerController.visibility = View.INVISIBLE
                }
            } else {
                // A row without a media player takes one from the pool; with an empty pool
                // getPlayer returns null and that null is passed on.
                if (holder.mVideoPlayer.mediaPlayer == null) {
                    holder.mVideoPlayer.addMediaPlayer(getPlayer())
                }
                // The bean comes from the wrapped position, matching getItemData.
                holder.mVideoPlayer.openByBean(data[getFormatPos(position)], true)
            }
            // Registered on both resume and fresh open, so the prepared callback can hide the
            // cover and start the row's overlays.
            registerCallback(holder)
            // Only one item plays at a time. Before the new position becomes playingIndex, the
            // player at the previous playing position is paused. Nothing is paused if that row is
            // no longer laid out, because the lookup returns null.
            if(playingIndex != -1) {
                val viewHolder = recyclerView.findViewHolderForLayoutPosition(playingIndex) as? VideoListHolder
                if (viewHolder != null && viewHolder.mVideoPlayer != null && viewHolder.mVideoPlayer.isPlaying) {
                    viewHolder.mVideoPlayer.pausePlay()
                }
            }
            playingIndex = position;
        }
    }

    /**
     * Only VIDEO_PREPARED is acted on; errors, mobile-network pauses and screen-mode changes are
     * ignored.
     */
    fun registerCallback(viewHolder: VideoListHolder) {
        viewHolder.mVideoPlayer.registerCallback(object : PlayerCallback {
            override fun onError(mErrorInfo: ErrorInfo?) {

            }

            override fun onPausedByMobileNet(iNetworkInterruptCallback: INetworkInterruptCallback?) {

            }

            override fun onPlayerStateChanged(mVMTPlayerState: VMTPlayerState?) {
                if (mVMTPlayerState == VMTPlayerState.VIDEO_PREPARED) {
                    // Cover hiding is posted to the RecyclerView rather than run inside the
                    // callback.
                    recyclerView.post { viewHolder.mCover.visibility = View.GONE }
                    if (viewHolder.mResType == "VIDEO") {
                        viewHolder.videoItemView.showPlayerProgress()
                    } else {
                        // Rows that are not VIDEO start the stream view's player handling instead
                        // of the progress bar.
                        viewHolder.streamItemView.startPlayer()
                    }
                    viewHolder.mVideoPlayer.visibility = View.VISIBLE
                }
            }

            override fun onScreenModeChanged(isSmallScreen: Boolean) {

            }
        })
    }

    /**
     * Looks the holder up by adapter position, so it must be bound and laid out, or the non-null
     * cast throws. Unlike changePlaybackStatus it neither pauses the previous row nor attaches a
     * pooled media player.
     */
    fun playVideo(position: Int){
        val holder = recyclerView.findViewHolderForAdapterPosition(position) as VideoListHolder
        holder.mVideoPlayer.openByBean(data[getFormatPos(position)], true)
        registerCallback(holder)
        playingIndex = position
    }

    fun getPlayer(): Player<*>? {
        // Takes the oldest pooled player; null means the pool is empty.
        return if (!playerPool.isEmpty()) playerPool.removeAt(0) else null
    }

    fun recyclerPlayer(player: Player<*>) {
        // Stopped before pooling so a reused player does not carry on playing its old source.
        player.stop()
        playerPool.add(player)
    }

    /**
     * Resizes player and cover for the given holder; both size methods then read the orientation
     * from the configuration again.
     */
    fun UpdateOrientation(viewHolder: VideoListHolder, orientation: Int) {
        mOrientation = orientation
        updatePlayerSize(viewHolder)
        updateCoverSize(viewHolder)
    }

    /**
     * Value 1 is Configuration.ORIENTATION_PORTRAIT. In portrait a MULTIPLE stream gets a 16:9 box
     * under the status bar and 55 dp, e.g. 1080 / 16 * 9 = 603 px with integer division; every
     * other case fills the row.
     */
    fun updatePlayerSize(holder: VideoListHolder) {
        mOrientation =
            context.resources.configuration.orientation //屏幕横屏时配置会自动变Configuration.ORIENTATION_LANDSCAPE为，竖屏时变Configuration.ORIENTATION_PORTRAIT
        val layoutParams = holder.mVideoPlayer.layoutParams as RelativeLayout.LayoutParams
        if (mOrientation != null && mOrientation == 1 && holder.mResType == "STREAM") {
            if(holder.mStreamType == "ORDINARY") {
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
                layoutParams.topMargin = DensityUtils.dip2px(0f)
            }else {
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                layoutParams.height = DensityUtils.getScreenWidth() / 16 * 9
                layoutParams.topMargin = DensityUtils.getStatusBarHeight(context) + DensityUtils.dip2px(55f)
            }
        } else {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
            layoutParams.topMargin = DensityUtils.dip2px(0f)
        }
    }

    /**
     * Mirrors updatePlayerSize for the cover. In portrait an ORDINARY stream uses the height from
     * its cover bitmap with a 160 dp top margin, or fills the row while that height is 0. MULTIPLE
     * streams crop into the same 16:9 box as the player.
     */
    fun updateCoverSize(holder: VideoListHolder) {
        mOrientation =
            context.resources.configuration.orientation //屏幕横屏时配置会自动变Configuration.ORIENTATION_LANDSCAPE为，竖屏时变Configuration.ORIENTATION_PORTRAIT
        val layoutParams = holder.mCover.layoutParams as RelativeLayout.LayoutParams
        if (mOrientation != null && mOrientation == 1 && holder.mResType == "STREAM") {
            if(holder.mStreamType == "ORDINARY") {
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                if (holder.mStreamCoverHeight == 0) {
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
                    layoutParams.topMargin = DensityUtils.dip2px(0f)
                } else {
                    layoutParams.height = holder.mStreamCoverHeight
                    layoutParams.topMargin = DensityUtils.dip2px(160f)
                }
                holder.mCover.scaleType = ImageView.ScaleType.FIT_CENTER
            }else{
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                layoutParams.height = DensityUtils.getScreenWidth() / 16 * 9
                layoutParams.topMargin = DensityUtils.getStatusBarHeight(context) + DensityUtils.dip2px(55f)
                holder.mCover.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        } else {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
            layoutParams.topMargin = DensityUtils.dip2px(0f)
            holder.mCover.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * Row state read by the adapter: mResType and mStreamType pick the layout branch, and
     * mCoverTarget lets the next bind cancel a pending cover load.
     */
    class VideoListHolder(view: View) : BaseViewHolder(view) {
        var mResType: String? = null
        var mStreamType: String? = null
        /**
         * Set only by the cover load callback for landscape or square bitmaps; 0 means no height
         * is known.
         */
        var mStreamCoverHeight: Int = 0
        var mCoverTarget: CustomTarget<Bitmap>? = null
        val videoItemView: VideoItemView = view.findViewById(R.id.video_item_view)
        val streamItemView: StreamItemView = view.findViewById(R.id.stream_item_view)
        val loveAnimatorView: LoveAnimator = view.findViewById(R.id.video_love_view)
        val mVideoPlayer: SVPPlayerView = view.findViewById(R.id.video_player)
        val mIvPlayerController: LinearLayout = view.findViewById(R.id.layout_player_controller)
        val mCover: ImageView = view.findViewById(R.id.img_cover)

    }
}
