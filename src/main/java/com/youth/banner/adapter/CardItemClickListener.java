package com.youth.banner.adapter;

import android.view.View;

import com.drabetro.zett.index.bean.ResDetail;
import com.drabetro.zett.subject.ui.SubjectDetailsActivity;
import com.drabetro.zett.video.ui.VideoDetailsActivity;

/**
 * Merged click lambda of the card adapters: kind 1 opens a stream card (LiveCardAdapter), kinds 2
 * and 3 open a special topic (BlurCardAdapter, ResDetailAdapter).
 */
public final class CardItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final ResDetail item;

    public CardItemClickListener(int kind, Object adapter, ResDetail item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 1 opens the video screen; every other kind, not just 2 and 3, opens the topic
        // screen.
        if (kind == 1) {
            VideoDetailsActivity.open(view.getContext(), "STREAM", item.getId());
        } else {
            // The topic screen takes the id as a string.
            SubjectDetailsActivity.open(view.getContext(), String.valueOf(item.getId()));
        }
    }
}
