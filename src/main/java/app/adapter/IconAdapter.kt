/*
 * Binds icon items, each with a title and an image from IconBean, and sends whole-row clicks to
 * the adapter's item click listener.
 */
package app.adapter

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.index.bean.IconBean
import com.drabetro.zett.utils.LanguageUtils

class IconAdapter : BaseQuickAdapter<IconBean, BaseViewHolder>(R.layout.item_icon) {
    /**
     * The language is read once, when the adapter is built, so a later language change does not
     * reach this instance.
     */
    private val token = LanguageUtils.getCurrentLanguage()

    override fun convert(holder: BaseViewHolder, item: IconBean) {
        holder.setText(R.id.icon_title, if (token == LanguageUtils.CHINESE_TAG) item.title else item.title)
        holder.getView<ImageView>(R.id.icon)
            .load(if (token == LanguageUtils.CHINESE_TAG) item.image else item.image)

        // The position is looked up when the click happens, so it stays right after items move.
        holder.itemView.setOnClickListener { getOnItemClickListener()?.onItemClick(this, it, getItemPosition(item)) }
    }
}
