package com.drabetro.zett.utils;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * The home banner's pages: each image address loaded with Glide.
 */
public class GlideImageLoader extends BannerImageAdapter<String> {

    public GlideImageLoader(List<String> images) {
        super(images);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        // Glide.with(view) ties the load to the page's lifecycle. Loading into a reused ImageView
        // replaces its earlier request.
        Glide.with(holder.itemView).load(url).into(holder.imageView);
    }
}
