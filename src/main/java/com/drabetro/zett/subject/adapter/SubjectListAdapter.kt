/*
 * Shows each ResDetail as an image loaded through loadWithPlace and opens SubjectDetailsActivity
 * with its id as a string on tap.
 */
package com.drabetro.zett.subject.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.index.bean.ResDetail
import com.drabetro.zett.ktx.loadWithPlace
import com.drabetro.zett.subject.ui.SubjectDetailsActivity

class SubjectListAdapter :
    BaseQuickAdapter<ResDetail, BaseViewHolder>(R.layout.adapter_subject_list) {

    override fun convert(holder: BaseViewHolder, item: ResDetail) {
        holder.getView<ImageView>(R.id.subject_list_img).loadWithPlace(item.image)
        // The listener is replaced on every bind, so a recycled row opens the item it now shows.
        holder.itemView.setOnClickListener {
           SubjectDetailsActivity.open(context, item.id.toString())
        }
    }
}
