/*
 * Binds each chat entity to one row: the sender's nickname is drawn in a highlight colour and is
 * followed either by the message text or, for content holding the image prefix, by an image that
 * Glide loads.
 */
package com.drabetro.zett.video.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.video.msg.TCChatEntity
import com.drabetro.zett.video.msg.TCConstants

class VideoChatMsgListAdapter :
    BaseQuickAdapter<TCChatEntity, BaseViewHolder>(R.layout.adapter_video_chat_msg_layout) {
    override fun convert(holder: BaseViewHolder, item: TCChatEntity) {
        var ss: SpannableString = SpannableString(item.grpSendName + "  ")
        // The image view is shown only when the content contains the prefix, and everything after
        // the first occurrence of the prefix is used as the image address.
        if (item.content?.contains(TCConstants.IMAGE_TYPE_PREFIX) == true) {
            holder.setGone(R.id.img_video_msg, false)
            val imageUrl = item.content?.substringAfter(TCConstants.IMAGE_TYPE_PREFIX)
            Glide.with(context).load(imageUrl).into(holder.getView<ImageView>(R.id.img_video_msg))
        } else {
            holder.setGone(R.id.img_video_msg, true)
            ss = SpannableString(item.grpSendName + "  " + item.content)
        }
        val colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.color_f4ac00))
        // Only the nickname range gets the highlight colour, so the two-space gap and the text
        // keep the default colour set below; a null name gives a zero-length span.
        ss.setSpan(colorSpan, 0, item.grpSendName?.length ?: 0, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        holder.setTextColor(R.id.tv_video_msg, context.resources.getColor(R.color.color_4dffffff))
        holder.setText(R.id.tv_video_msg, ss)
    }
}
