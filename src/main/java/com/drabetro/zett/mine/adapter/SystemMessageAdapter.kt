/*
 * Binds each system notice to a row: title, body text and creation time go into three text views,
 * and an icon is loaded into an image view through Coil with a circular crop. Mixing in
 * LoadMoreModule lets the list library attach its load-more behaviour to this adapter.
 */
package com.drabetro.zett.mine.adapter

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseDefQuickAdapter
import com.drabetro.zett.mine.bean.SystemMessageBean
import android.widget.ImageView

class SystemMessageAdapter : BaseDefQuickAdapter<SystemMessageBean, BaseViewHolder>(R.layout.adapter_system_message_layout),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SystemMessageBean) {
        holder.setText(R.id.tvNoticeTitle, item.title)
            .setText(R.id.tvNoticeContent, item.data)
            .setText(R.id.tvNoticeDate, item.createdAt)
        val view = holder.getView<ImageView>(R.id.ivNoticeType)
        // The icon is the same drawable for every notice, and no field of the item is read for it.
        Coil.imageLoader(view.context).enqueue(
            ImageRequest.Builder(view.context)
                .data(R.drawable.ic_notice_type_3)
                .target(view)
                .transformations(CircleCropTransformation())
                .build()
        )
    }

}
