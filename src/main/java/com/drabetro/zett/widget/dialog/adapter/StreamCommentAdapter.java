/*
 * Grid adapter for the dialog's image picker: each BulletBean's image is loaded into the row's
 * image view with Glide, and the dialog reads getData() by position to send the tapped image.
 */
package com.drabetro.zett.widget.dialog.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.R;
import com.drabetro.zett.bean.BulletBean;

public class StreamCommentAdapter extends BaseQuickAdapter<BulletBean, BaseViewHolder> {
    public StreamCommentAdapter() {
        super(R.layout.adapter_stream_comment_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, BulletBean item) {
        Glide.with(getContext()).load(item.getImage())
                .into((ImageView) holder.getView(R.id.image));
    }
}
