/*
 * Binds a subject ResBean into one list row for the SUBJECT view type using adapter_fall_subject.
 * It chooses a vertical card or a horizontal row from switchMode and hides the other container at
 * the end. Unlike the QA and quiz binders, it sets no answer label. The vertical card shows the
 * selection icon in edit mode and hides the author name when there is no media account. isSearch
 * is fixed per instance and only controls the highlights label.
 */
package com.drabetro.zett.index.adapter.fall

import android.annotation.SuppressLint
import android.widget.ImageView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.app.ResType
import com.drabetro.zett.index.bean.ResBean

import com.drabetro.zett.ktx.loadWithPlace
import com.drabetro.zett.ktx.adjustSize

class SubjectProvider(val isSearch: Boolean = false) : BaseItemProvider<ResBean>() {
    override val itemViewType: Int = ResType.SUBJECT.ordinal
    override val layoutId: Int = R.layout.adapter_fall_subject
    var editable = false//是否显示选择框
    var switchMode = true

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ResBean) {
        helper.setGone(R.id.tv_highlights, !isSearch);
        if (switchMode) {
            // A non-empty sub-title is shown in place of the title.
            if (item.data.subTitle.isNullOrEmpty()) {
                helper.setText(R.id.tv_title_vertical, item.data.title)
            } else {
                helper.setText(R.id.tv_title_vertical, item.data.subTitle)
            }

            // The selection icon is shown only when editable is true, and its image is reset from
            // item.select on each bind.
            helper.setGone(R.id.iv_select_vertical, !editable)
                .setImageResource(
                    R.id.iv_select_vertical,
                    if (item.select) R.drawable.index_answer_selected_icon else R.drawable.index_answer_unselected_icon
                )
            if (item.data.mediaAccount == null) {
                helper.setGone(R.id.tv_name_vertical, true)
            } else {
                helper.setVisible(R.id.tv_name_vertical, true)
                    .setText(R.id.tv_name_vertical, item.data.mediaAccount?.name)
            }

            val imageView = helper.getView<ImageView>(R.id.iv_cover_vertical)
            if (!item.data.image.isNullOrEmpty()) {
                imageView.adjustSize(item.data.coverWidth, item.data.coverHeight)
            }
            imageView.loadWithPlace(item.data.image)

        } else {
            if (item.data.subTitle.isNullOrEmpty()) {
                helper.setText(R.id.tv_title_horizontal, item.data.title)
            } else {
                helper.setText(R.id.tv_title_horizontal, item.data.subTitle)
            }
            helper.setText(R.id.tv_name_horizontal, item.data.mediaAccount?.name)
            val imageView = helper.getView<ImageView>(R.id.iv_cover_horizontal)
            // The cover size is adjusted only when an image URL is present; loadWithPlace runs
            // either way.
            if (!item.data.image.isNullOrEmpty()) {
                imageView.adjustSize(item.data.coverWidth, item.data.coverHeight)
            }
            imageView.loadWithPlace(item.data.image)
        }
        // Exactly one container stays visible: switchMode true keeps cl_vertical.
        helper.setGone(R.id.cl_vertical, !switchMode)
        helper.setGone(R.id.cl_horizontal, switchMode)
    }
}
