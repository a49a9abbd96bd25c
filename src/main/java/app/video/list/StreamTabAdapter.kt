package app.video.list

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.index.bean.liveStreamData
import com.drabetro.zett.ktx.loadWithPlace

/** Portrait tabs of a stream's camera views; the row at [selectedIndex] is drawn bold. */
class StreamTabAdapter(layoutResId: Int, data: MutableList<liveStreamData>?) :
    BaseQuickAdapter<liveStreamData, BaseViewHolder>(layoutResId, data) {
    /**
     * This is the adapter position of the bold tab, and 0 bolds the first row by default. Bound
     * rows keep their font until they are redrawn, so a change needs a refresh of the affected
     * rows.
     */
    @JvmField
    var selectedIndex: Int = 0

    override fun convert(holder: BaseViewHolder, item: liveStreamData) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = item.name
        holder.getView<ImageView>(R.id.img_cover).loadWithPlace(item.cover)
        // Both cases set the typeface, so a recycled row never keeps a stale bold.
        tvTitle.typeface = Typeface.defaultFromStyle(
            if (holder.layoutPosition == selectedIndex) Typeface.BOLD else Typeface.NORMAL
        )
    }
}
