/*
 * Hosts a LinkFragment that shows a web page or HTML passed in the launching Intent, under a
 * themed title bar. initData reads the extras, initView binds the bar, and afterViewInit builds
 * the fragment from those extras and registers this activity as its share and reload listener. The
 * right indicator and the hardware back key step back through the fragment's web history before
 * they finish the activity, while the close button finishes at once. The fragment drives the share
 * icon through onShareInfo and the close button through refresh.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.ShareEntity;
import com.drabetro.cloud.fragments.LinkFragment;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

public class LinkActivity extends BaseFragmentActivity implements LinkFragment.ReloadListener,LinkFragment.ShareInfoListener{

	private TextView titleView, closeTextView, rightIndicatorView;
	private RelativeLayout titleLayout;
	private ImageView leftIndicatorView;
	private String url, html, title;
	private FragmentManager fragmentManager;
	private LinkFragment linkFragment;
	/**
	 * shareVisible starts true, so the share icon shows when there is no Intent. countIntegral
	 * stays false in that case, but an Intent without the extra gives true.
	 */
	private boolean countIntegral,shareVisible = true;
	private int appId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The right indicator is the back button. It goes back one web page when the fragment's
		// WebView has history and finishes the activity otherwise.
		case R.id.tx_indicatorright:
			if (linkFragment != null && linkFragment.getWebView() != null && linkFragment.getWebView().canGoBackPage()) {
				// The share indicator is hidden when going back. It shows again only when the
				// fragment calls onShareInfo with true.
				leftIndicatorView.setVisibility(View.INVISIBLE);
				linkFragment.getWebView().goBackPage();
			} else {
				finishActi(this, 1);
			}
			break;
		case R.id.iv_indicatorleft:
				// forwardToFragment does nothing until showLinkFragment has created the fragment.
				forwardToFragment();
			break;
		case R.id.close_text:
			finishActi(this, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_link;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("url");
			html = intent.getStringExtra("html");
			title = intent.getStringExtra("title");
			// The extra key is spelled 'isCountIntegarl', and showLinkFragment forwards the value
			// under that same key. When the extras are absent, appid falls back to 3 and
			// isShareVisi falls back to true.
			countIntegral = intent.getBooleanExtra("isCountIntegarl", true);
			appId = intent.getIntExtra("appid", 3);
			shareVisible = intent.getBooleanExtra("isShareVisi",true);
		}
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	protected void initView() {

		titleLayout = (RelativeLayout)findView(R.id.title_layout);
		titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
		rightIndicatorView = (TextView) findView(R.id.tx_indicatorright);
		leftIndicatorView = (ImageView) findView(R.id.iv_indicatorleft);
		leftIndicatorView.setVisibility(shareVisible ? View.VISIBLE : View.INVISIBLE);
		leftIndicatorView.setOnClickListener(this);
		closeTextView = (TextView) findView(R.id.close_text);
		// The close button stays hidden until refresh finds web history to return to.
		closeTextView.setVisibility(View.GONE);
		closeTextView.setOnClickListener(this);
		rightIndicatorView.setOnClickListener(this);
		titleView = (TextView) findView(R.id.tx_indicatorcentra);
		titleView.setText(title);

		BgTool.setTextBgIcon(this, rightIndicatorView,
				R.string.txicon_top_back_48);

	}

	@Override
	protected void afterViewInit() {
		// showLinkFragment is what assigns linkFragment, so the two listener calls must come after
		// it or they would run on null.
		showLinkFragment();
		
		linkFragment.setShareListener(this);
		linkFragment.setChangeViewByLink(this);

	}
	
	@Override
	public void refresh() {
		// The fragment calls this back. With web history the close button appears and the title
		// narrows from 12 to 8 ems to make room for it. Without history the close button is
		// removed again.
		if (linkFragment != null && linkFragment.getWebView() != null
				&& linkFragment.getWebView().canGoBackPage()) {
			closeTextView.setVisibility(View.VISIBLE);
			titleView.setEms(8);
		} else {
			closeTextView.setVisibility(View.GONE);
			titleView.setEms(12);
		}
	}

	private void showLinkFragment() {
		linkFragment = new LinkFragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		args.putString("html", html);
		args.putBoolean("isCountIntegarl", countIntegral);
		args.putInt("appid", appId);
		linkFragment.setArguments(args);
		FragmentTransaction fragmentTransantion = fragmentManager
				.beginTransaction();
		// replace swaps out any fragment already in content_fragment, and commit schedules the
		// change rather than applying it at once.
		fragmentTransantion.replace(R.id.content_fragment, linkFragment)
				.commit();
	}

	public void forwardToFragment(){
		if (linkFragment != null) {
			linkFragment.refresh();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the right indicator. The event is consumed only when the WebView can go back;
		// otherwise default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && linkFragment != null
				&& linkFragment.getWebView() != null
				&& linkFragment.getWebView().canGoBackPage()) {
			leftIndicatorView.setVisibility(View.INVISIBLE);
			linkFragment.getWebView().goBackPage();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After teardown, asks the fragment to reload its WebView if one is still attached.
		if (linkFragment != null && linkFragment.getWebView() != null) {
			linkFragment.reloadWebView();
		}
	}

	@Override
	public void onShareInfo(boolean isVisible, ShareEntity entity) {
		// INVISIBLE is used rather than GONE, so the title bar keeps the icon's space either way.
		if (isVisible) {
			leftIndicatorView.setVisibility(View.VISIBLE);
		} else {
			leftIndicatorView.setVisibility(View.INVISIBLE);
		}
	}

}
