package com.drabetro.zett.base

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.widget.AdapterDefView

/**
 * A quick adapter whose empty view is the app's default view ([AdapterDefView]), made on first use
 * from the attached RecyclerView's context.
 */
abstract class BaseDefQuickAdapter<T, VH : BaseViewHolder>(
    @LayoutRes layoutResId: Int,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(layoutResId, data) {

    private val mDefView: AdapterDefView by lazy {
        // recyclerView is read here, so call getDefView only after the adapter is attached.
        // setEmptyView runs once, on first access.
        AdapterDefView(recyclerView.context).also { setEmptyView(it) }
    }

    fun getDefView(): AdapterDefView = mDefView
}
