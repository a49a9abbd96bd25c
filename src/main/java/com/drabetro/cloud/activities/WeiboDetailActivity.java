/*
 * Shows the full text passed in the "text" extra. The page closes when the back button or anywhere
 * on the layout is tapped, or when PhotoViewPager reports direction 0 through onDirect.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.PhotoViewPager;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

public class WeiboDetailActivity extends BaseActivity implements PhotoViewPager.DirectListener {

	private String text;

	private Intent intent;

	private TextView detailText;
	// 返回键
	private TextView backButton;
	// 布局
	private FrameLayout detailLayout;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.photo_back_top:
		// A tap anywhere on the page closes it, the same as the back button.
		case R.id.weibo_detail_layout:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.weibo_details;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		intent = getIntent();
		text = intent.getStringExtra("text");
	}

	@Override
	protected void initView() {
		detailText = (TextView) findView(R.id.weibo_detail_tv);
		backButton = (TextView) findView(R.id.photo_back_top);
		detailLayout = (FrameLayout) findView(R.id.weibo_detail_layout);
		BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_44,
				R.color.color_ffffff);
		backButton.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
	}

	@Override
	protected void afterViewInit() {
		// 设置一个微博话题正文
		detailText.setText(text);

	}

	@Override
	public void onDirect(int direct) {
		// Only direction 0 closes the page; other values are ignored.
		switch (direct) {
		case 0:
			finish();
			break;
		}
	}
}
