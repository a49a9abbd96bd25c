/*
 * Shows gallery pictures as square tiles, two per screen width, each with a title and a
 * Picasso-loaded thumbnail. Tapping a tile opens ImagesActivity with the picture's content id and
 * its praise and collection flags as extras.
 */
package com.drabetro.zett.adapter

import android.content.Intent
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.activity.ImagesActivity
import com.drabetro.zett.bean.ContentGalleryBean
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

class ImagePicAdapter (data: List<ContentGalleryBean.ResultBean.PicItemsBean>) :
    BaseQuickAdapter<ContentGalleryBean.ResultBean.PicItemsBean, BaseViewHolder>(R.layout.item_iv_pic, data.toMutableList()) {
    override fun convert(helper: BaseViewHolder, item: ContentGalleryBean.ResultBean.PicItemsBean) {
        helper.setText(R.id.tv_pic,item.picTitle)
        val layout =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Width and height are both (screen width − 35dp) / 2, giving a square tile. For example,
        // a 1080px screen at density 3 gives (1080 − 105) / 2 = 487px, because integer division
        // drops the half.
        layout.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(35f)) / 2
        layout.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(35f)) / 2
        helper.itemView.findViewById<RoundedImageView>(R.id.iv_pic).layoutParams = layout
        // A null thumb skips loading. The placeholder shows while loading, and a separate error
        // image shows on failure.
        if (item.thumb != null) {
            Picasso.get()
                .load(item.thumb)
                .placeholder(R.mipmap.icon_1000)
                .error(R.mipmap.icon66)
                .into(helper.itemView.findViewById<RoundedImageView>(R.id.iv_pic))
        }
        // The listener is replaced on every bind and captures the item bound at that time, so a
        // recycled view opens the right picture.
        helper.itemView.setOnClickListener { _ ->
            val intent = Intent(context, ImagesActivity::class.java)
            intent.putExtra("contentId", item.cid)
            intent.putExtra("isDigg", item.isDigg)
            intent.putExtra("isCollection", item.isCollection)
            context.startActivity(intent)
        }
    }

}
