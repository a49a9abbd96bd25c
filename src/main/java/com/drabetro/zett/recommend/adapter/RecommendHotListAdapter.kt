/*
 * Binds each hot-list entry into a row, styling it by its adapter position: the first row shows a
 * highlight image in place of its rank number and a gold score colour, and the last row gets extra
 * bottom space. Text comes from the item's subTitle and hotScore, and the picture from its nested
 * resInfo image.
 */
package com.drabetro.zett.recommend.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.bean.HotListBean
import com.drabetro.zett.ktx.loadWithPlace
import com.drabetro.zett.utils.DensityUtils

class RecommendHotListAdapter :
    BaseQuickAdapter<HotListBean, BaseViewHolder>(R.layout.adapter_recommend_hotlist_layout) {
    override fun convert(holder: BaseViewHolder, item: HotListBean) {
        // Both branches set the margin because row views are reused, so a view that last held the
        // final row must be reset to 0. With 5 items, position 4 gets 20dp and positions 0 to 3
        // get 0.
        if (holder.layoutPosition == data.size - 1) {
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).bottomMargin =
                DensityUtils.dip2px(20f)
        } else {
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).bottomMargin =
                DensityUtils.dip2px(0f)
        }
        // The rank is one-based, so position 2 shows "3". The score label is the localized prefix
        // string joined directly to hotScore.
        holder.setText(
            R.id.tv_recommend_hotlist_title,
            item.subTitle
        )
            .setText(
                R.id.tv_recommend_hotlist_index,
                (holder.layoutPosition + 1).toString()
            )
            .setText(
                R.id.tv_recommend_hotlist_hot_score,
                context.resources.getString(R.string.recommend_hot_list_hotscore) + item.hotScore
            )
            .setTextColor(
                R.id.tv_recommend_hotlist_hot_score, if (holder.layoutPosition == 0) {
                    context.getColor(R.color.color_f4ac00)
                } else {
                    context.getColor(R.color.color_c3c4c7)
                }
            )
            .setGone(
                R.id.img_recommend_hotlist_best,
                holder.layoutPosition != 0
            )
            .setGone(
                R.id.tv_recommend_hotlist_index,
                holder.layoutPosition == 0
            )
        // The image path is read through resInfo.data, so those nested values must be present for
        // every item bound here.
        holder.getView<ImageView>(R.id.img_recommend_hotlist_image)
            .loadWithPlace(item.resInfo.data.image)
    }
}
