/*
 * Binds comment rows for a detail page: author, text, date, like state, an optional first
 * attachment and, when a comment is expanded, a nested reply list. Reply taps and long presses
 * inside that nested list are routed outward through the two setters at the end. Until they are
 * called, reply taps do nothing and shares get a null title.
 */
package com.drabetro.zett.index.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseDefQuickAdapter
import com.drabetro.zett.index.bean.CommentBean
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.dialog.ShareResDialog
import com.drabetro.zett.ktx.dp
import com.drabetro.zett.utils.CommonUtils
import com.drabetro.zett.utils.cache.CacheManager
import android.widget.ImageView

class CommentAdapter:BaseDefQuickAdapter<CommentBean,BaseViewHolder>(R.layout.adapter_news_detail_comment_layout) {

    /**
     * Invoked with the tapped reply, not with the parent comment.
     */
    private var childReplyCallback: ((CommentBean) -> Unit ) ?= null

    private var resBean: ResBean ?= null

    override fun convert(holder: BaseViewHolder, item: CommentBean) {

       // The expand link shows only when relationNum is at least 1 and the comment is not
       // expanded. For example, relationNum 3 with expand false shows it, and relationNum 0 hides
       // it. The expanded label and the reply list show only while expand is true.
       holder
           .setText(R.id.tv_user_name,item.author?.name)
           .setText(R.id.tv_comment_content,item.message)
           .setText(R.id.tv_comment_date,item.createdAt+"・")
           .setText(R.id.iv_like_num,CommonUtils.clampCountLabel(item.likeNum.toString()))
           .setText(R.id.tv_comment_expand,context.getString(R.string.comment_expand_count,item.relationNum))
           .setGone(R.id.tv_comment_expand,item.relationNum < 1 || item.expand)
           .setGone(R.id.tv_comment_expanded,!item.expand)
           .setGone(R.id.rv_reply,!item.expand)
           .setGone(R.id.iv_comment_attachment,item.attachment.isNullOrEmpty())
           .setImageResource(R.id.iv_like,if(item.liked) R.drawable.ic_like_checked
           else R.drawable.ic_like_uncheck)

        holder.getView<ImageView>(R.id.iv_avatar).let {
            val url=item.author?.avatar
            Coil.imageLoader(it.context).enqueue(
                ImageRequest.Builder(it.context)
                    .data(url)
                    .target(it)
                    .transformations(CircleCropTransformation())
                    .listener(object :ImageRequest.Listener{
                        override fun onStart(request: ImageRequest) {
                        }

                        override fun onSuccess(
                            request: ImageRequest,
                            metadata: ImageResult.Metadata
                        ) {
                        }

                        // If the avatar URL fails to load, a second request puts the circular app
                        // logo into the same view.
                        override fun onError(request: ImageRequest, throwable: Throwable) {
                            holder.getView<ImageView>(R.id.iv_avatar).let { imageView ->
                                Coil.imageLoader(imageView.context).enqueue(
                                    ImageRequest.Builder(imageView.context)
                                        .data(R.drawable.ic_logo)
                                        .target(imageView)
                                        .transformations(CircleCropTransformation())
                                        .build()
                                )
                            }
                        }

                        override fun onCancel(request: ImageRequest) {
                        }
                    })
                    .build()
            )
        }

        // The nested list is rebuilt on each bind, and only when the comment is expanded and
        // replyList is non-null; otherwise rv_reply is hidden by the visibility rules above.
        if(item.expand && item.replyList != null){
            holder.getView<RecyclerView>(R.id.rv_reply).let {
                it.layoutManager = LinearLayoutManager(context)
                // Copies replyList into a new ArrayList for the reply adapter.
                val adapter = CommentReplyAdapter(ArrayList(item.replyList!!))
                it.adapter = adapter
                adapter.addChildClickViewIds(R.id.tv_reply)
                // The position indexes the reply adapter's own data, so the callback receives the
                // reply at that row.
                adapter.setOnItemChildClickListener { _, _, position ->
                    childReplyCallback?.invoke(adapter.data[position])
                }
                // A long press opens a share dialog for the reply unless sharing is disabled in
                // the cached config; returning true consumes the press either way.
                adapter.setOnItemLongClickListener { _, _, position ->
                    if (CacheManager.get().configShareDisabled.not()){
                        ShareResDialog(context).setShareSrc(adapter.data[position], resBean?.data?.title).show()
                    }
                    true
                }
            }
        }

        // Only the first attachment is shown, even when more exist.
        item.attachment?.let {
            if(it.isNotEmpty()){
                val ivCommentAttachment = holder.getView<ImageView>(R.id.iv_comment_attachment)
                val ivVideoPlay = holder.getView<ImageView>(R.id.iv_video_play)
                val attachmentBean = it[0]
                // A new ImageLoader with VideoFrameDecoder is built on each bind so that a video
                // URL can be decoded into a frame for the thumbnail.
                val imageLoader = ImageLoader.Builder(context)
                    .componentRegistry(
                        ComponentRegistry.Builder()
                        .add(VideoFrameDecoder(context)).build())
                    .build()

                imageLoader.enqueue(
                    ImageRequest.Builder(ivCommentAttachment.context)
                        .data(attachmentBean.url)
                        .target(ivCommentAttachment)
                        .transformations(RoundedCornersTransformation(2f.dp))
                        .build())
                // The play icon marks attachments whose type is exactly "video".
                ivVideoPlay.isVisible = attachmentBean.type == "video"
            }
        }
    }

    fun childReplyCallback(cb: (CommentBean) -> Unit){
        childReplyCallback = cb
    }

    /**
     * Supplies the title passed to ShareResDialog when a reply is long-pressed.
     */
    fun setResBean(resBean: ResBean){
        this.resBean = resBean
    }
}
