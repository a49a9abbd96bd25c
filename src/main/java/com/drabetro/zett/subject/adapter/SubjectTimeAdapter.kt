/*
 * Binds timeline entries, one row per ResBean. Each row has a dotted connector, an optional day
 * header, a title, a source name and a cover whose overlay depends on the entry type. The
 * connector depends on holder.layoutPosition and data.size, so every row must be rebound when the
 * list grows; SubjectDetailsAdapter does this by detaching and reattaching the adapter. formatTime
 * reduces publishedAt to a day string, used both as header text and for comparing neighbouring
 * rows. Stream entries also get a state label, text colour and background chosen by data.state.
 */
package com.drabetro.zett.subject.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.app.ResType
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.ktx.adjustSize
import com.drabetro.zett.ktx.loadWithPlace
import com.drabetro.zett.utils.DensityUtils
import com.drabetro.zett.utils.TimeUtils
import org.libpag.PAGFile
import org.libpag.PAGView

/** 时间线适配器*/

class SubjectTimeAdapter : BaseQuickAdapter<ResBean, BaseViewHolder>(R.layout.adapter_subject_time_layout) {

    override fun convert(holder: BaseViewHolder, item: ResBean) {
        val view = holder.getView<View>(R.id.subject_time_line_dotted)
        when {
            // The dotted line starts 6dp down on the first row so it begins at the dot. With a
            // single row its height is 0, so no line shows.
            holder.layoutPosition == 0 -> {
                if (data.size == 1) {
                    (view.layoutParams as LinearLayout.LayoutParams).topMargin =
                        DensityUtils.dip2px(6f)

                    (view.layoutParams as LinearLayout.LayoutParams).height=0
                } else {
                    (view.layoutParams as LinearLayout.LayoutParams).topMargin =
                        DensityUtils.dip2px(6f)
                    (view.layoutParams as LinearLayout.LayoutParams).height=LinearLayout.LayoutParams.MATCH_PARENT
                }
            }
            // With more than one row, the last row's line starts at the top and is only 6dp tall,
            // so it stops at the dot. Example with 3 rows: row 0 fills its height below a 6dp
            // offset, row 1 fills its height, row 2 is 6dp tall.
            holder.layoutPosition == data.size - 1 -> {
                (view.layoutParams as LinearLayout.LayoutParams).topMargin = DensityUtils.dip2px(0f)
                (view.layoutParams as LinearLayout.LayoutParams).height=DensityUtils.dip2px(6f)
            }
            else -> {
                (view.layoutParams as LinearLayout.LayoutParams).topMargin = DensityUtils.dip2px(0f)
                (view.layoutParams as LinearLayout.LayoutParams).height=LinearLayout.LayoutParams.MATCH_PARENT
            }
        }

        // The day header shows only when this row's day differs from the previous row's day.
        // Comparing formatted day strings ignores time of day. A row published on the same day as
        // the one above hides the date and shows subject_time_line instead.
        if ((holder.layoutPosition - 1) >= 0 && formatTime(data[holder.layoutPosition - 1].data.publishedAt) == formatTime(
                data[holder.layoutPosition].data.publishedAt
            )
        ) {
            holder.setGone(R.id.subject_time_tv_time, true).setGone(R.id.subject_time_line, false)
        }else{
            holder.setGone(R.id.subject_time_tv_time, false).setGone(R.id.subject_time_line, true).setText(R.id.subject_time_tv_time, formatTime(item.data.publishedAt))

        }
        // Types are compared by enum name. The play overlay shows only for VIDEO, and the stream
        // overlay only for STREAM.
        holder.setGone(R.id.subject_time_play_layout, item.type != ResType.VIDEO.name)
            .setGone(R.id.subject_time_stream_layout, item.type != ResType.STREAM.name)
            .setText(R.id.subject_time_tv_title, item.data.subTitle)
            .setText(R.id.subject_time_tv_source, item.data.mediaAccount?.name)
        val subject_time_img = holder.getView<ImageView>(R.id.subject_time_img)
        // Cover size is adjusted only when an image is present. Otherwise the recycled view keeps
        // its previous size.
        if (!(item.data.image == null || item.data.image.isEmpty())) {
            subject_time_img.adjustSize(item.data.coverWidth, item.data.coverHeight)
        }
        // VIDEO passes ResType.VIDEO to loadWithPlace. Types other than VIDEO, ARTICLE and STREAM
        // load no image here.
        when (item.type) {
            ResType.VIDEO.name -> subject_time_img.loadWithPlace(item.data.image, ResType.VIDEO)
            ResType.ARTICLE.name -> subject_time_img.loadWithPlace(item.data.image)
            ResType.STREAM.name -> {
                subject_time_img.loadWithPlace(item.data.image)
                var text = ""
                // A state other than 0, 1 or 2 leaves the label as an empty string.
                when (item.data.state) {
                    0 -> text = context.resources.getString(R.string.recommend_newest_live_soon)
                    1 -> {
                        text = context.resources.getString(R.string.recommend_newest_live)
                        // The animation is loaded from assets on each bind. A repeat count of 0
                        // makes PAGView loop it without end.
                        holder.getView<PAGView>(R.id.img_subject_time_stream_icon).composition =
                            PAGFile.Load(context.assets, "live.pag")
                        holder.getView<PAGView>(R.id.img_subject_time_stream_icon).setRepeatCount(0)
                        holder.getView<PAGView>(R.id.img_subject_time_stream_icon).play()
                    }
                    // State 2 shows the playback string only when replayUrl is non-empty.
                    // Otherwise it shows the ended string.
                    2 -> text = if (!item.data.replayUrl.isNullOrEmpty()) {
                        context.resources.getString(R.string.recommend_newest_live_playback)
                    } else context.resources.getString(R.string.recommend_newest_live_end)
                }
                // State 2 gets the e1e1e1 text colour and the 33333333 background, and every other
                // state gets 333333 text and the f4ac00 background. The animated icon is hidden
                // unless the state is 1.
                holder.setText(R.id.tv_subject_time_stream_state, text)
                    .setTextColor(
                        R.id.tv_subject_time_stream_state,
                        if (item.data.state == 2) context.getColor(R.color.color_e1e1e1) else context.getColor(
                            R.color.color_333333
                        )
                    )
                    .setGone(R.id.img_subject_time_stream_icon, item.data.state != 1)
                    .setBackgroundResource(
                        R.id.subject_time_stream_layout,
                        if (item.data.state == 2) R.drawable.shape_radius12_solid_33333333
                        else R.drawable.shape_radius12_solid_f4ac00
                    )
            }
        }
    }

    /**
     * Parses publishedAt with the "yy-MM-dd HH:mm:ss" pattern into a timestamp, then formats that
     * timestamp as "yyyy/MM/dd". Two times on the same calendar day therefore give equal strings.
     */
    private fun formatTime(time: String): String {
        return TimeUtils.timeStamp2Date(
            TimeUtils.dateStr2timeStamp(
                time, "yy-MM-dd HH:mm:ss"
            )
            .toString(), "yyyy/MM/dd"

        )
    }
}
