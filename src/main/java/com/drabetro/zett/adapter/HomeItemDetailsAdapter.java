package com.drabetro.zett.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.R;
import com.drabetro.zett.bean.DetailsWebNewsBean;
import com.drabetro.zett.utils.PicassoUtil;

import java.util.List;

/**
 * Content related to a details page: image, title and source of each item.
 */
public class HomeItemDetailsAdapter extends BaseQuickAdapter<DetailsWebNewsBean.ResultBean.ItemsBean, BaseViewHolder> {

    /**
     * Reuses the recommended-news row layout, so the view ids set below are that layout's ids.
     */
    public HomeItemDetailsAdapter(List<DetailsWebNewsBean.ResultBean.ItemsBean> data) {
        super(R.layout.item_recomend_news, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DetailsWebNewsBean.ResultBean.ItemsBean item) {
        holder.setText(R.id.tv_item_recomend_title, item.getTitle())
                .setText(R.id.tv_item_recomend_company, item.getAuthor());
        // The item's image is loaded into the row's image view, with icon_1000 passed as the
        // default image.
        PicassoUtil.setPiscassoLoadImage(getContext(), item.getImage(), R.mipmap.icon_1000, holder.getView(R.id.iv_item_recomend));
    }
}
