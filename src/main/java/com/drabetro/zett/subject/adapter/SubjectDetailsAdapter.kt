/*
 * Renders a subject's modules as a vertical list. Each row holds a title, a nested RecyclerView
 * and a "more" view, and item.style picks the nested layout manager and adapter. Styles 1 and 2
 * use FallAdapter, in a linear list or a two-column staggered grid. Style 3 uses
 * SubjectTimeAdapter on the content in reversed order. Every style shows at most four entries
 * until the more view is tapped, which appends the rest and hides it. A tap on any nested entry
 * goes through handleFallClick, which turns the entry's type string into a ResType and opens the
 * matching screen.
 */
package com.drabetro.zett.subject.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.app.ResType
import com.drabetro.zett.deepLinking.DeepLinkingUtils
import com.drabetro.zett.index.adapter.fall.FallAdapter
import com.drabetro.zett.index.bean.Module
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.ui.NewsDetailActivity
import com.drabetro.zett.ktx.runByLogin
import com.drabetro.zett.module.webview.ui.BridgeWebViewActivity
import com.drabetro.zett.subject.ui.SubjectDetailsActivity
import com.drabetro.zett.utils.DensityUtils
import com.drabetro.zett.utils.TToast
import com.drabetro.zett.video.ui.VideoDetailsActivity

class SubjectDetailsAdapter : BaseQuickAdapter<Module, BaseViewHolder>(R.layout.adapter_subject_detail_layout) {
    private var itemHeight = 0
    /**
     * Holders are recycled, so each style branch sets the margins, layout manager, adapter and
     * more-view visibility again instead of relying on what the view had before.
     */
    override fun convert(holder: BaseViewHolder, item: Module) {
        holder.setText(R.id.subject_datail_item_title, item.title)
        val recyclerView = holder.getView<RecyclerView>(R.id.subject_datail_item_recycler)
        // The nested list grows when "more" appends rows, so fixed size is off. Nested scrolling
        // is disabled so the outer list handles flings.
        recyclerView.setHasFixedSize(false)
        recyclerView.setNestedScrollingEnabled(false)
        val more = holder.getView<TextView>(R.id.subject_datail_item_more)
        // A style other than 1, 2 or 3 leaves the nested list with whatever layout manager and
        // adapter its recycled view last had.
        when (item.style) {
            1 -> {
                // The cast requires the nested RecyclerView's parent to be a LinearLayout, or it
                // throws ClassCastException. The params are changed in place: 15dp left margin and
                // 3dp right margin.
                val params1 = recyclerView.getLayoutParams() as LinearLayout.LayoutParams
                params1.setMargins(DensityUtils.dip2px(15f), 0, DensityUtils.dip2px(3f), 0)
                recyclerView.setLayoutParams(params1)
                recyclerView.setLayoutManager(object : LinearLayoutManager(recyclerView.context) {
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        super.onLayoutCompleted(state)
                    }

                    // Returning false stops the nested list from scrolling on its own, so vertical
                    // drags are left to the outer list.
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                })
                val adapter = FallAdapter()
                // The handler reads adapter.data[i] at click time, so rows appended by "more" map
                // to the right entry.
                adapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter1: BaseQuickAdapter<*, *>, view: View, i: Int) {
                        handleFallClick(adapter.data[i])
                    }
                })
                val resBeans = item.contentList
                if (resBeans != null) {
                    // Example: with 7 entries, the first 4 are set and "more" is shown. A tap
                    // appends entries 4 to 6 and hides "more". With 4 or fewer entries, all are
                    // shown and "more" is hidden. With a null contentList, the list stays empty
                    // and the visibility of "more" is left as it was.
                    if (resBeans.size > 4) {
                        adapter.setList(resBeans.subList(0, 4))
                        more.visibility = View.VISIBLE
                        more.setOnClickListener {
                            adapter.addData(resBeans.subList(4, resBeans.size))
                            adapter.notifyDataSetChanged()
                            more.visibility = View.GONE
                        }
                    } else {
                        adapter.setList(resBeans)
                        more.visibility = View.GONE
                    }
                }
                recyclerView.adapter = adapter
            }
            2 -> {
                val params = recyclerView.getLayoutParams() as LinearLayout.LayoutParams
                params.setMargins(DensityUtils.dip2px(15f), 0, DensityUtils.dip2px(3f), 0)
                recyclerView.setLayoutParams(params)
                // The staggered grid has two vertical spans and follows the same four-then-rest
                // rule as style 1.
                recyclerView.setLayoutManager(object : StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL) {
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        super.onLayoutCompleted(state)
                    }

                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                })
                val adapter_two = FallAdapter()
                adapter_two.switch(false)
                adapter_two.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter1: BaseQuickAdapter<*, *>, view: View, i: Int) {
                        handleFallClick(adapter_two.data[i])
                    }
                })
                val resBeans_two = item.contentList
                if (resBeans_two != null) {
                    if (resBeans_two.size > 4) {
                        adapter_two.setList(resBeans_two.subList(0, 4))
                        more.visibility = View.VISIBLE
                        more.setOnClickListener {
                            adapter_two.addData(resBeans_two.subList(4, resBeans_two.size))
                            adapter_two.notifyDataSetChanged()
                            more.visibility = View.GONE
                        }
                    } else {
                        adapter_two.setList(resBeans_two)
                        more.visibility = View.GONE
                    }
                }
                recyclerView.adapter = adapter_two
            }
            3 -> {
                val params2 = recyclerView.getLayoutParams() as LinearLayout.LayoutParams
                // Zero margins let the timeline use the row's full width, unlike styles 1 and 2.
                params2.setMargins(0, 0, 0, 0)
                recyclerView.setLayoutParams(params2)
                recyclerView.setLayoutManager(object : LinearLayoutManager(recyclerView.context) {
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        super.onLayoutCompleted(state)
                    }

                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                })
                val adapter_time = SubjectTimeAdapter()
                adapter_time.setOnItemClickListener { adapter, view, i -> handleFallClick(adapter_time.data[i]) }
                val resBeans_time = item.contentList

                //时间线默认升序排列，需要改为降序，并且分页展示规则为：先展示前4条，展开后显示剩余全部
                if (resBeans_time != null) {
                    // reversed() builds a new list and leaves contentList unchanged. The first
                    // four shown are the last four of the original order.
                    val new_resBeans_time = resBeans_time.reversed()
                    if (new_resBeans_time.size > 4) {
                        adapter_time.setList(new_resBeans_time.subList(0, 4))
                        more.visibility = View.VISIBLE
                        more.setOnClickListener {
                            // SubjectTimeAdapter draws each row's connector from its position and
                            // data.size. Detaching and reattaching therefore rebinds every row
                            // against the new size. Example: with 6 entries, row 3 was the last
                            // row and had a 6dp line. After 2 rows are added, it must be drawn as
                            // a middle row.
                            recyclerView.adapter = null
                            adapter_time.addData(new_resBeans_time.subList(4, new_resBeans_time.size))
                            adapter_time.notifyDataSetChanged()
                            more.visibility = View.GONE
                            recyclerView.adapter = adapter_time
                        }
                    } else {
                        adapter_time.setList(new_resBeans_time)
                        more.visibility = View.GONE
                    }
                }
                recyclerView.adapter = adapter_time
            }
        }
    }

    /**
     * Maps the entry's type name to a ResType and opens the matching screen. ARTICLE passes the
     * numeric id. VIDEO and STREAM pass both the type and the id. SUBJECT passes the id as a
     * string. ResType values without a branch do nothing.
     */
    private fun handleFallClick(resBean: ResBean) {
        try {
            // valueOf throws IllegalArgumentException for a name that is not in ResType, and the
            // catch below handles it.
            val type = ResType.valueOf(resBean.type)
            when (type) {
                ResType.ARTICLE -> NewsDetailActivity.open(context, resBean.id)
                ResType.VIDEO -> VideoDetailsActivity.open(context, resBean.type, resBean.id)
                ResType.STREAM -> VideoDetailsActivity.open(context, resBean.type, resBean.id)
                ResType.SUBJECT -> SubjectDetailsActivity.open(context, resBean.id.toString())
                ResType.H5 -> DeepLinkingUtils.showDeepLinkingForH5(context, resBean.data.link, resBean)
                // QA and QUIZ open BridgeWebViewActivity with a page key and the id as a string,
                // wrapped in runByLogin.
                ResType.QA -> context.runByLogin {
                    BridgeWebViewActivity.open(context, "url_qa_detail", null, false, resBean.id.toString())
                }

                ResType.QUIZ -> context.runByLogin {
                    BridgeWebViewActivity.open(
                        context, "url_quiz_detail", null, false, resBean.id.toString()

                    )
                }

                else -> {}
            }
        } catch (e: Exception) {
            // Any exception, including an unknown type name, shows the index_fall_click text
            // followed by the raw type string.
            TToast.showToast(context.getString(R.string.index_fall_click) + resBean.type)
        }
    }
}
