package com.drabetro.zett.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R

/**
 * The rows of a bottom-sheet choice: one text each.
 */
class SelectItemAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_show_select_layout) {
    /**
     * Each row shows its string as given, in list order, so a row's position indexes the same
     * list.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_select_content, item)
    }
}
