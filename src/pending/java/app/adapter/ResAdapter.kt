/*
 * Binds resource cards whose look is set by the type string. SUBJECT shows the sub-type marker,
 * VIDEO shows rv_type_title, and STREAM shows a live badge and uses cover in place of image. For
 * streams, data.state picks the badge text, its background and text color, and whether the looping
 * live animation is shown. The first row gets extra left padding.
 */
package app.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.app.ResType
import com.drabetro.zett.index.bean.ResBean
import ext.dpToPx
import ext.load
import org.libpag.PAGFile
import org.libpag.PAGView

class ResAdapter(layoutResId: Int, data: MutableList<ResBean>) :
    BaseQuickAdapter<ResBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: ResBean) {
        holder.setText(R.id.tv_type_title, item.data.title)
            .setGone(R.id.img_has_sub_type, item.type != "SUBJECT")
            .setGone(R.id.rv_type_title, item.type != "VIDEO")
            .setGone(R.id.live_state, item.type != "STREAM")
        val cover = if (item.type == "STREAM") item.data.cover else item.data.image

        // ResType.valueOf throws IllegalArgumentException when the type string is not an enum
        // constant name.
        holder.getView<ImageView>(R.id.card_image).load(cover, resType = ResType.valueOf(item.type))

        if (item.type == "STREAM") {
            // This default label stays for any state other than 0, 1 or 2.
            var liveTxt = context.getResources().getString(R.string.live_str)

            // live state: 0 not started, 1 live, 2 ended
            when(item.data.state) {
                1 -> {
                    liveTxt = context.getResources().getString(R.string.live_str)

                    val pagView = holder.getView<PAGView>(R.id.img_live)
                    val path = "live.pag" //pag 文件路径
                    // The animation is loaded from the app's assets again on every bind of a live
                    // row.
                    pagView.setComposition(PAGFile.Load(context.getAssets(), path))
                    pagView.setRepeatCount(0) //重复播放次数
                    pagView.play()
                }
                0 -> liveTxt = context.getResources().getString(R.string.will_play_live_str)
                2 -> {
                    // An ended stream shows the replay label only when it has a non-empty
                    // replayUrl, and the not-live label otherwise.
                    liveTxt = if (!item.data.replayUrl.isNullOrEmpty())  context.getResources().getString(R.string.replay_str)
                    else context.getResources().getString(R.string.not_living_str)
                }
            }

            // Only state 2 gets the ended background and grey text, while every other state gets
            // the live background and white text. The animation view is visible only for state 1.
            holder.setText(R.id.live_state_title, liveTxt)
                .setBackgroundResource(R.id.live_state, if (item.data.state == 2) R.drawable.bg_livestate_ended else R.drawable.bg_livestate_living)
                .setTextColor(R.id.live_state_title, context.getColor(if (item.data.state == 2) R.color.color_cfcfcf else R.color.white))
                .setGone(R.id.img_live, if (item.data.state == 1) false else true)
        }

        // Only the first row gets left padding, and it is cleared when a holder is reused
        // at another position.
        if (holder.layoutPosition == 0) holder.itemView.setPadding(15f.dpToPx().toInt(), 0, 0, 0)
        else holder.itemView.setPadding(0, holder.itemView.paddingTop, holder.itemView.paddingRight, holder.itemView.paddingBottom)
    }
}
