/*
 * Supplies the load-more footer for the quick adapter: one root layout, adapter_load_more, from
 * which the loading, complete, fail and end child views are looked up by id. The end view can show
 * custom text from loadMoreEndText.
 */
package com.drabetro.zett.index.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R

class MyLoadMoreView : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        return parent.getItemView(R.layout.adapter_load_more)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView<View>(R.id.load_more_load_end_view).apply {
            // The !! throws a NullPointerException here if the end view has no tv_load_more_end
            // child.
            val tvLoadMoreEnd = findViewById<TextView>(R.id.tv_load_more_end)!!
            // An empty loadMoreEndText leaves the layout's own text in place, so the property has
            // to be set before the end view is requested for it to show.
            if (loadMoreEndText.isNotEmpty()){
                tvLoadMoreEnd.text = loadMoreEndText
            }
        }
    }

    var loadMoreEndText:String = ""

}
