/*
 * Shows each IconBean as a function tile with its title and an image loaded from item.image, and
 * hands taps on the whole row to DeepLinkingUtils with the item's url.
 */
package com.drabetro.zett.index.adapter

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.deepLinking.DeepLinkingUtils
import com.drabetro.zett.index.bean.IconBean
import com.drabetro.zett.utils.LanguageManager

class FuncAdapter() :
    BaseQuickAdapter<IconBean, BaseViewHolder>(R.layout.adapter_home_func_layout) {

    val language: String = LanguageManager.getLanguage()

    override fun convert(holder: BaseViewHolder, item: IconBean) {
        holder.setText(R.id.tv_func, item.title)
        val iv = holder.getView<ImageView>(R.id.iv_func)

        //设置图标
        iv.load(item.image)

        // The listener is replaced on every bind, so a recycled view opens the url of the item it
        // now shows.
        holder.itemView.setOnClickListener {
            DeepLinkingUtils.showDeepLinking(context, item.url)
        }
    }

}
