/*
 * Binds the user's own comments, each with the commenter's avatar, name, date, a reply-count
 * badge, the decoded comment text and a card for the commented content. Implementing
 * LoadMoreModule enables the library's load-more support for this adapter. Views are looked up on
 * itemView at each bind, and null items or content skip the parts that depend on them.
 */
package com.drabetro.zett.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.bean.MyComment3Bean
import com.makeramen.roundedimageview.RoundedImageView
import com.noober.background.view.BLTextView
import com.squareup.picasso.Picasso

import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Locale

class MyCommentListAdapter(list: MutableList<MyComment3Bean.ResultBean.PagesBean>?) :
    BaseQuickAdapter<MyComment3Bean.ResultBean.PagesBean, BaseViewHolder>(R.layout.item_my_comment, list), LoadMoreModule {
    private val mFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    override fun convert(helper: BaseViewHolder, item: MyComment3Bean.ResultBean.PagesBean) {
        if (helper != null) {
            if (item != null) {
                val imgUrl = item.memberThumb
                // The avatar loads only for a non-null, non-empty URL, with no placeholder or
                // error image set.
                if (imgUrl != null && imgUrl != ""){
                    Picasso
                        .get()
                        .load(imgUrl)
                        .into(helper.itemView?.findViewById<RoundedImageView>(R.id.iv_head_portrait))
                }
            }
            helper.itemView?.findViewById<TextView>(R.id.tv_comment_name)?.setText(item?.memberName)
            // createTime is in seconds; append "000" to get milliseconds
            helper.itemView?.findViewById<TextView>(R.id.tv_time)!!.setText(TimeUtils.millis2String((item?.createTime+""+"000").toLong(), mFormat))
            // The badge is hidden for a null, empty or "0" count. Any other value is shown as the
            // raw string.
            if (TextUtils.isEmpty(item?.commentCount) || item?.commentCount == "0"){
                helper?.itemView?.findViewById<BLTextView>(R.id.tv_comment_num)?.visibility = View.GONE
            }else{
                helper?.itemView?.findViewById<BLTextView>(R.id.tv_comment_num)?.visibility = View.VISIBLE
                helper?.itemView?.findViewById<BLTextView>(R.id.tv_comment_num)?.setText(item?.commentCount)
            }
            // The comment is stored URL-encoded, so "+" and %XX sequences are decoded as UTF-8
            // before display.
            helper?.itemView?.findViewById<TextView>(R.id.tv_comment_content)
                ?.setText(URLDecoder.decode(item?.comment, "utf-8"))
            if (item != null) {
                val content = item.content
                // Without content, the card's image, title and author are left as they are.
                if (content != null) {
                    // Only the image load needs a non-empty URL, while the title and author are
                    // set whenever content exists.
                    if (content.image != null && content.image != "")
                    Picasso
                        .get()
                        .load(content.image)
                        .into(helper.itemView?.findViewById<RoundedImageView>(R.id.iv_item_recomend))
                    helper.itemView?.findViewById<TextView>(R.id.tv_item_recomend_title)?.setText(item?.content?.title)
                    helper.itemView?.findViewById<TextView>(R.id.tv_item_recomend_company)?.setText(item?.content?.author)
                }
            }
        }

    }
}
