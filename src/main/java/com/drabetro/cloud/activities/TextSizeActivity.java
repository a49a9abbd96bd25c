/*
 * Offers four article text sizes and marks the current choice by showing a single check image,
 * storing the choice as an int from 0 (small) to 3 (largest) under the XmlUtils key "textSize".
 * afterViewInit restores the stored value, and each option tap calls applyTextSize, which updates
 * the marks and saves the new value straight away.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.XmlUtils;

public class TextSizeActivity extends BaseActivity {

	private XmlUtils xmlUtils;

	private LinearLayout testSizeLayout;
	private RelativeLayout titleLayout;
	private TextView backView;
	private TextView titleText;
	private ImageView bigerImage;
	private ImageView bigImage;
	private ImageView middleImage;
	private ImageView smallImage;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textsize_biger_layout:// 超大
			applyTextSize(3);
			break;
		case R.id.textsize_big_layout:// 大号
			applyTextSize(2);
			break;
		case R.id.textsize_middle_layout:// 中号
			applyTextSize(1);
			break;
		case R.id.textsize_small_layout:// 小号
			applyTextSize(0);
			break;
		case R.id.tx_indicatorright:
			finishActi(this, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_textsize;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		xmlUtils = XmlUtils.getInstance(this);
	}

	@Override
	protected void initView() {
		testSizeLayout = (LinearLayout) findView(R.id.ll_testsize);
		testSizeLayout.setOnTouchListener(this);
		titleLayout = (RelativeLayout) findView(R.id.title_layout);
		titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
		backView = (TextView) findView(R.id.tx_indicatorright);
		backView.setOnClickListener(this);
		BgTool.setTextBgIcon(this, backView, R.string.txicon_top_back_48);
		titleText = (TextView) findView(R.id.tx_indicatorcentra);
		titleText.setText(R.string.article_textsize);
		bigerImage = (ImageView) findView(R.id.textsize_biger);
		findView(R.id.textsize_biger_layout).setOnClickListener(this);
		bigImage = (ImageView) findView(R.id.textsize_big);
		findView(R.id.textsize_big_layout).setOnClickListener(this);
		middleImage = (ImageView) findView(R.id.textsize_middle);
		findView(R.id.textsize_middle_layout).setOnClickListener(this);
		smallImage = (ImageView) findView(R.id.textsize_small);
		findView(R.id.textsize_small_layout).setOnClickListener(this);
	}

	@Override
	protected void afterViewInit() {
		// With nothing stored yet the default is 2, so the "big" option is marked and that value
		// is written back at once.
		applyTextSize(xmlUtils.getKeyIntValue("textSize", 2));
	}

	/**
	 * All four marks are hidden first so exactly one is shown for 0–3; any other value leaves all
	 * of them hidden but is still saved.
	 */
	private void applyTextSize(int textSize) {
		bigerImage.setVisibility(View.GONE);
		bigImage.setVisibility(View.GONE);
		middleImage.setVisibility(View.GONE);
		smallImage.setVisibility(View.GONE);
		switch (textSize) {
		case 0:
			smallImage.setVisibility(View.VISIBLE);
			break;
		case 1:
			middleImage.setVisibility(View.VISIBLE);
			break;
		case 2:
			bigImage.setVisibility(View.VISIBLE);
			break;
		case 3:
			bigerImage.setVisibility(View.VISIBLE);
			break;
		}
		xmlUtils.saveKey("textSize", textSize);
	}
}
