/*
 * Banner adapter in which each page is a list of icons, and each page is rendered as its own
 * 4-column grid RecyclerView backed by a new FuncAdapter.
 */
package com.drabetro.zett.index.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabetro.zett.R
import com.drabetro.zett.index.bean.IconBean
import com.youth.banner.adapter.BannerAdapter

class BannerFuncAdapter(var iconListList: MutableList<List<IconBean>>?) :
        BannerAdapter<List<IconBean>, BannerFuncAdapter.BannerViewHolder>(iconListList) {

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvFunc: RecyclerView = itemView.findViewById(R.id.rvFunc)!!
    }


    /**
     * A fresh FuncAdapter and GridLayoutManager are created on every bind, so a recycled holder
     * never keeps the previous page's icons.
     */
    override fun onBindView(holder: BannerViewHolder, data: List<IconBean>, position: Int, size: Int) {
        val adapter=FuncAdapter()
        holder.rvFunc.layoutManager=GridLayoutManager(holder.rvFunc.context, 4)
        holder.rvFunc.adapter=adapter
        adapter.setList(data)
    }

    /**
     * Replaces the contents in place and hands that same list to setDatas; if the constructor list
     * was null, nothing is copied and setDatas receives null.
     */
    fun setList(list: List<List<IconBean>>) {
        iconListList?.clear()
        iconListList?.addAll(list)
        setDatas(iconListList)
    }


    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_banner_func_layout, parent, false)
        return BannerViewHolder(view)
    }
}
