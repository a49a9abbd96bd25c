/*
 * Binds rows for medals the user has not earned. Every row shows the item's name, its unattained
 * image and the not-obtained label, whatever else the item holds.
 */
package com.drabetro.zett.mine.adapter

import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.mine.bean.MedalItem
import android.widget.ImageView

class MedalAdapter() : BaseQuickAdapter<MedalItem, BaseViewHolder>(R.layout.adapter_medal_layout) {
    override fun convert(holder: BaseViewHolder, item: MedalItem) {
        holder.setText(R.id.medal_name_text, item.name)
        val imageView = holder.getView<ImageView>(R.id.iv_avatar)
        imageView.load(item.imageUnattained)
        holder.setText(R.id.medal_state_text, holder.itemView.context.getString(R.string.not_obtained))
    }
}
