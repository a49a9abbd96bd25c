/*
 * Binds collection list pages into the adapter_home_wz6 row layout through BaseQuickAdapter, with
 * LoadMoreModule mixed in for load-more paging.
 */
package com.drabetro.zett.adapter;

import androidx.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.R;
import com.drabetro.zett.bean.CollectionListBean;
import com.drabetro.zett.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CollectionListAdapter extends BaseQuickAdapter<CollectionListBean.ResultBean.PagesBean, BaseViewHolder> implements LoadMoreModule {
    public CollectionListAdapter(@Nullable List<CollectionListBean.ResultBean.PagesBean> data) {
        super(R.layout.adapter_home_wz6, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionListBean.ResultBean.PagesBean item) {

        TextView tvBiaoQian = (TextView) helper.getView(R.id.tv_biaoqian);
        // TextUtils.isEmpty treats null and the empty string alike, so the tag label is GONE in
        // both cases and visible otherwise; setting both branches matters because row views are
        // reused.
        if (TextUtils.isEmpty(item.getDesc())) {
            tvBiaoQian.setVisibility(View.GONE);
        } else {
            tvBiaoQian.setVisibility(View.VISIBLE);
        }
        // The title is parsed as HTML so markup in it renders as styled text, while author and
        // description are set as plain strings.
        helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle()))
                .setText(R.id.tv_leixing, item.getAuthor())
                .setText(R.id.tv_biaoqian, item.getDesc());

        RoundedImageView rivImg = (RoundedImageView) helper.getView(R.id.riv_img);

        // The cover image loads through PicassoUtil, with R.mipmap.default_cover passed as the
        // default image.
        PicassoUtil.setPiscassoLoadImage(getContext(), item.getImage(), R.mipmap.default_cover, rivImg);

    }
}
