/*
 * Binds subject cards, each with a title, a rounded cover loaded through Glide, a nested list of
 * at most two modules shown by RecommendSubjectItemAdapter, and a blur overlay. The card's
 * position sets its horizontal margins. Tapping a card opens SubjectDetailsActivity with the
 * item's id as a string.
 */
package com.drabetro.zett.recommend.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.index.bean.ResDetail
import com.drabetro.zett.subject.ui.SubjectDetailsActivity
import com.drabetro.zett.utils.DensityUtils
import com.drabetro.zett.utils.GlideRoundedCornersTransform

import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

class RecommendSubjectAdapter :
    BaseQuickAdapter<ResDetail, BaseViewHolder>(R.layout.adapter_recommend_subject_layout) {
    override fun convert(holder: BaseViewHolder, item: ResDetail) {
        // The first card gets 15dp start and 6dp end, the last gets 6dp and 15dp, and the rest get
        // 6dp on each side. This gives 15dp at the outer edges and 12dp between neighbours. With a
        // single item, position 0 is also data.size - 1, but the first branch wins, so it gets
        // 15dp start and 6dp end.
        when (holder.layoutPosition) {
            0 -> {
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).marginStart =
                    DensityUtils.dip2px(15f)
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).marginEnd =
                    DensityUtils.dip2px(6f)
            }
            data.size - 1 -> {
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).marginStart =
                    DensityUtils.dip2px(6f)
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).marginEnd =
                    DensityUtils.dip2px(15f)
            }
            else -> {
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).marginStart =
                    DensityUtils.dip2px(6f)
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).marginEnd =
                    DensityUtils.dip2px(6f)
            }
        }
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the main title.
        if (!TextUtils.isEmpty(item.subTitle)) {
            holder.setText(R.id.tv_recommend_subject_title, item.subTitle)
        } else {
            holder.setText(R.id.tv_recommend_subject_title, item.title)
        }
        // The cover is centre-cropped before the 6dp rounded-corner transform is applied. The same
        // drawable shows while loading and on failure.
        Glide.with(context)
            .load(item.image)
            .placeholder(R.drawable.img_place_holder_fall)
            .error(R.drawable.img_place_holder_fall)
            .apply(
                RequestOptions().transform(
                    CenterCrop(), GlideRoundedCornersTransform(
                        context,
                        DensityUtils.dip2px(6f).toFloat(),
                        false,
                        false,
                        false,
                        false
                    )
                )
            )
            .into(holder.getView<ImageView>(R.id.img_recommend_subject_bg))
        holder.itemView.setOnClickListener {
            SubjectDetailsActivity.open(
                context,
                item.id.toString()
            )
        }
        // A new layout manager and adapter are created on every bind, so a reused card never shows
        // the previous item's modules. When moduleList is null, setList is never called and the
        // fresh adapter stays empty.
        holder.getView<RecyclerView>(R.id.recycler_stream).layoutManager =
            LinearLayoutManager(context)
        val itemAdapter = RecommendSubjectItemAdapter()
        // show at most the first two modules
        item.moduleList?.let { list ->
            itemAdapter.setList(if (list.size > 2) list.subList(0, 2) else list)
        }
        holder.getView<RecyclerView>(R.id.recycler_stream).adapter = itemAdapter
        // The blur is computed from the content of the card's own root view at radius 25. Using
        // the background outline with clipToOutline trims the blurred area to the shape of the
        // BlurView's background drawable.
        holder.getView<BlurView>(R.id.blur_view)
            .setupWith(
                holder.itemView as ViewGroup,
                RenderScriptBlur(context)
            )
            .setBlurRadius(25f)
        holder.getView<BlurView>(R.id.blur_view).outlineProvider = ViewOutlineProvider.BACKGROUND
        holder.getView<BlurView>(R.id.blur_view).clipToOutline = true
    }
}
