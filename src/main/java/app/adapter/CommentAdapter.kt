/*
 * Binds one comment row: its text, like and reply counts, like icon, round avatar and an optional
 * media preview. When the comment is marked expanded and has a reply list, it fills a nested
 * RecyclerView with a CommentReplyAdapter of view type 0. Item clicks and clicks on
 * ll_reply_comment in that list go to CommentClickListener objects, which are given this adapter
 * and the reply adapter. The callback and resBean fields are plain Java fields that other code
 * sets.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.drabetro.zett.index.bean.ResBean
import function.DialogPresenter
import com.drabetro.zett.utils.CommonUtils
import com.drabetro.zett.ktx.dp

class CommentAdapter : BaseDefQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_comment) {

    @JvmField
    var callback: DialogPresenter? = null
    @JvmField
    var resBean: ResBean? = null

    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        // Visibility follows expand: the "N replies" label shows only while collapsed with at
        // least one reply, and the reply list and divider show only while expanded. For example,
        // relationNum 3 and expand false shows the label and hides the list.
        holder.setText(R.id.nickname, item.author?.name)
            .setText(R.id.content, item.message)
            .setText(R.id.create_time, item.createdAt + "・")
            .setText(R.id.tv_like_num, CommonUtils.clampCountLabel(item.likeNum.toString()))
            .setText(R.id.tv_comment_num, context.getString(R.string.shown_comments, item.relationNum))
            .setGone(R.id.tv_comment_num, item.relationNum < 1 || item.expand)
            .setGone(R.id.rv_replies, !item.expand)
            .setGone(R.id.splice_line, !item.expand)
            .setGone(R.id.media, item.attachment == null || item.attachment.isEmpty())
            .setImageResource(R.id.img_like, if (item.liked) R.drawable.svg_liked_green else R.drawable.svg_unlike_gray)
        holder.getView<ImageView>(R.id.avatar).load(item.author?.avatar) {
            transformations(CircleCropTransformation())
            // If the avatar fails to load, the default avatar drawable is shown instead.
            listener(onError = { _, _ -> holder.setImageResource(R.id.avatar, R.drawable.default_avatar) })
        }
        if (	item.expand && item.replyList != null) {
            val rvReplies = holder.getView<RecyclerView>(R.id.rv_replies)
            rvReplies.layoutManager = LinearLayoutManager(context)
            // Each bind makes a new layout manager and adapter, and the adapter gets a copy of
            // replyList, so changes to its data do not reach item.replyList.
            val replyAdapter = CommentReplyAdapter(R.layout.item_comment_reply, 0, ArrayList(item.replyList!!))
            rvReplies.adapter = replyAdapter
            // Registering the child id is what lets the child-click listener fire for
            // ll_reply_comment.
            replyAdapter.addChildClickViewIds(R.id.ll_reply_comment)
            replyAdapter.setOnItemChildClickListener(CommentClickListener(this, replyAdapter))
            replyAdapter.setOnItemClickListener(CommentClickListener(this, replyAdapter))
        }
        if (item.attachment != null && !item.attachment.isEmpty()) {
            val media = holder.getView<ImageView>(R.id.media)
            val videoPlayBtn = holder.getView<ImageView>(R.id.media_video_action)
            // Only the first attachment is previewed, even when there are more.
            val attachment: Attachment = item.attachment[0]
            // Separate loader with an extra decoder for attachment previews
            val imageLoader = ImageLoader.Builder(context)
                .componentRegistry { add(VideoFrameDecoder(context)) }.build()
            media.load(attachment.url, imageLoader) {
                transformations(RoundedCornersTransformation(2f.dp))
            }
            // Visibility is set both ways because a recycled holder may still show the play button
            // from an earlier video row.
            videoPlayBtn.visibility = if (attachment.type == "video") View.VISIBLE else View.GONE
        }
    }

}
