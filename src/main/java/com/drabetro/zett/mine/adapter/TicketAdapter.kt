/*
 * Binds ticket rows with fixed text: every row shows the same title, hint, amount, condition and
 * validity strings, and the item string passed in is not read.
 */
package com.drabetro.zett.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R

class TicketAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_ticket_layout) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvTicketTitle, "满减券")
            .setText(R.id.tvTicketHint, "luckin coffee")
            .setText(R.id.tvTicketMoney, "¥299")
            .setText(R.id.tvCanUse, "满60可用")
            .setText(R.id.tvTicketValidity, "有效期至 2020年9月9日 09:09")

    }
}
