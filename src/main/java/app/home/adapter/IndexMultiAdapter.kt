/*
 * Binds list rows for many screens from one RecyclerView adapter. The constructor's itemType picks
 * a single branch of convert, so every row of one adapter instance is cast to the same bean type
 * and filled the same way. Rows come from BaseQuickAdapter's data list, and some branches read
 * neighbouring entries of that list by layoutPosition to size timeline edges and decide date
 * headers. Images go through Coil, Glide or the loadWithPlace extension depending on the branch,
 * and live-stream rows also start a PAG animation. A row whose object does not match its branch's
 * cast throws ClassCastException.
 */
package app.home.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import barrage.BulletText
import coil.load
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.app.ResType
import com.drabetro.zett.bean.BulletBean
import com.drabetro.zett.index.bean.Module
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.bean.ShareFuncBean
import com.drabetro.zett.login.bean.Code
import com.drabetro.zett.mine.bean.HelpBean
import com.drabetro.zett.mine.bean.MedalItem
import com.drabetro.zett.mine.bean.MyMedalItem
import com.drabetro.zett.utils.CommonUtils
import com.drabetro.zett.utils.DisplayUtils
import com.drabetro.zett.ktx.adjustSize
import com.drabetro.zett.ktx.loadWithPlace
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * itemType is fixed at construction and is not a per-item view type, so layoutResId must hold the
 * view ids that the matching branch of convert looks up.
 */
class IndexMultiAdapter(layoutResId: Int, val itemType: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (itemType) {
            0 -> {
                item as Module
                val sourcelogo = holder.getView<View>(R.id.sourcelogo)
                val linelogo = holder.getView<View>(R.id.linelogo)
                // Sizes the timeline connector by row position: the first row starts 6dp down, the
                // last row is only 6dp tall, and middle rows fill the height. Branches are tried
                // in order, so with a single item position 0 matches the first branch and
                // data.size - 1 is never reached; there the connector height is 0.
                when (holder.layoutPosition) {
                    0 -> {
                        if (data.size == 1) {
                            (sourcelogo.layoutParams as LinearLayout.LayoutParams).topMargin =
                                DisplayUtils.dp2px(6f)
                            (sourcelogo.layoutParams as LinearLayout.LayoutParams).height = 0
                        } else {
                            (sourcelogo.layoutParams as LinearLayout.LayoutParams).topMargin =
                                DisplayUtils.dp2px(6f)
                            (sourcelogo.layoutParams as LinearLayout.LayoutParams).height = LinearLayout.LayoutParams.MATCH_PARENT
                        }
                        // The first row gets its own background; every later row, the last one
                        // included, uses drawable_bgbottoms.
                        linelogo.background = context.getDrawable(R.drawable.drawable_firstbg)
                    }

                    data.size - 1 -> {
                        (sourcelogo.layoutParams as LinearLayout.LayoutParams).topMargin =
                            DisplayUtils.dp2px(0f)
                        (sourcelogo.layoutParams as LinearLayout.LayoutParams).height =
                            DisplayUtils.dp2px(6f)
                        linelogo.background = context.getDrawable(R.drawable.drawable_bgbottoms)
                    }

                    else -> {
                        (sourcelogo.layoutParams as LinearLayout.LayoutParams).topMargin =
                            DisplayUtils.dp2px(0f)
                        (sourcelogo.layoutParams as LinearLayout.LayoutParams).height = LinearLayout.LayoutParams.MATCH_PARENT
                        linelogo.background = context.getDrawable(R.drawable.drawable_bgbottoms)
                    }
                }
                holder.setText(R.id.title, item.title)
                    .setText(R.id.subtitle, item.subTitle)
            }

            1 -> {
                item as String
                holder.setText(R.id.tv_search, item)
            }

            2 -> {
                item as ResBean
                val sourcelogo = holder.getView<View>(R.id.timeline)
                // Same position-based sizing as branch 0, applied to the timeline view; this
                // branch sets no background.
                when (holder.layoutPosition) {
                    0 -> {
                        if (data.size == 1) {
                            (sourcelogo.layoutParams as LinearLayout.LayoutParams).topMargin =
                                DisplayUtils.dp2px(6f)
                            (sourcelogo.layoutParams as LinearLayout.LayoutParams).height = 0
                        } else {
                            (sourcelogo.layoutParams as LinearLayout.LayoutParams).topMargin =
                                DisplayUtils.dp2px(6f)
                            (sourcelogo.layoutParams as LinearLayout.LayoutParams).height = LinearLayout.LayoutParams.MATCH_PARENT
                        }
                    }

                    data.size - 1 -> {
                        (sourcelogo.layoutParams as LinearLayout.LayoutParams).topMargin =
                            DisplayUtils.dp2px(0f)
                        (sourcelogo.layoutParams as LinearLayout.LayoutParams).height =
                            DisplayUtils.dp2px(6f)
                    }

                    else -> {
                        (sourcelogo.layoutParams as LinearLayout.LayoutParams).topMargin =
                            DisplayUtils.dp2px(0f)
                        (sourcelogo.layoutParams as LinearLayout.LayoutParams).height = LinearLayout.LayoutParams.MATCH_PARENT
                    }
                }
                // A date label is shown only when this row's publish day differs from the previous
                // row's. Both publishedAt values go through parseToMillis, then toString, then
                // formatTimestamp with yyyy/MM/dd, and the strings are compared. For example, two
                // items published on the same calendar day yield equal strings, so the second one
                // hides its date.
                if (holder.layoutPosition - 1 >= 0) {
                    if (CommonUtils.formatTimestamp(
                            (CommonUtils.parseToMillis((data[holder.layoutPosition - 1] as ResBean).data.publishedAt)).toString(),
                            "yyyy/MM/dd"
                        ) == CommonUtils.formatTimestamp(
                            (CommonUtils.parseToMillis((data[holder.layoutPosition] as ResBean).data.publishedAt)).toString(),
                            "yyyy/MM/dd"
                        )
                    ) {
                        // Same day as the previous row: date is hidden and datelayout is shown.
                        holder.setGone(R.id.date, true).setGone(R.id.datelayout, false)
                    } else {
                        // New day: date shows the formatted day and datelayout is hidden.
                        holder.setGone(R.id.date, false).setGone(R.id.datelayout, true)
                            .setText(
                                R.id.date,
                                CommonUtils.formatTimestamp(
                                    (CommonUtils.parseToMillis(item.data.publishedAt)).toString(),
                                    "yyyy/MM/dd"
                                )
                            )
                    }
                } else {
                    // The first row has no predecessor, so it always shows its date.
                    holder.setGone(R.id.date, false).setGone(R.id.datelayout, true).setText(
                        R.id.date, CommonUtils.formatTimestamp(
                            (CommonUtils.parseToMillis(item.data.publishedAt)).toString(),
                            "yyyy/MM/dd"
                        )
                    )

                }
                //视频
                holder.setGone(R.id.iv_video, item.type != "VIDEO")
                    //直播显示
                    .setGone(R.id.stream_tag, item.type != "STREAM")
                    .setText(R.id.time, item.data.subTitle)
                    .setText(R.id.mediaType, item.data.mediaAccount?.name)
                val cover=holder.getView<ImageView>(R.id.cover)
                //布局大小显示,数据加载之前的框高
                if (!item.data.image.isNullOrEmpty()) cover.adjustSize(
                    item.data.coverWidth, item.data.coverHeight
                )

                // Only the VIDEO, STREAM and ARTICLE types load the cover here; other types skip
                // loading.
                when (item.type) {
                    "VIDEO" -> {
                        // VIDEO passes ResType.VIDEO to loadWithPlace, while the other types call
                        // it without that argument.
                        cover.loadWithPlace(item.data.image, ResType.VIDEO)
                    }

                    "STREAM" -> {
                        cover.loadWithPlace(item.data.image)
                        // state picks the tip text. 0 and 1 map to tip_10 and tip_20. 2 maps to
                        // the replay or no-replay text, depending on whether replayUrl is
                        // non-empty. Any other value gives an empty string.
                        val st = when (item.data.state) {
                            0 -> {
                                context.resources.getString(R.string.tip_10)
                            }

                            1 -> {
                                // For state 1 the animation is loaded from the live.pag asset and
                                // played; libpag treats a repeat count of 0 as looping without
                                // end.
                                val pagView = holder.getView<PAGView>(R.id.pagview)
                                pagView.composition =
                                    PAGFile.Load(context.assets, "live.pag")
                                pagView.repeatCount = 0
                                holder.getView<PAGView>(R.id.pagview).play()
                                context.resources.getString(R.string.tip_20)
                            }

                            2 -> {
                                if (item.data.replayUrl?.isNotEmpty() == true) {
                                    //有回放
                                    context.resources.getString(R.string.tip_30_replay)
                                } else {
                                    //无回放
                                    context.resources.getString(R.string.tip_30_no_replay)
                                }

                            }

                            else -> ""
                        }
                        // Styling follows state too: state 2 gets gray32 text and the bg_404040_4
                        // tag, while every other state gets white text and bg_1a009f_4. The PAG
                        // view stays visible only for state 1.
                        holder.setText(R.id.tip, st).setTextColor(
                            R.id.tip, if (item.data.state == 2) context.getColor(R.color.gray32)
                            else context.getColor(R.color.white)
                        ).setGone(R.id.pagview, item.data.state != 1)
                            .setBackgroundResource(
                                R.id.stream_tag,
                                if (item.data.state == 2) R.drawable.bg_404040_4 else R.drawable.bg_1a009f_4
                            )

                    }

                    "ARTICLE" -> {
                        cover.loadWithPlace(item.data.image)
                    }
                }


            }

            3 -> {
                item as ShareFuncBean
                holder.setImageResource(R.id.share_img, item.res).setText(R.id.share_text, item.text)
            }

            4 -> {
                item as ResBean
                // Falls back to title when subTitle is null or empty.
                if (item.data.subTitle.isNullOrEmpty()) holder.setText(
                    R.id.tv_title, item.data.title
                )
                else holder.setText(R.id.tv_title, item.data.subTitle)
            }

            5 -> {
                item as BulletText
                // Starts as the name plus two spaces; image bullets keep this text and show the
                // picture in iv_head instead.
                var text = SpannableString("${item.name}  ")
                val url = item.content
                // Content beginning with bulletimage: is treated as an image address: the prefix
                // is removed and the remainder is loaded with Glide. Null or any other content is
                // appended to the name as text, and the string template renders null as the word
                // null.
                if (url != null && url.startsWith("bulletimage:")) {
                    holder.setGone(R.id.iv_head, false)
                    val substringAfter = url.substringAfter("bulletimage:", url)
                    Glide.with(context).load(substringAfter).into(holder.getView<ImageView>(R.id.iv_head))
                } else {
                    holder.setGone(R.id.iv_head, true)

                    text = SpannableString("${item.name}  $url")
                }
                // Only the name is coloured primaryColor. For example, the name Ann colours
                // offsets 0 to 3, and the rest keeps tv_name's primaryColor86.
                // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the name take the colour
                // too, and a null name gives an empty span.
                text.setSpan(
                    ForegroundColorSpan(context.resources.getColor(R.color.primaryColor)),
                    0,
                    item.name?.length ?: 0,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                holder.setTextColor(R.id.tv_name, context.resources.getColor(R.color.primaryColor86))
                holder.setText(R.id.tv_name, text)
            }

            6 -> {
                item as HelpBean
                holder.setText(R.id.tv_help_text, item.title)
            }

            7 -> {
                item as MedalItem
                holder.setText(R.id.medal_name, item.name)
                val medalIcon = holder.getView<ImageView>(R.id.medal_icon)
                // Unattained medals always show imageUnattained and the fixed tip_43 description,
                // loaded through Coil.
                medalIcon.load(item.imageUnattained)
                holder.setText(R.id.medal_desc, holder.itemView.context.getString(R.string.tip_43))
            }

            8 -> {
                item as MyMedalItem
                holder.setText(R.id.medal_name, item.name)
                // Description priority: isDefault == 1 wins, then a count above 1, else
                // not_wearing. For example, isDefault 0 with num 1 falls through to not_wearing,
                // and isDefault 1 with num 5 shows tip_44.
                when {
                    item.isDefault == 1 -> {
                        holder.setText(
                            R.id.medal_desc, holder.itemView.context.getString(R.string.tip_44)
                        )
                    }

                    item.num > 1 -> {
                        // The text is the medal_times label, a colon and the count, with only the
                        // digits coloured deep_blue.
                        val timesText =
                            holder.itemView.context.getString(R.string.medal_times) + ":" + item.num
                        val timesSpan = SpannableString(timesText)
                        // The span covers just the count digits after the "label:" prefix. For
                        // example, with a 5-character label and num 12, start is 6 and end is 8.
                        val start = (holder.itemView.context.getString(R.string.medal_times) +
                                ":").length
                        val end = start + item.num.toString().length
                        timesSpan.setSpan(
                            ForegroundColorSpan(context.getColor(R.color.deep_blue)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.setText(R.id.medal_desc, timesSpan)
                    }

                    else -> {
                        holder.setText(
                            R.id.medal_desc, holder.itemView.context.getString(R.string.not_wearing)
                        )

                    }
                }
                holder.setText(R.id.medal_name, item.name)
                val medalIcon = holder.getView<ImageView>(R.id.medal_icon)
                // Earned medals load their attained image through Coil.
                medalIcon.load(item.image)

            }

            9 -> {
                item as String
                holder.setText(R.id.tv_placehold, item)
            }

            10 -> {
                item as String
                holder.setText(R.id.tv_tip, "满减券").setText(R.id.tv_ruanmiao, "luckin coffee")
                    .setText(R.id.tv_money, "\u00A5299").setText(R.id.tv_subtitle,"满60可用")
                    .setText(R.id.tv_time,"有效期至 2020年9月9日 09:09")
            }

            11 -> {
                item as Code
                // Each row shows a Code's name and its code.
                holder.setText(R.id.tv_code_name, item.name).setText(R.id.tv_code, item.code)
            }

            else -> {
                // Any itemType outside 0 to 11 is treated as a BulletBean row that shows a single
                // Glide-loaded image in img_3.
                val bullet: BulletBean = item as BulletBean
                Glide.with(context).load(bullet.image).into(holder.getView<ImageView>(R.id.img_3))
            }
        }
    }

}
