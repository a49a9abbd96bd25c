/*
 * Binds one row of the user's own comments: the author's name, the date, the comment text, the
 * subtitle of the commented resource and a circle-cropped author avatar.
 */
package com.drabetro.zett.mine.adapter

import android.widget.ImageView
import coil.load
import coil.transform.CircleCropTransformation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseDefQuickAdapter
import com.drabetro.zett.index.bean.CommentBean

class MyCommentAdapter : BaseDefQuickAdapter<CommentBean, BaseViewHolder>(R.layout.adapter_my_comment_layout) {
    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        // setText returns the holder, so the four text bindings chain off one call.
        holder.setText(R.id.tv_user_name, item.author.name)
            .setText(R.id.tv_comment_date, item.createdAt)
            .setText(R.id.tv_comment_content, item.message)
            .setText(R.id.tv_res_origin_title, item.resInfo.data.subTitle)
        val imageView = holder.getView<ImageView>(R.id.iv_user_avatar)
        imageView.load(item.author.avatar) {
            transformations(CircleCropTransformation())
            // 头像加载失败时显示默认 logo
            listener(onError = {_,_->
                imageView.load(R.drawable.ic_logo) {
                    transformations(CircleCropTransformation())
                }
            })
        }
    }
}
