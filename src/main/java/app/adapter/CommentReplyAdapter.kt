/*
 * Binds reply rows in one of two layouts, chosen by the viewType passed to the constructor and not
 * by the item. Type 0 shows the like count, like icon, round avatar and a preview of the first
 * attachment, as CommentAdapter does. Any other value shows the subtitle of the replied resource
 * and puts the avatar into img_follow. Since one instance has one viewType, a single list cannot
 * mix the two layouts.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.load
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseDefQuickAdapter
import com.drabetro.zett.index.bean.Attachment
import com.drabetro.zett.index.bean.CommentBean
import com.drabetro.zett.utils.CommonUtils
import com.drabetro.zett.ktx.dp

/**
 * CommentAdapter builds this with viewType 0 and a copy of the comment's reply list.
 */
class CommentReplyAdapter(layoutResId: Int, private val viewType: Int, data: ArrayList<CommentBean>) : BaseDefQuickAdapter<CommentBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        when(viewType) {
            // 0: reply item with likes and media; any other type shows the replied resource
            0 -> {
                // author!! throws NullPointerException for a reply without an author, so every
                // item must carry one.
                holder.setText(R.id.nickname, item.author!!.name)
                    .setText(R.id.content, item.message)
                    .setText(R.id.create_time, item.createdAt + "・")
                    .setText(R.id.tv_like_num, CommonUtils.clampCountLabel(item.likeNum.toString()))
                    .setGone(R.id.media, item.attachment == null || item.attachment.isEmpty())
                    .setImageResource(R.id.img_like, if (item.liked) R.drawable.svg_liked_green else R.drawable.svg_unlike_gray)
                holder.getView<ImageView>(R.id.avatar).load(item.author.avatar) {
                    transformations(CircleCropTransformation())
                    listener(onError = { _, _ -> holder.setImageResource(R.id.avatar, R.drawable.default_avatar) })
                }

                if (item.attachment != null && !item.attachment.isEmpty()) {
                    val media = holder.getView<ImageView>(R.id.media)
                    val videoPlayBtn = holder.getView<ImageView>(R.id.media_video_action)
                    val attachment: Attachment = item.attachment[0]
                    // A new ImageLoader with VideoFrameDecoder is built on every bind, so a video
                    // URL can load as a still frame in the image view.
                    val imageLoader = ImageLoader.Builder(context)
                        .componentRegistry { add(VideoFrameDecoder(context)) }.build()
                    media.load(attachment.url, imageLoader) {
                        transformations(RoundedCornersTransformation(2f.dp))
                    }
                    // This is set in both cases because holders are reused between image and video
                    // rows.
                    videoPlayBtn.visibility = if (attachment.type == "video") View.VISIBLE else View.GONE
                }
            }
            else -> {
                // Unlike type 0, the time here has no "・" suffix, and the content is read through
                // item.resInfo.data.
                holder.setText(R.id.nickname, item.author!!.name)
                    .setText(R.id.create_time, item.createdAt)
                    .setText(R.id.content, item.message)
                    .setText(R.id.reply_content, item.resInfo.data.subTitle)

                holder.getView<ImageView>(R.id.img_follow).load(item.author.avatar) {
                    transformations(CircleCropTransformation())
                    // On failure, the follow image falls back to the default avatar.
                    listener(onError = { _, _ -> holder.setImageResource(R.id.img_follow, R.drawable.default_avatar) })
                }
            }
        }
    }
}
