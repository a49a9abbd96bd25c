/*
 * Feeds the banner widget with BannerBean pages, inflating adapter_banner_index_layout and binding
 * it through view binding. Each page loads its image with one banner placeholder for both loading
 * and error, shows its title and subscript tag, and opens item.link through DeepLinkingUtils on
 * tap.
 */
package com.drabetro.zett.index.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.drabetro.zett.R
import com.drabetro.zett.databinding.AdapterBannerIndexLayoutBinding
import com.drabetro.zett.deepLinking.DeepLinkingUtils
import com.drabetro.zett.index.bean.BannerBean
import com.youth.banner.adapter.BannerAdapter

class XBBannerAdapter(mData: MutableList<BannerBean>?) :
    BannerAdapter<BannerBean, XBBannerAdapter.BannerViewHolder>(mData) {

    /**
     * Refers to the same list handed to the base class, so setList empties and refills it in place
     * before calling setDatas. When mData was null, clear and addAll are skipped and setDatas
     * receives null.
     */
    var bannerListList = mData
    fun setList(list: List<BannerBean>) {
        bannerListList?.clear()
        bannerListList?.addAll(list)
        setDatas(bannerListList)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_banner_index_layout, parent, false)
        )
    }

    override fun onBindView(holder: BannerViewHolder, item: BannerBean, position: Int, size: Int) {
        holder.binding.ivBanner.load(item.image) {
            placeholder(R.drawable.img_place_holder_banner)
            error(R.drawable.img_place_holder_banner)
        }
        holder.binding.tvBannerTitle.text = item.title
        holder.binding.tvBannerHotTag.text = item.subscript
        // TextUtils.isEmpty treats null and "" alike, so the hot tag is hidden whenever subscript
        // is missing or blank-length.
        holder.binding.tvBannerHotTag.isVisible = !TextUtils.isEmpty(item.subscript)
        holder.itemView.setOnClickListener {
            DeepLinkingUtils.showDeepLinking(holder.itemView.context, item.link)
        }
    }

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = AdapterBannerIndexLayoutBinding.bind(itemView)
    }
}
