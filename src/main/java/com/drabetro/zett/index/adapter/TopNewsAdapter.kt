package com.drabetro.zett.index.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.index.bean.ResBean

/**
 * The pinned news above a column's feed: one title line per item.
 */
class TopNewsAdapter : BaseQuickAdapter<ResBean, BaseViewHolder>(R.layout.adapter_top_news_layout) {

    override fun convert(holder: BaseViewHolder, item: ResBean) {
        // Only the title of the item's data is bound; nothing else of the item is shown.
        holder.setText(R.id.tvNewsTitle, item.data.title)
    }
}
