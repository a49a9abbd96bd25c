/*
 * Plays a live video full screen from a URL and title passed in the Intent. afterViewInit starts
 * playback, hides the zoom and lock controls, and posts an EventBus notice that names this class
 * as playing. updateVideoState maps lifecycle steps onto the player: 0 resumes, 1 pauses and 2
 * releases. onResume, onPause and onDestroy call it, and so do both exit paths, so release can run
 * twice when the user leaves with back.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.VideoDetailView;
import com.drabetro.common.EBVideoPlayStatusEntity;
import com.drabetro.zett.R;

import de.greenrobot.event.EventBus;

public class LiveVideoPalyActivity extends BaseActivity{
	private VideoDetailView videoView;
	private String title,url;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_videoback) {
			updateVideoState(2);
			finishActi(this, 1);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_livevideoplay;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
	}

	@Override
	protected void initView() {
		videoView = (VideoDetailView) findView(R.id.live_videoplayview);
		
	}

	@Override
	protected void afterViewInit() {
		videoView.enterFullscreen();
		videoView.loadUrl(url, title,this);
		findView(R.id.viewzoom).setVisibility(View.INVISIBLE);
		findView(R.id.ib_lock_button).setVisibility(View.INVISIBLE);
		EventBus.getDefault().post(new EBVideoPlayStatusEntity(getClass().getName(), true));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Releases the player and finishes, then still passes the key on to the default
			// handler.
			updateVideoState(2);
			finishActi(this, 1);
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 处理视频播放状态
	 * @param status
	 */
	public void updateVideoState(int status) {

		// Does nothing before initView has set videoView, and ignores any status other than 0, 1
		// or 2.
		if (videoView != null) {
			if (status == 0) {
				videoView.onResume();
			} else if (status == 1) {
				videoView.onPause();
			} else if (status == 2) {
				videoView.release();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateVideoState(0);
	}

	@Override
	protected void onPause() {
		// The player pauses before super.onPause, and in onDestroy it is released before
		// super.onDestroy.
		updateVideoState(1);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		updateVideoState(2);
		super.onDestroy();
	}
	
}
