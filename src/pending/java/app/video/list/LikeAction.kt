/*
 * Runs a like for one list item by playing the like animation and heart overlay. Only while the
 * detail is not yet liked does it also report through the adapter's listener and set isLiked. A
 * repeated like therefore animates again without reporting again.
 */
package app.video.list

import action.Action
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.bean.ResDetail
import com.drabetro.zett.utils.cache.CacheStore
import com.drabetro.zett.video.adapter.VideoListAdapter.VideoListHolder
import kotlin.jvm.internal.Ref
import kotlin.reflect.t_2

/**
 * 点赞执行动作封装。
 *
 * 该 Action 统一处理两类逻辑：
 * 1) mode=0：直接点赞；
 * 2) 其他 mode（双击点赞传入 1）：仅对 STREAM 类型且未禁用点赞时点赞。
 *
 * 执行流程：
 * - 视觉层：触发点赞动画与爱心浮层；
 * - 数据层：通过 streamElementClickListener 回调上报点赞，并将详情标记为已点赞。
 */
internal class LikeAction(
    private val holder: VideoListHolder,
    private val detailRef: Ref.ObjectRef<Any>,
    private val owner: VideoListAdapter,
    private val bean: ResBean,
    private val mode: Int
) : Action {

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                // 直接点赞
                holder.streamItemView.animateLike()
                holder.loveAnimatorView.playAnimation()
                val detail = detailRef.element as ResDetail
                // The flag is set even when the listener is null, so the detail is marked liked
                // with no report sent.
                if (!detail.isLiked) {
                    owner.streamElementClickListener?.loadPlayerData(bean, true)
                    detail.isLiked = true
                }
            }
            else -> {
                // 双击点赞入口：仅 STREAM 类型生效
                if (holder.mResType == "STREAM") {
                    CacheStore.getInstance()
                    // The double-tap path also stops at this flag check. It stops too when the
                    // detail disables likes, and then no animation plays either.
                    if (!t_2.c) {
                        val detail = detailRef.element as ResDetail
                        if (!detail.likeDisabled) {
                            holder.streamItemView.animateLike()
                            holder.loveAnimatorView.playAnimation()
                            if (!detail.isLiked) {
                                owner.streamElementClickListener?.loadPlayerData(bean, true)
                                detail.isLiked = true
                            }
                        }
                    }
                }
            }
        }
        // Unit is the action result, so the caller learns nothing about whether a like was
        // reported.
        return Unit
    }
}
