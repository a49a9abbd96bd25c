/*
 * Binds live-stream cards, making the first card taller with a bolder time label than the rest.
 * The item's state picks the status text, its colour, the badge background and whether an animated
 * live icon shows. The start time is shown only for upcoming streams. Tapping a card opens
 * VideoDetailsActivity with the "STREAM" type and the item's id.
 */
package com.drabetro.zett.recommend.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.index.bean.ResDetail
import com.drabetro.zett.ktx.loadWithPlace
import com.drabetro.zett.utils.DensityUtils
import com.drabetro.zett.video.ui.VideoDetailsActivity

import org.libpag.PAGFile
import org.libpag.PAGView

class RecommendStreamAdapter :
    BaseQuickAdapter<ResDetail, BaseViewHolder>(R.layout.adapter_recommend_stream_layout) {
    override fun convert(holder: BaseViewHolder, item: ResDetail) {
        // Each branch assigns the height, typeface and size, so a reused view never keeps the
        // first card's styling. Position 0 gets a 193dp image area and 13sp bold text; every other
        // position gets 93dp and 12sp regular text.
        if (holder.layoutPosition == 0) {
            (holder.getView<RelativeLayout>(R.id.img_recommend_stream_layout).layoutParams as RelativeLayout.LayoutParams).height =
                DensityUtils.dip2px(193f)
            holder.getView<TextView>(R.id.tv_recommend_stream_num).typeface = Typeface.DEFAULT_BOLD
            holder.getView<TextView>(R.id.tv_recommend_stream_num).textSize = 13f
        } else {
            (holder.getView<RelativeLayout>(R.id.img_recommend_stream_layout).layoutParams as RelativeLayout.LayoutParams).height =
                DensityUtils.dip2px(93f)
            holder.getView<TextView>(R.id.tv_recommend_stream_num).typeface = Typeface.DEFAULT
            holder.getView<TextView>(R.id.tv_recommend_stream_num).textSize = 12f
        }
        // Both values start empty, so a state outside 0 to 2 leaves the label blank. Only state 0
        // fills date, which clears the time text for live and ended items.
        var text = ""
        var date = ""
        // state: 0 upcoming, 1 live, 2 ended
        when (item.state) {
            0 -> {
                text = context.resources.getString(R.string.recommend_newest_live_soon)
                date = item.startTime
            }
            1 -> {
                text = context.resources.getString(R.string.recommend_newest_live)
                // The live.pag asset is loaded into the icon each time a live item is bound. A
                // repeat count of 0 makes libpag loop the animation without end.
                holder.getView<PAGView>(R.id.img_recommend_stream_icon)
                    .setComposition(PAGFile.Load(context.assets, "live.pag"))
                holder.getView<PAGView>(R.id.img_recommend_stream_icon).repeatCount = 0
                holder.getView<PAGView>(R.id.img_recommend_stream_icon).play()
            }
            2 -> {
                // An ended item with a non-null, non-empty replayUrl gets the playback label. A
                // null or "" replayUrl gets the ended label.
                text = if (item.replayUrl?.isNotEmpty() == true) {
                    context.resources.getString(R.string.recommend_newest_live_playback)
                } else {
                    context.resources.getString(R.string.recommend_newest_live_end)
                }
            }
        }
        // Ended items (state 2) get light grey status text on the translucent dark badge; all
        // other states get dark text on the gold badge. The animated icon is visible only when
        // state is 1.
        holder.setText(R.id.tv_recommend_stream_title, item.subTitle)
            .setText(R.id.tv_recommend_stream_state, text)
            .setTextColor(
                R.id.tv_recommend_stream_state, if (item.state == 2) {
                    context.getColor(R.color.color_e1e1e1)
                } else {
                    context.getColor(R.color.color_333333)
                }
            )
            .setText(R.id.tv_recommend_stream_num, date)
            .setGone(
                R.id.img_recommend_stream_icon,
                item.state != 1
            )
            .setBackgroundResource(
                R.id.layout_recommend_stream_state,
                if (item.state == 2) {
                    R.drawable.shape_radius12_solid_33333333
                } else {
                    R.drawable.shape_radius12_solid_f4ac00
                }
            )
        holder.getView<ImageView>(
            R.id.img_recommend_stream_bg
        ).loadWithPlace(item.cover)
        holder.itemView.setOnClickListener {
            VideoDetailsActivity.open(
                context,
                "STREAM",
                item.id
            )
        }
    }
}
