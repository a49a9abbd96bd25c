package com.drabetro.cloud.activities;

import com.drabetro.cloud.views.NewsDetailBottomViewNew;
import com.drabetro.zett.R;

/**
 * Bottom bar listener that sends praise, reload and comment taps back to the owning activity.
 */
class NewsDetailBottomListener extends NewsDetailBottomViewNew.BottomViewListener {
	final DetailNewsAudioFourActivity owner;

	NewsDetailBottomListener(DetailNewsAudioFourActivity owner, NewsDetailBottomViewNew bottomView) {
		// Qualified super call, needed because BottomViewListener is an inner class of the bottom
		// view.
		bottomView.super();
		this.owner=owner;
	}

	@Override
	public void onPraise() {
		owner.findView(R.id.newsdetail_bottom_operation_zan).setSelected(true);
		super.onPraise();
	}
	@Override
	public void onReload() {
		owner.loadData();
	}
	@Override
	public void onComments() {
		owner.loadComments();
	}
}
