package com.drabetro.zett.recommend.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.index.bean.Module

/**
 * The modules of one special topic on its recommend card: title and subtitle, joined by the dotted
 * line down to the next module.
 */
class RecommendSubjectItemAdapter :
    BaseQuickAdapter<Module, BaseViewHolder>(R.layout.adapter_recommend_subject_item_layout) {
    override fun convert(holder: BaseViewHolder, item: Module) {
        // The dotted line joins a module to the next one, so the last module (position data.size -
        // 1) hides it.
        holder.setText(R.id.recommend_subject_item_tv_title, item.title)
            .setText(R.id.recommend_subject_item_tv_source, item.subTitle)
            .setGone(R.id.recommend_subject_item_line_dotted, holder.layoutPosition == data.size - 1)
    }
}
