/*
 * Binds recommendation cards from ResBean, where item.type decides which tag views show, which
 * image field is loaded and whether stream state is applied. "SUBJECT" shows tv_tag, "VIDEO" the
 * video icon and "STREAM" the stream tag. convert loads the cover through loadWithPlace keyed by
 * ResType.valueOf(item.type). For streams it then calls setStreamState, which sets label text, tag
 * colours and the PAG live animation from data.state.
 */
package com.drabetro.zett.index.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.app.ResType
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.ktx.dp
import com.drabetro.zett.ktx.loadWithPlace
import org.libpag.PAGFile
import org.libpag.PAGView

class ResRecommendAdapter :
    BaseQuickAdapter<ResBean, BaseViewHolder>(R.layout.adapter_news_detail_recommend_layout) {
    override fun convert(holder: BaseViewHolder, item: ResBean) {
        holder.setText(R.id.tv_news_title, item.data.title)
            .setGone(R.id.tv_tag, item.type != "SUBJECT")
            .setGone(R.id.img_video_icon, item.type != "VIDEO")
            .setGone(R.id.ll_stream_tag, item.type != "STREAM")
        // Streams use data.cover; every other type uses data.image.
        val img = if (item.type == "STREAM") {
            item.data.cover
        } else {
            item.data.image
        }
        // ResType.valueOf throws IllegalArgumentException when item.type has no matching ResType
        // constant, so every type that reaches this adapter needs an enum entry.
        holder.getView<ImageView>(R.id.iv_news_cover).loadWithPlace(img, ResType.valueOf(item.type))
        if (item.type == "STREAM") {
            setStreamState(holder, item)
        }
        // Only the first position gets a 15dp left padding; other rows clear it, so a recycled
        // first-row view does not keep it at another position.
        if (holder.layoutPosition == 0) {
            holder.itemView.setPadding(15f.dp.toInt(), 0, 0, 0)
        } else {
            holder.itemView.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * State 0 shows the soon label and state 1 the live label with a looping animation. State 2
     * shows the end label when replayUrl is null or empty, and the playback label otherwise. Any
     * other value keeps the default live label with the non-ended colours and no animation.
     */
    private fun setStreamState(holder: BaseViewHolder, item: ResBean) {
        var text = context.resources.getString(R.string.recommend_newest_live)
        when (item.data.state) {
            0 -> {
                text = context.resources.getString(R.string.recommend_newest_live_soon)
            }
            1 -> {
                text = context.resources.getString(R.string.recommend_newest_live)
                val pagView = holder.getView<PAGView>(R.id.pag_stream)
                pagView.setComposition(PAGFile.Load(context.assets, "live.pag"))
                // In libpag, a repeat count of 0 makes the animation loop indefinitely.
                pagView.setRepeatCount(0)
                pagView.play()
            }
            2 -> {
                val replayUrl = item.data.replayUrl
                text = if (replayUrl.isNullOrEmpty()) context.resources.getString(R.string.recommend_newest_live_end) else context.resources.getString(
                    R.string.recommend_newest_live_playback
                )
            }
        }
        // Background, text colour and animation visibility are set for every state, so a recycled
        // stream row does not keep the previous item's look. The animation view stays hidden
        // unless state is 1.
        holder.setText(R.id.tv_stream_tag, text)
            .setBackgroundResource(
                R.id.ll_stream_tag,
                if (item.data.state == 2) R.drawable.shape_radius12_solid_33333333 else R.drawable.shape_radius12_solid_f4ac00
            )
            .setTextColor(
                R.id.tv_stream_tag,
                context.getColor(if (item.data.state == 2) R.color.color_e1e1e1 else R.color.color_333333)
            )
            .setGone(R.id.pag_stream, item.data.state != 1)
    }
}
