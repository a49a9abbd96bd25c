/*
 * Shows banner entries in a list: each row loads the entry's image with Coil into its ImageView,
 * shows the title and an optional hot tag, and opens the entry's link through the deep-linking
 * helper when tapped. Nothing is cached between rows.
 */
package com.drabetro.zett.index.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.deepLinking.DeepLinkingUtils
import com.drabetro.zett.index.bean.BannerBean
import com.drabetro.zett.utils.LanguageManager

class XBFuncAdapter :
    BaseQuickAdapter<BannerBean, BaseViewHolder>(R.layout.adapter_banner_index_layout) {

    /**
     * Read once when the adapter is built, so a later language change does not update this
     * instance.
     */
    val language: String = LanguageManager.getLanguage()

    override fun convert(holder: BaseViewHolder, item: BannerBean) {
        val ivBanner = holder.itemView.findViewById<ImageView>(R.id.iv_banner)!!
        val tvBannerTitle = holder.itemView.findViewById<TextView>(R.id.tv_banner_title)!!
        val tvBannerHotTag = holder.itemView.findViewById<TextView>(R.id.tv_banner_hot_tag)!!
        val imgUrl: String = item.image
        val viewContext = ivBanner.context
        val imageLoader = Coil.imageLoader(viewContext)
        val builder = ImageRequest.Builder(viewContext)
            .data(imgUrl)
            .target(ivBanner)
        // Placeholder and error use the same drawable, so a slow load and a failed load look the
        // same.
        builder.placeholder(R.drawable.img_place_holder_banner)
        builder.error(R.drawable.img_place_holder_banner)
        imageLoader.enqueue(builder.build())
        tvBannerTitle.text = item.title
        tvBannerHotTag.text = item.subscript
        // GONE rather than INVISIBLE, so a null or empty subscript leaves no gap where the tag
        // would be.
        tvBannerHotTag.visibility = if (TextUtils.isEmpty(item.subscript)) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { view: View? ->
            DeepLinkingUtils.showDeepLinking(
                context,
                item.link
            )
        }
    }

}
