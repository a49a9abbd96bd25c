/*
 * Binds a live-stream ResBean into one list row for the STREAM view type. It first derives a
 * status label and animation from item.data.state, then fills either a vertical card or a
 * horizontal row. State 1 starts PAG animations loaded from assets, using a separate indicator in
 * search results. State 2 picks between ended and replay text depending on whether a replay URL is
 * present. Status text color and badge background distinguish state 2 from every other state. The
 * vertical cover goes through loadWithPlace, while the horizontal cover is loaded with Coil with
 * both caches disabled.
 */
package com.drabetro.zett.index.adapter.fall

import android.annotation.SuppressLint
import android.widget.ImageView

import coil.load
import coil.request.CachePolicy

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.app.ResType
import com.drabetro.zett.index.bean.ResBean

import org.libpag.PAGFile
import org.libpag.PAGView

import com.drabetro.zett.ktx.loadWithPlace
import com.drabetro.zett.ktx.adjustSize

class StreamProvider(val isSearch: Boolean = false) : BaseItemProvider<ResBean>() {
    override val itemViewType: Int = ResType.STREAM.ordinal
    override val layoutId: Int = R.layout.adapter_fall_stream
    var editable = false//是否显示选择框
    var switchMode = true

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ResBean) {
        helper.setGone(R.id.tv_highlights, !isSearch);
        helper.setGone(R.id.tv_feitian_note, isSearch);
        // This indicator is reset to hidden on every bind, so a recycled row that previously
        // showed a live item stops showing it. Only state 1 in search mode turns it back on.
        helper.setGone(R.id.pv_feitian_loading, true);

        // Any state other than 0, 1 or 2 leaves the status text empty.
        var desc = ""
        when (item.data.state) {//0=待开始状态，1=直播中状态，2=已结束状态
            0 -> desc = context.resources.getString(R.string.unstart)
            1 -> {
                desc = context.resources.getString(R.string.living)
                if (isSearch) {
                    helper.setGone(R.id.pv_feitian_loading, false);
                    // A fresh PAGFile is loaded from assets each time a live item is bound.
                    helper.getView<PAGView>(R.id.pv_feitian_loading)
                        .setComposition(PAGFile.Load(context.assets, "living_y.pag"))
                    helper.getView<PAGView>(R.id.pv_feitian_loading).setRepeatCount(0)
                    helper.getView<PAGView>(R.id.pv_feitian_loading).play()
                } else {
                    // Outside search, the animations in both layouts are started, even though only
                    // the layout chosen by switchMode is shown.
                    helper.getView<PAGView>(R.id.pv_loading_vertical)
                        .setComposition(PAGFile.Load(context.assets, "live.pag"))
                    helper.getView<PAGView>(R.id.pv_loading_vertical)
                        .setRepeatCount(0)
                    helper.getView<PAGView>(R.id.pv_loading_vertical).play()

                    helper.getView<PAGView>(R.id.pv_loading_horizontal)
                        .setComposition(PAGFile.Load(context.assets, "live.pag"))
                    helper.getView<PAGView>(R.id.pv_loading_horizontal)
                        .setRepeatCount(0)
                    helper.getView<PAGView>(R.id.pv_loading_horizontal).play()
                }
            }
            2 -> {
                // Example: state 2 with a null or empty replayUrl gives the end-of-broadcast text;
                // with a URL it gives the replay text.
                if (item.data.replayUrl.isNullOrEmpty()) {
                    desc = context.resources.getString(R.string.end_of_broadcast)
                } else {
                    desc = context.resources.getString(R.string.term_of_replay)
                }
            }
        }
        if (switchMode) {
            if (item.data.subTitle.isNullOrEmpty()) {
                helper.setText(R.id.tv_title_vertical, item.data.title)
            } else {
                helper.setText(R.id.tv_title_vertical, item.data.subTitle)
            }
            helper.setText(R.id.tv_status_vertical, desc)
                .setTextColor(
                    R.id.tv_status_vertical,
                    if (item.data.state == 2) context.getColor(R.color.color_primary) else context.getColor(
                        R.color.color_live
                    )
                )
                .setGone(R.id.pv_loading_vertical, item.data.state != 1)
                .setBackgroundResource(
                    R.id.tv_feitian_note,
                    if (item.data.state == 2) R.drawable.bg_primary_round_4 else R.drawable.bg_live_round_4
                )
                .setGone(R.id.iv_select_vertical, !editable)
                .setImageResource(
                    R.id.iv_select_vertical,
                    if (item.select) R.drawable.index_answer_selected_icon else R.drawable.index_answer_unselected_icon
                )

            if (item.data.mediaAccount == null) {
                helper.setGone(R.id.tv_name_vertical, true)
            } else {
                helper.setVisible(R.id.tv_name_vertical, true)
                    .setText(R.id.tv_name_vertical, item.data.mediaAccount?.name)
            }

            val imageView = helper.getView<ImageView>(R.id.iv_cover_vertical)
            if (!item.data.cover.isNullOrEmpty()) {
                imageView.adjustSize(item.data.coverWidth, item.data.coverHeight)
            }
            imageView.loadWithPlace(item.data.cover)

        } else {
            if (item.data.subTitle.isNullOrEmpty()) {
                helper.setText(R.id.tv_title_horizontal, item.data.title)
            } else {
                helper.setText(R.id.tv_title_horizontal, item.data.subTitle)
            }
            helper.setText(R.id.tv_name_horizontal, item.data.mediaAccount?.name)
                .setText(R.id.tv_status_horizontal, desc)
                .setTextColor(
                    R.id.tv_status_horizontal,
                    if (item.data.state == 2) context.getColor(R.color.color_primary) else context.getColor(
                        R.color.color_live
                    )
                )
                .setGone(R.id.pv_loading_horizontal, item.data.state != 1)
                .setBackgroundResource(
                    R.id.tv_highlights_horizontal,
                    if (item.data.state == 2) R.drawable.bg_primary_round_4 else R.drawable.bg_live_round_4
                )
            val imageView = helper.getView<ImageView>(R.id.iv_cover_horizontal)
            if (!item.data.cover.isNullOrEmpty()) {
                imageView.adjustSize(item.data.coverWidth, item.data.coverHeight)
            }
            // 直播封面不走缓存
            imageView.load(item.data.cover) {
                memoryCachePolicy(CachePolicy.DISABLED)
                diskCachePolicy(CachePolicy.DISABLED)
                val width = imageView.layoutParams.width
                val height = imageView.layoutParams.height
                // Placeholder and error share one drawable, so a failed cover looks the same as
                // one still loading.
                placeholder(R.drawable.img_placeholder)
                error(R.drawable.img_placeholder)
            }
        }
        // The visibility of the two containers is set last, after the status animations for both
        // layouts may already have been started.
        helper.setGone(R.id.cl_vertical, !switchMode)
        helper.setGone(R.id.cl_horizontal, switchMode)
    }
}
