/*
 * Binds comment rows for a comment list in one of two modes picked by the constructor's status
 * string: "0" gives a compact layout, and any other value gives a full layout. In compact mode the
 * list icon, date and reply text are hidden, and every row after the first is indented on the
 * left. Each bind also builds fresh margins, loads the avatar, decodes the comment text, formats
 * the date and sets the praise and reply state. Taps on the praise icon and reply text go to the
 * adapter's child click listener.
 */
package com.drabetro.zett.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.bean.CommentBean
import com.drabetro.zett.utils.RudenessScreenHelper
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class CommentListAdapter(data: ArrayList<CommentBean.ResultBean.PagesBean>, private var status: String) :
    BaseQuickAdapter<CommentBean.ResultBean.PagesBean, BaseViewHolder>(R.layout.item_comment_news, data) {
    init {
        // Registering these ids makes the library route taps on the praise icon and reply text to
        // any child click listener set on the adapter, rather than to the row's item click.
        addChildClickViewIds(R.id.iv_comment_praise, R.id.tv_comment_reply)
    }

    /**
     * One formatter per adapter, shared by every row's date in convert.
     */
    private val mFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    override fun convert(helper: BaseViewHolder, item: CommentBean.ResultBean.PagesBean) {
        // Compact mode, chosen only by the exact string "0".
        if (status == "0") {
            helper.itemView.findViewById<ImageView>(R.id.iv_comment_list).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tv_comment_date).visibility = View.GONE
            val layout = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The first row gets no side margins, and later rows get an 85pt left inset. Margin
            // values pass through RudenessScreenHelper.pt2px and are truncated to whole pixels by
            // toInt.
            if (helper.layoutPosition == 0) {
                layout.setMargins(0, 0, 0, RudenessScreenHelper.pt2px(context, 20f).toInt())
            } else {
                layout.setMargins(
                    RudenessScreenHelper.pt2px(context, 85f).toInt(),
                    0,
                    RudenessScreenHelper.pt2px(context, 20f).toInt(),
                    RudenessScreenHelper.pt2px(context, 20f).toInt()
                )
            }
            // New LayoutParams are built on every bind, so a recycled row never keeps margins from
            // another position or mode.
            helper.itemView.layoutParams = layout
        } else {
            helper.itemView.findViewById<ImageView>(R.id.iv_comment_list).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tv_comment_date).visibility = View.VISIBLE
            val layout = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // In full mode only the first row gets a top margin, so the list has a gap above it
            // but none between rows.
            if (helper.layoutPosition == 0) {
                layout.setMargins(
                    RudenessScreenHelper.pt2px(context, 10f).toInt(),
                    RudenessScreenHelper.pt2px(context, 20f).toInt(),
                    RudenessScreenHelper.pt2px(context, 10f).toInt(),
                    RudenessScreenHelper.pt2px(context, 20f).toInt()
                )
            } else {
                layout.setMargins(
                    RudenessScreenHelper.pt2px(context, 10f).toInt(),
                    0,
                    RudenessScreenHelper.pt2px(context, 10f).toInt(),
                    RudenessScreenHelper.pt2px(context, 20f).toInt()
                )
            }
            helper.itemView.layoutParams = layout
            // The reply text starts invisible here, and the check near the end of convert decides
            // its final visibility.
            helper.itemView.findViewById<TextView>(R.id.tv_comment_reply).visibility = View.INVISIBLE
        }

        // A null or empty thumb sets the default head directly. Otherwise Picasso shows the same
        // image while loading and when the load fails.
        if (TextUtils.isEmpty(item.memberThumb)) {
            helper.itemView.findViewById<RoundedImageView>(R.id.iv_head_portrait)
                .setImageResource(R.mipmap.defult_head)
        } else {
            Picasso.get().load(item.memberThumb)
                .placeholder(R.mipmap.defult_head)
                .error(R.mipmap.defult_head)
                .into(helper.itemView.findViewById<RoundedImageView>(R.id.iv_head_portrait))
        }
        helper.itemView.findViewById<TextView>(R.id.tv_comment_name).text = item.memberName
        // Comment text arrives URL-encoded, so decoding turns "+" into a space and %XX sequences
        // into UTF-8 characters. A malformed % sequence makes URLDecoder throw
        // IllegalArgumentException.
        helper.itemView.findViewById<TextView>(R.id.tv_comment_content).text =
            URLDecoder.decode(item.comment, "utf-8")
        // createTime is in seconds; append "000" to get milliseconds
        val data = TimeUtils.millis2String((item.createTime.toString() + "" + "000").toLong(), mFormat)
        helper.itemView.findViewById<TextView>(R.id.tv_comment_date).text = data

        // The user's own praise flag, not the praise count, decides the selection; any value other
        // than "1" or "2" clears it, so a recycled row never keeps a stale selection.
        val isDigg = item.isSupport
        when (isDigg) {
            "1", "2" -> helper.itemView.findViewById<ImageView>(R.id.iv_comment_praise).isSelected = true
            else -> helper.itemView.findViewById<ImageView>(R.id.iv_comment_praise).isSelected = false
        }
        // The count is shown exactly as received, whatever the selection state is.
        helper.itemView.findViewById<TextView>(R.id.tv_comment_praise_num).text = item.support

        // The reply text shows only when the reply count is positive and the adapter is not in
        // compact mode. INVISIBLE rather than GONE keeps its space in the row.
        if (item.replay.toInt() > 0 && status != "0") {
            helper.itemView.findViewById<TextView>(R.id.tv_comment_reply).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_comment_reply).visibility = View.INVISIBLE
        }
        // The label shows subCommentsNum, while its visibility follows replay, so the two fields
        // are read separately.
        helper.itemView.findViewById<TextView>(R.id.tv_comment_reply).text = item.subCommentsNum
    }
}
