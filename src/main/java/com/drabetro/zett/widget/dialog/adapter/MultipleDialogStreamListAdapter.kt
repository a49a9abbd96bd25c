/*
 * Binds each stream's name and cover into a row, and styles the title white and bold for the row
 * at selectedPosition and gray and normal for every other row.
 */
package com.drabetro.zett.widget.dialog.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.index.bean.liveStreamData
import com.drabetro.zett.ktx.loadWithPlace

class MultipleDialogStreamListAdapter : BaseQuickAdapter<liveStreamData, BaseViewHolder>(R.layout.adapter_multiple_dialog_stream, null) {
    /**
     * Starts on the first row; setting it restyles rows only when they are rebound, so callers
     * must notify the adapter afterwards.
     */
    var selectedPosition: Int = 0
    override fun convert(holder: BaseViewHolder, item: liveStreamData) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = item.name
        val ivCover = holder.getView<ImageView>(R.id.img_cover)
        ivCover.loadWithPlace(item.cover)
        // Compares the row's layout position, so with selectedPosition 2 only the third laid-out
        // row is highlighted.
        if (holder.layoutPosition == selectedPosition) {
            tvTitle.setTextColor(context.resources.getColor(R.color.white))
            tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            tvTitle.setTextColor(context.resources.getColor(R.color.color_c3c4c7))
            tvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }


}
