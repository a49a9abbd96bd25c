/*
 * Binds recommended-news rows with a cover image, a title, a read count led by an icon, and an
 * author. The icon is an ImageSpan that takes the place of the first of two leading spaces in the
 * count text.
 */
package com.drabetro.zett.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.bean.RecomendNewsBean
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

open class RecomendNewsAdapter(list: MutableList<RecomendNewsBean.ResultBean.PagesBean>?) :
    BaseQuickAdapter<RecomendNewsBean.ResultBean.PagesBean, BaseViewHolder>(R.layout.item_recomend_news, list) {
    override fun convert(helper: BaseViewHolder, item: RecomendNewsBean.ResultBean.PagesBean) {
        if (helper != null) {
            // A null or empty image skips loading. Otherwise a placeholder shows while loading and
            // an error image on failure.
            if (!item?.image.isNullOrEmpty())
            Picasso
                .get()
                .load(item?.image)
                .placeholder(R.mipmap.icon_1000)
                .error(R.mipmap.icon66)
                .into(helper.itemView?.findViewById<RoundedImageView>(R.id.iv_item_recomend) as ImageView?)
            val title = item?.title

            // The title is wrapped in a SpannableString, but no spans are applied to it.
            val spanString = SpannableString(title)

            helper.itemView?.findViewById<TextView>(R.id.tv_item_recomend_title)?.setText(spanString)
            val virtualPv="  "+(item?.virtualPv)

            // the leading space is replaced by the read-count icon
            val spannableString = SpannableString(virtualPv);

            // ALIGN_BASELINE lines the icon's bottom up with the text baseline of the count.
            val imageSpan = ImageSpan(
                context, R.mipmap.icon6,
                ImageSpan.ALIGN_BASELINE
            );

               // The span covers only index 0. For example, virtualPv 125 gives "  125", where the
               // icon replaces the first space and the second stays as a gap before the digits.
               spannableString.setSpan(
                    imageSpan,
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            helper.itemView?.findViewById<TextView>(R.id.tv_item_recomend_read_num)?.setText(spannableString)


            helper.itemView?.findViewById<TextView>(R.id.tv_item_recomend_company)?.setText(item?.author)
        }
    }
}
