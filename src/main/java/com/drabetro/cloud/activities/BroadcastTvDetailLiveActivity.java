package com.drabetro.cloud.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.TvLivesEntity;
import com.drabetro.zett.R;

/**
 * A TV channel's live stream (the "tvLiveItem" extra), with its name.
 */
public class BroadcastTvDetailLiveActivity extends BaseActivity {
    private TvLivesEntity.TvLiveItem tvLiveItem;
    private VideoView videoView;

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_activity_frame;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This is null if the extra is missing, and the later steps check for that.
        tvLiveItem = (TvLivesEntity.TvLiveItem) getIntent().getSerializableExtra("tvLiveItem");
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.cloud_title)).setText(tvLiveItem == null ? "" : tvLiveItem.getName());
        videoView = new VideoView(this);
        ((FrameLayout) findView(R.id.cloud_frame)).addView(videoView);
    }

    @Override
    protected void afterViewInit() {
        // Without a channel or its video URL nothing plays, and only the title shows.
        if (tvLiveItem != null && tvLiveItem.getVideo() != null) {
            videoView.setVideoURI(Uri.parse(tvLiveItem.getVideo()));
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Playback stops before teardown so the stream does not keep running after the screen
        // closes.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
