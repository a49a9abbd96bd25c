/*
 * Binds each row of a recycler list to a ResBean, showing either a stream view or a video view,
 * and sizes the player and cover to the current orientation. convert picks the branch from the
 * bean's type, loads the cover, hands the data to the visible item view, then attaches gesture and
 * attach-state listeners. togglePlay moves a row's player through pause, resume or first open. The
 * shared playingPosition lets togglePlay pause the row that played before. obtainPlayer takes
 * players from playerPool and returns null when the pool is empty.
 */
package app.video.list

import app.videodetail.VideoDetailFragment
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import coil.load
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.app.StreamType
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.bean.ResDetail
import com.drabetro.zett.utils.DisplayUtils
import com.drabetro.zett.video.adapter.VideoListAdapter.VideoListHolder
import com.tencent.qqlive.plugin.scale.R
import com.tencent.qqlive.svpplayer.Player
import kotlin.jvm.internal.Ref
import util.StreamBinder

/**
 * Items are typed Any, but convert casts each one to ResBean with data of type ResDetail, so any
 * other item throws ClassCastException.
 */
class VideoListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.list_item_video, null) {
    var cache: HashMap<Any, Any>? = null
    var videoElementClickListener: VideoDetailFragment? = null
    var streamElementClickListener: VideoDetailFragment? = null
    var orientation: Int? = null
    /**
     * Layout position of the row togglePlay last started or resumed. The value -1 means none, and
     * togglePlay sets -1 again on pause.
     */
    var playingPosition = -1
    /**
     * Reused players, handed out first-in first-out by obtainPlayer.
     */
    val playerPool = ArrayList<Player>()

    /**
     * Every holder is a VideoListHolder, which convert and togglePlay rely on when they cast.
     */
    override fun onCreateDefViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder {
        return VideoListHolder(
            android.support.v4.media.session.CastSdkHelper.z(
                group,
                R.layout.list_item_video
            )
        )
    }


    override fun convert(holder: BaseViewHolder, item: Any) {
        holder as VideoListHolder
        val resBean = item as ResBean
        val resDetail = resBean.data as ResDetail
        // Wraps resDetail in one shared reference, so CoverLoadTarget and DoubleTapHandler both
        // read the same element.
        val resDetailRef = Ref.ObjectRef<Any>().apply { element = resDetail }
        holder.mResType = resBean.type
        if (holder.mResType == "STREAM") {
            // A null or empty liveStream list gives ORDINARY, more than one entry gives MULTIPLE,
            // and exactly one gives ORDINARY. For example, two live streams give MULTIPLE.
            holder.mStreamType = if (resDetail.liveStream.isNullOrEmpty()) {
                StreamType.ORDINARY.name
            } else if (resDetail.liveStream!!.size > 1) {
                StreamType.MULTIPLE.name
            } else {
                StreamType.ORDINARY.name
            }
            // Holders are recycled across item types, so each branch sets both views' visibility
            // explicitly.
            holder.videoItemView.visibility = View.GONE
            holder.streamItemView.visibility = View.VISIBLE

            if (holder.mStreamType == StreamType.ORDINARY.name) {
                holder.loveAnimatorView.setBackgroundColor(context.resources.getColor(R.color.translucent))
                // With an empty cover URL no load starts and mCover keeps whatever visibility the
                // recycled holder had.
                if (!TextUtils.isEmpty(resDetail.cover)) {
                    Glide.with(context).asBitmap().load(resDetail.cover).into(CoverLoadTarget(holder,resDetailRef,this))
                    holder.mCover.visibility = View.VISIBLE
                }
            } else {
                holder.loveAnimatorView.setBackgroundColor(context.resources.getColor(R.color.black))
            }
            holder.streamItemView.setBindData(
                holder.adapterPosition,
                holder.mVideoPlayer,
                resDetail,
                resBean,
                StreamBinder(holder, this, resDetail, resBean, 14)
            )
            streamElementClickListener?.let { holder.streamItemView.setStreamElementClickListener(it) }
        } else {
            holder.videoItemView.visibility = View.VISIBLE
            holder.streamItemView.visibility = View.GONE
            holder.loveAnimatorView.setBackgroundColor(context.resources.getColor(R.color.black))
            if (!TextUtils.isEmpty(resDetail.image)) {

                holder.mCover.load(resDetail.image)
                holder.mCover.visibility = View.VISIBLE

            }

            // Any type other than STREAM, including VIDEO, takes this branch.
            cache?.let {
                if (data.size > 1) {
                    // reads the ids of the earlier items; the values are not used
                    for (i in holder.layoutPosition - 1 downTo 0) {
                        val tempBean = data[i] as ResBean
                        tempBean.id
                        resBean.id
                    }
                }

            }
            holder.videoItemView.setBindData(
                holder.mVideoPlayer,
                resDetail,
                resBean
            )
            videoElementClickListener?.let { holder.videoItemView.setVideoElementClickListener(it) }
        }

        // Places the play button 10dp below the status bar.
        val playButtonLayoutParams = holder.mIvPlayerController.layoutParams as RelativeLayout.LayoutParams
        playButtonLayoutParams.topMargin = DisplayUtils.getStatusBarHeight(context) + DisplayUtils.dp2px(10f)

        holder.mIvPlayerController.visibility = View.INVISIBLE
        holder.mVideoPlayer.setVideoTypeByBean(resBean)
        // Both layout updates read mResType and mStreamType, so they must run after those are set
        // above.
        updatePlayerLayout(holder)
        updateCoverLayout(holder)
        holder.mVideoPlayer.setSimpleOnGestureListener(DoubleTapHandler(holder,this,resDetailRef,resBean))
        holder.itemView.addOnAttachStateChangeListener(AttachStateListener(holder, this))
    }


    /**
     * An early return on pause skips the callback registration and the playingPosition update
     * below. Resume and first open both reach them.
     */
    fun togglePlay(holder: VideoListHolder) {
        val position = holder.layoutPosition
        if (holder.mVideoPlayer.isPlaying) {
            // play -----> pause
            holder.mVideoPlayer.pausePlay()
            if (holder.mResType == "VIDEO") {
                holder.mIvPlayerController.visibility = View.VISIBLE
            }
            playingPosition = -1
            return
        } else if (holder.mVideoPlayer.isPaused) {
            // pause -----> play
            holder.mVideoPlayer.continuePlay()
            if (holder.mResType == "VIDEO") {
                holder.mIvPlayerController.visibility = View.INVISIBLE
            }
        } else {
            // first play
            if (holder.mVideoPlayer.mediaPlayer == null) {
                // Attaches a pooled player only when none is attached. If the pool is empty,
                // obtainPlayer returns null.
                holder.mVideoPlayer.addMediaPlayer(obtainPlayer())
            }
            // getBeanAt wraps the position, so the bean is found even past the list's end.
            holder.mVideoPlayer.openByBean(getBeanAt(position), true)
        }
        holder.mVideoPlayer.registerCallback(PlayerEventListener(holder, this))

        // Pauses the previously playing row if it still has a holder.
        // findViewHolderForLayoutPosition returns null for rows off screen, so those are skipped.
        if (playingPosition != -1) {
            (recyclerView.findViewHolderForLayoutPosition(playingPosition) as? VideoListHolder)?.let {
                if (it.mVideoPlayer.isPlaying) {
                    it.mVideoPlayer.pausePlay()
                }
            }

        }
        playingPosition = position
    }

    fun getBeanAt(position: Int): ResBean {
        // Modulo wraps the index. With 5 items, position 7 reads index 2. With empty data this
        // divides by zero and throws ArithmeticException.
        return data[position % data.size] as ResBean
    }

    fun obtainPlayer(): Player? {
        var mediaPlayer: Player? = null
        if (playerPool.isNotEmpty()) {
            mediaPlayer = playerPool.removeAt(0)
        }
        return mediaPlayer
    }

    /**
     * Only a portrait STREAM row gets a special cover. Every other case fills the parent with
     * FIT_CENTER and no top margin.
     */
    fun updateCoverLayout(holder: VideoListHolder) {
        // Reassigned on every call from the live configuration, so the null check below always
        // passes once this line runs.
        orientation = context.resources.configuration.orientation
        val coverLayoutParams = holder.mCover.layoutParams as RelativeLayout.LayoutParams
        if (orientation != null && orientation == Configuration.ORIENTATION_PORTRAIT && holder.mResType == "STREAM") {
            if (holder.mStreamType == StreamType.ORDINARY.name) {
                coverLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                // A zero mStreamCoverHeight means no measured height, so the cover fills the
                // parent. Otherwise it uses that height and sits 160dp down.
                if (holder.mStreamCoverHeight == 0) {
                    coverLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
                    coverLayoutParams.topMargin = DisplayUtils.dp2px(0f)
                } else {
                    coverLayoutParams.height = holder.mStreamCoverHeight
                    coverLayoutParams.topMargin = DisplayUtils.dp2px(160f)
                }
                holder.mCover.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                coverLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                // Integer division gives a 16:9 box. For a screen width of 1080, 1080 / 16 = 67
                // and 67 * 9 = 603 px rather than 607.5.
                coverLayoutParams.height = DisplayUtils.getScreenWidth() / 16 * 9
                coverLayoutParams.topMargin = DisplayUtils.getStatusBarHeight(context) + DisplayUtils.dp2px(55f)
                holder.mCover.scaleType = ImageView.ScaleType.CENTER_CROP
            }

        } else {
            coverLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            coverLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
            coverLayoutParams.topMargin = DisplayUtils.dp2px(0f)
            holder.mCover.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * Uses the same case split as updateCoverLayout but sets no scale type. An ORDINARY portrait
     * stream player always fills the parent, whatever the cover height.
     */
    fun updatePlayerLayout(holder: VideoListHolder) {
        orientation = context.resources.configuration.orientation
        val playerLayoutParams = holder.mVideoPlayer.layoutParams as RelativeLayout.LayoutParams
        if (orientation != null && orientation == Configuration.ORIENTATION_PORTRAIT && holder.mResType == "STREAM") {
            if (holder.mStreamType == StreamType.ORDINARY.name) {
                playerLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                playerLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
                playerLayoutParams.topMargin = DisplayUtils.dp2px(0f)
            } else {
                playerLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                // Matches the MULTIPLE cover box above in height and margin, so the player and the
                // cover line up.
                playerLayoutParams.height = DisplayUtils.getScreenWidth() / 16 * 9
                playerLayoutParams.topMargin = DisplayUtils.getStatusBarHeight(context) + DisplayUtils.dp2px(55f)
            }
        } else {
            playerLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            playerLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
            playerLayoutParams.topMargin = DisplayUtils.dp2px(0f)
        }
    }

}
