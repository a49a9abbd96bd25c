/*
 * Binds rows for medals the user owns, reusing the medal row layout. The status line shows the
 * worn label, an accumulated count or the obtained label, and the medal image loads from the item.
 */
package com.drabetro.zett.mine.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.mine.bean.MyMedalItem

class MyMedalAdapter : BaseQuickAdapter<MyMedalItem, BaseViewHolder>(R.layout.adapter_medal_layout) {
    override fun convert(holder: BaseViewHolder, item: MyMedalItem) {
        holder.setText(R.id.medal_name_text, item.name)

        // The worn check comes first, so a default medal never shows its count even when num is
        // above 1.
        if (item.isDefault == 1) {
            holder.setText(R.id.medal_state_text, holder.itemView.context.getString(R.string.current_wear))
        } else if (item.num > 1) {
            val totalCount = (holder.itemView.context.getString(R.string.accumulated)) + ":" + item.num
            var spannableString = SpannableString(totalCount)
            // For example, with the label "Total" and num 12 the text is "Total:12", strat is 6
            // and end is 8, so only the digits take the color.
            val strat = (holder.itemView.context.getString(R.string.accumulated) + ":").length
            val end = strat + (item.num.toString()).length
            val color: Int = context.getColor(R.color.color_131314)
            val colorSpan = ForegroundColorSpan(color)
            spannableString.setSpan(colorSpan, strat, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.medal_state_text, spannableString)
        } else {
            holder.setText(R.id.medal_state_text, holder.itemView.context.getString(R.string.already_obtained))
        }
        holder.setText(R.id.medal_name_text, item.name)
        val imageView = holder.getView<ImageView>(R.id.iv_avatar)
        imageView.load(item.image)
    }
}
