/*
 * Receives a decoded cover bitmap and may update the holder's stored stream cover height from the
 * image's aspect ratio. It then shows the bitmap as is or loads it blurred, depending on the state
 * and replay url of the detail in the shared reference.
 */
package app.video.list

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import coil.load
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drabetro.zett.index.bean.ResDetail
import com.drabetro.zett.utils.BlurTransformation
import com.drabetro.zett.utils.DisplayUtils
import com.drabetro.zett.video.adapter.VideoListAdapter.VideoListHolder
import kotlin.jvm.internal.Ref

/**
 * Glide 封面图加载目标。
 *
 * 该 Target 负责：
 * 1) 当图片高度小于等于宽度时，按屏幕宽度比例重新计算封面高度；
 * 2) 不满足直接显示条件时应用模糊变换效果；
 * 3) 将最终位图加载进封面视图。
 */
internal class CoverLoadTarget(
    private val holder: VideoListHolder,
    private val detailRef: Ref.ObjectRef<Any>,
    private val owner: VideoListAdapter
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // Only landscape or square images rescale. For example, a 1280x720 bitmap on a 1080-wide
        // screen gives ratio 0.5625 and a truncated height of 607. Portrait images keep the old
        // height.
        if (resource.height <= resource.width) {
            val ratio = resource.height.toFloat() / resource.width.toFloat()
            val newHeight = (DisplayUtils.getScreenWidth().toFloat() * ratio).toInt()
            holder.mStreamCoverHeight = newHeight
        }

        // The reference is typed Any, so this cast throws if it holds anything other than
        // ResDetail.
        val detail = detailRef.element as ResDetail
        val liveReplayUrl = detail.replayUrl
        val shouldDirectShow =
            detail.state == 1 || (detail.state == 2 && !liveReplayUrl.isNullOrEmpty())

        if (shouldDirectShow) {
            // 状态为 1，或状态为 2 且有回放地址：直接显示原图
            holder.mCover.setImageBitmap(resource)
        } else {
            // 其余情况：以模糊效果加载封面
            holder.mCover.load(resource) {
                transformations(BlurTransformation(owner.getContext(), 10f, 6f))
            }
        }
    }

    /**
     * The cover view is not touched when the request is cleared, so it keeps its last image.
     */
    override fun onLoadCleared(paramDrawable: Drawable?) {}
}
