/*
 * Shows one content item fetched by id from ApiManager as HTML in a CmsWebView under a themed
 * title bar. initView finds the web view, afterViewInit attaches clients that drive the progress
 * bar, and the API callback loads the returned HTML into it. The back key and the title back
 * button both step back through web history first and close the screen only when there is none.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.TwoWeiEntity;
import com.drabetro.cloud.webview.CmsWebChromeClient;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

public class WeChatActivity extends BaseActivity {

	private RelativeLayout titleLayout;
	private TextView backView;
	private TextView titleView;
	private ProgressBar progressBar;
	Intent intent;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed; other keys go to the default handling.
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canNavigateBack()) {
				webView.navigateBack();
			} else {
				finishActi(this, 1);
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tx_indicatorright:
				if (webView.canNavigateBack()) {
					webView.navigateBack();
				} else {
					finishActi(this, 1);
				}
				break;
		}
	}

	private CmsWebView webView;

	@Override
	protected int getLayoutId() {
		return R.layout.twowei_wechat_detail;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		intent = getIntent();
		// When the extra is absent the content id is 0.
		int contentid = intent.getIntExtra("contentid", 0);
		ApiManager.getInstance().loadTwoWeiContent(this, contentid, new ApiCallbacks.TwoWeiContentCallback() {

			@Override
			public void onFailure(String errorSr) {}

			@Override
			public void onSuccess(TwoWeiEntity twoWeiEntity) {
				// onSuccess relies on webView having been set in initView before the callback
				// runs; failures are ignored here.
				webView.loadHtmlWithBaseUrl("liangwei", twoWeiEntity.getContent(), "text/html", "UTF-8", "liangwei");
			}
		});
	}

	@Override
	protected void initView() {
		titleLayout = (RelativeLayout) findView(R.id.title_layout);
		titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
		backView = (TextView) findView(R.id.tx_indicatorright);
		backView.setOnClickListener(this);
		titleView = (TextView) findView(R.id.tx_indicatorcentra);
		titleView.setText(getResources().getString(R.string.wechat_title));
		BgTool.setTextBgIcon(this, backView, R.string.txicon_top_back_48);
		webView = (CmsWebView) findView(R.id.twowei_webview);
		progressBar = (ProgressBar) findView(R.id.wechat_loading_progress);
	}

	@Override
	protected void afterViewInit() {
		// Both clients get the progress bar so page loading can be shown.
		webView.setWebViewClient(new CmsWebViewClient(this, null, progressBar));
		webView.setWebChromeClient(new CmsWebChromeClient(this, null, progressBar, webView));
	}

	@Override
	protected void onDestroy() {
		// The web view is paused and destroyed before the activity's own teardown.
		webView.pauseWebView();
		webView.destroyWebView();
		super.onDestroy();
	}
}
