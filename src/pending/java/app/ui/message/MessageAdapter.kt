/*
 * Binds message rows in a list adapter whose type, fixed at construction, decides how every item
 * is read: 0 treats items as system messages with a round fixed logo, and any other value treats
 * them as user messages about comments with a loaded avatar. Both branches cast without checking,
 * so the data list must hold only the matching bean class, or binding throws ClassCastException.
 */
package app.ui.message

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseRecyclerAdapter
import com.drabetro.zett.mine.bean.SystemMessageBean
import com.drabetro.zett.mine.bean.UserMessageBean
import image.transform.CircleTransform
import module.AdapterModule

class MessageAdapter(layoutResId: Int, val type: Int, data: ArrayList<Any>?) :
    BaseRecyclerAdapter<Any>(layoutResId, data), AdapterModule {

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (type) {
            0 -> {
                val bean = item as SystemMessageBean
                holder.setText(R.id.tv_title, bean.title)
                    .setText(R.id.tv_desc, bean.data)
                    .setText(R.id.tv_time, bean.createdAt)
                holder.getView<ImageView>(R.id.iv_icon).load(R.drawable.message_logo) {
                    transformations(CircleTransform())
                }
            }

            else -> {
                val bean = item as UserMessageBean
                // Unknown codes map to 0, and then tv_operate_name is not set, so a recycled row
                // keeps its earlier text.
                val operateRes = when (bean.operate) {
                    "COMMENT_LIKE" -> R.string.message_list_like
                    "COMMENT_REPLY" -> R.string.message_list_reply
                    else -> 0
                }
                holder.setText(R.id.tv_name, bean.data.author.name)
                    .setText(R.id.tv_comment_time, bean.createdAt)
                    .setText(R.id.tv_comment_desc, bean.data.message)
                    .setText(R.id.tv_bottom, bean.data.resInfo.data.subTitle)
                if (operateRes != 0) {
                    holder.setText(R.id.tv_operate_name, context.getString(operateRes))
                }
                holder.getView<ImageView>(R.id.iv_avatar).load(bean.data.author.avatar) {
                    transformations(CircleTransform())
                    // If the avatar fails to load, the row falls back to message_logo, set
                    // straight through the holder.
                    listener(onError = { _, _ ->
                        holder.setImageResource(R.id.iv_avatar, R.drawable.message_logo)
                    })
                }
            }
        }
    }
}
