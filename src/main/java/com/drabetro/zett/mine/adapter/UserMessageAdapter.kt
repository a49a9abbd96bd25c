/*
 * Binds user interaction messages about comments to rows. The operate code picks a string resource
 * for the action line. The author name, date, comment text and the subtitle of the referenced
 * resource fill the text views. The author avatar is loaded through Coil with a circular crop, and
 * if that load fails the listener enqueues a second request for the app logo into the same view.
 */
package com.drabetro.zett.mine.adapter

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.transform.CircleCropTransformation
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseDefQuickAdapter
import com.drabetro.zett.mine.bean.UserMessageBean

class UserMessageAdapter : BaseDefQuickAdapter<UserMessageBean, BaseViewHolder>(R.layout.adapter_user_message_layout),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UserMessageBean) {
        // Maps the operate code to a string resource id, with 0 meaning no known action:
        // "COMMENT_LIKE" gives message_comment_like, while any code other than the two listed
        // gives 0.
        val operate = when (item.operate) {
            "COMMENT_LIKE" -> R.string.message_comment_like
            "COMMENT_REPLY" -> R.string.message_comment_reply
            else -> 0
        }
        holder.setText(R.id.tvUserName, item.data.author.name)
            .setText(R.id.tvCommentDate, item.createdAt)
            .setText(R.id.tvCommentContent, item.data.message)
            .setText(R.id.tvResOriginTitle, item.data.resInfo.data.subTitle)
        // The action line is written only when the code matched, because 0 is not a valid resource
        // id for getString.
        if (operate != 0) {
            holder.setText(R.id.tvCommentBehavior, context.getString(operate))
        }
        val view = holder.getView<ImageView>(R.id.ivUserAvatar)
        val data = item.data.author.avatar
        Coil.imageLoader(view.context).enqueue(
            ImageRequest.Builder(view.context)
                .data(data)
                .target(view)
                .transformations(CircleCropTransformation())
                .listener(object : coil.request.ImageRequest.Listener{
                    override fun onStart(request: ImageRequest) {

                    }

                    override fun onCancel(request: ImageRequest) {

                    }

                    // Fall back to the app logo when the avatar cannot be loaded
                    override fun onError(request: ImageRequest, throwable: Throwable) {
                        // The fallback request has no listener, so a failed logo load does not
                        // start another retry.
                        val view = holder.getView<ImageView>(R.id.ivUserAvatar)
                        Coil.imageLoader(view.context).enqueue(
                            ImageRequest.Builder(view.context)
                                .data(R.drawable.ic_logo)
                                .target(view)
                                .transformations(CircleCropTransformation())
                                .build()
                        )
                    }

                    override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {

                    }

                })
                .build()
        )
    }
}
