/*
 * Renders share options, each with an icon from the drawable id in item.res and a text label. The
 * res argument can swap the layout, but any layout passed must contain iv_share_show and
 * tv_share_text.
 */
package com.drabetro.zett.index.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.index.bean.ShareFuncBean

class ShareFuncAdapter(list: MutableList<ShareFuncBean>, res:Int = R.layout.adapter_share_func_layout) :
    BaseQuickAdapter<ShareFuncBean, BaseViewHolder>(res, list) {

    override fun convert(holder: BaseViewHolder, item: ShareFuncBean) {
        holder.setImageResource(
            R.id.iv_share_show,
            item.res
        ).setText(R.id.tv_share_text, item.text)
    }
}
