/*
 * Binds one reply row per CommentBean: author name, message, date, a clamped like count, a like
 * icon chosen by the liked flag, a circular avatar and an optional first attachment. The avatar
 * load falls back to the app logo on error. When the attachment list is null or empty, the
 * attachment view is hidden and binding stops before any attachment work.
 */
package com.drabetro.zett.index.adapter

import android.widget.ImageView
import androidx.core.view.isVisible
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.load
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseDefQuickAdapter
import com.drabetro.zett.index.bean.CommentBean
import com.drabetro.zett.ktx.dp
import com.drabetro.zett.utils.CommonUtils

class CommentReplyAdapter(data: MutableList<CommentBean>) :
    BaseDefQuickAdapter<CommentBean, BaseViewHolder>(
        R.layout.adapter_comment_reply_layout, data
    ) {
    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        holder.setText(R.id.tv_user_name, item.author.name)
            .setText(R.id.tv_comment_content, item.message)
            .setText(R.id.tv_comment_date, item.createdAt + "・")
            .setText(R.id.iv_like_num, CommonUtils.clampCountLabel(item.likeNum.toString()))
            .setGone(R.id.iv_comment_attachment, item.attachment.isNullOrEmpty())
            .setImageResource(
                R.id.iv_like,
                if (item.liked) R.drawable.ic_like_checked else R.drawable.ic_like_uncheck
            )
        holder.getView<ImageView>(R.id.iv_avatar).let {
            it.load(item.author.avatar) {
                transformations(CircleCropTransformation())
                // Fall back to the app logo when the avatar cannot be loaded
                listener(onError = { _, _ ->
                    it.load(R.drawable.ic_logo) {
                        transformations(CircleCropTransformation())
                    }
                }, onStart = {

                }, onCancel = {

                }, onSuccess = { _, _ ->

                })
            }
        }
        // After this return, attachment[0] is only read when the list holds at least one element.
        if (item.attachment.isNullOrEmpty())
            return
        holder.getView<ImageView>(R.id.iv_comment_attachment).let {
            val ivVideoPlay = holder.getView<ImageView>(R.id.iv_video_play)
            // Only the first attachment is shown; any further entries are ignored.
            val attachment = item.attachment[0]
            // Loader able to decode video frames for video attachments
            val imageLoader= ImageLoader.Builder(context).componentRegistry {
                add(VideoFrameDecoder(context))
            }.build()
            it.load(attachment.url, imageLoader) {
                transformations(RoundedCornersTransformation(2F.dp))
            }
            // The play overlay appears only when the type is exactly "video"; any other string,
            // including a different case, hides it.
            ivVideoPlay.isVisible = attachment.type == "video"
        }
    }
}
