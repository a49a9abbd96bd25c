package com.drabetro.zett.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.R;
import com.drabetro.zett.bean.HomeContentBean;
import com.drabetro.zett.utils.PicassoUtil;

import java.util.List;

/**
 * A home row of channels scrolled sideways: each channel's icon and name.
 */
public class HomeScrollAdapter extends BaseQuickAdapter<HomeContentBean.ResultBean.PagesBean.ItemsBean, BaseViewHolder> {

    /**
     * Each item is one channel of the sideways row, inflated from item_home_scroll.
     */
    public HomeScrollAdapter(List<HomeContentBean.ResultBean.PagesBean.ItemsBean> data) {
        super(R.layout.item_home_scroll, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeContentBean.ResultBean.PagesBean.ItemsBean item) {
        holder.setText(R.id.tv_scroll_name, item.getChannelName());
        // default_cover is passed as the default image for the channel icon.
        PicassoUtil.setPiscassoLoadImage(getContext(), item.getIcon(), R.mipmap.default_cover, holder.getView(R.id.iv_scroll_icon));
    }
}
