/*
 * Binds a question-and-answer ResBean into one row of a multi-type list under the QA view type, so
 * the host adapter sends matching items here. Each bind fills one of two layouts in the same item
 * view: a vertical card when switchMode is true, a horizontal row otherwise. It then hides the
 * container it did not fill. isSearch is fixed at construction and shows the highlights label
 * while hiding the answer label. editable and switchMode are read on every bind, so changing them
 * affects only rows bound afterward.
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

class QaProvider(val isSearch: Boolean = false) : BaseItemProvider<ResBean>() {
    override val itemViewType: Int = ResType.QA.ordinal
    override val layoutId: Int = R.layout.adapter_fall_qa
    var editable = false//是否显示选择框
    var switchMode = true

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ResBean) {
        helper.setGone(R.id.tv_highlights, !isSearch);
        if (switchMode) {
            // A sub-title with text is shown in place of the title; a null or empty sub-title
            // falls back to the title.
            if (item.data.subTitle.isNullOrEmpty()) {
                helper.setText(R.id.tv_title_vertical, item.data.title)
            } else {
                helper.setText(R.id.tv_title_vertical, item.data.subTitle)
            }
            helper.setText(R.id.tv_time_vertical, context.getString(R.string.answer))
                .setGone(R.id.tv_time_vertical, isSearch)
                .setGone(R.id.iv_select_vertical, !editable)
                .setImageResource(
                    R.id.iv_select_vertical,
                    if (item.select) R.drawable.index_answer_selected_icon else R.drawable.index_answer_unselected_icon
                )
            // The name view is hidden explicitly because rows are recycled and would otherwise
            // keep a previous item's author name.
            if (item.data.mediaAccount == null) {
                helper.setGone(R.id.tv_name_vertical, true)
            } else {
                helper.setVisible(R.id.tv_name_vertical, true)
                    .setText(R.id.tv_name_vertical, item.data.mediaAccount?.name)
            }

            val imageView = helper.getView<ImageView>(R.id.iv_cover_vertical)
            // The view is resized only when an image URL exists. With none, loadWithPlace still
            // runs and the view keeps its current size.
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
                .setText(R.id.tv_time_horizontal, context.getString(R.string.answer))
                .setVisible(R.id.tv_time_horizontal, true)
            val imageView = helper.getView<ImageView>(R.id.iv_cover_horizontal)
            if (!item.data.image.isNullOrEmpty()) {
                imageView.adjustSize(item.data.coverWidth, item.data.coverHeight)
            }
            imageView.loadWithPlace(item.data.image)
        }
        helper.setGone(R.id.cl_vertical, !switchMode)
        helper.setGone(R.id.cl_horizontal, switchMode)
    }
}
