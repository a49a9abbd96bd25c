/*
 * Shows each search-history string in the flow_item layout's text view, one item per string, with
 * no click handling in the adapter itself.
 */
package com.drabetro.zett.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R

class SearchHistoryAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.flow_item, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        if (helper != null) {
            helper.setText(R.id.flow_text, item)
        } else {
            throw NullPointerException()
        }
    }
}
