/*
 * Binds the avatar picker grid. Each cell shows a selection mark when its item is selected, and
 * the first cell is kept for the camera.
 */
package com.drabetro.zett.mine.adapter

import android.widget.ImageView
import coil.load
import coil.transform.CircleCropTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.mine.bean.AvatarBean

class SelectAvatarAdapter: BaseQuickAdapter<AvatarBean, BaseViewHolder>(R.layout.adapter_select_avatar_layout) {
    override fun convert(holder: BaseViewHolder, item: AvatarBean) {
        holder.setGone(R.id.iv_selected_avatar, !item.isSelect)
        // 第一项为拍照入口
        if(holder.layoutPosition == 0){
            val imageView = holder.getView<ImageView>(R.id.iv_avatar)
            imageView.load(R.drawable.ic_camera_photo)
        }else{
            val imageView = holder.getView<ImageView>(R.id.iv_avatar)
            imageView.load(item.avatar) {
                transformations(CircleCropTransformation())
            }
        }
    }
}
