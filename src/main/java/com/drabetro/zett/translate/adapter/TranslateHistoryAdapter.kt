/*
 * Binds each translation history entry to a row layout, putting its source text and translated
 * text into two text views; the base adapter handles the list data and view recycling.
 */
package com.drabetro.zett.translate.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.translate.bean.HistoryTranslateBean

class TranslateHistoryAdapter : BaseQuickAdapter<HistoryTranslateBean,BaseViewHolder>(R.layout.adapter_translate_history) {


    override fun convert(holder: BaseViewHolder, item: HistoryTranslateBean) {
        holder
            .setText(R.id.tvTranslateSrc, item.srcText)
            .setText(R.id.tvTranslateTarget, item.targetText)

    }

}
