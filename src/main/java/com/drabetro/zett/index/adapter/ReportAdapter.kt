/*
 * Lists ReportBean entries as report reasons, each with its text, a selected or unselected check
 * icon from isSelect, and a bottom divider.
 */
package com.drabetro.zett.index.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.index.bean.ReportBean

/**
 * isLand picks the divider colour: color_3d3e42 when true, color_f0f0f0 by default. It is fixed
 * for the adapter's life. To change a selection, update isSelect and rebind the row, because
 * convert only reads the flag.
 */
class ReportAdapter(list: MutableList<ReportBean>, val isLand: Boolean = false) :
    BaseQuickAdapter<ReportBean, BaseViewHolder>(R.layout.adapter_report_layout, list) {
    override fun convert(holder: BaseViewHolder, item: ReportBean) {
        holder.setText(R.id.tv_report_text, item.reportContent)
            .setImageResource(
                R.id.iv_item_select,
                if (item.isSelect)
                    R.drawable.ic_item_selected
                else
                    R.drawable.ic_item_unselect
            )
            .setBackgroundColor(
                R.id.view_bottom,
                context.getColor(
                    if (isLand)
                        R.color.color_3d3e42
                    else
                        R.color.color_f0f0f0
                )
            )
    }
}
