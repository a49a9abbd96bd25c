/*
 * Shows an audio news item in a web view and keeps it playing where it left off. initData reads
 * the NewItem and playback position from the intent, initView wires the views, and afterViewInit
 * binds the bottom bar and calls loadData. When content arrives, initWebView loads it, and once
 * the page has finished or reached full progress, continuePlayback asks the page to resume at the
 * saved second. Scrolling switches between fullscreen and a visible toolbar. Pausing posts an
 * ongoing notification with id 34, which resume and destroy cancel; comment counts reload on
 * resume and after request 500.
 */
package com.drabetro.cloud.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.drabetro.cloud.manager.CommentApi;
import com.drabetro.cloud.manager.NewsActionHelper;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.FileUtils;
import com.drabetro.cloud.jssdk.JsBridge;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.views.ArticleWebView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.NewsDetailBottomViewNew;
import com.drabetro.cloud.webview.CmsWebChromeClient;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import java.io.File;

public class DetailNewsAudioFourActivity extends BaseActivity implements CmsWebView.ScrollListener {

	private ArticleWebView webView;

	private LinearLayout mainLayout;

	private LoadingView loadingView;

	private View topTaskbar;

	private RelativeLayout topToolbar;
	private ImageView headBackView, shareView;

	private NewsDetailBottomViewNew bottomView;

	/**
	 * Content type passed to the bottom bar; at 4 the operation row is hidden, comment counts are
	 * updated and the pause notification is posted.
	 */
	private int contentType = 4;

	/**
	 * Playback position from the intent; continuePlayback divides it by 1000, so 65000 becomes
	 * continuePlay(65), and 0 skips resuming.
	 */
	private int currentPosition;

	/**
	 * File chooser callback used below Lollipop; request 123 hands it the picked file, and a
	 * non-OK result hands it null before clearing it.
	 */
	private ValueCallback<Uri> filePathCallback;

	/**
	 * Array-based file chooser callback used from Lollipop on, resolved by request 123 or released
	 * with null on a non-OK result.
	 */
	private ValueCallback<Uri[]> filePathCallbackLollipop;

	private NewItem newItem;
	private NotificationManager notificationManager;

	private NewsDetailEntity newsDetail;

	private OpenCmsClient cmsClient;

	@Override
	protected int getLayoutId() {
		return R.layout.aty_detail_audio_four;
	}

	@Override
	protected void initData(Bundle savedInstance) {
		if (getIntent() == null) {
			finishActi(this, 1);
		} else {
			newItem = (NewItem) getIntent().getSerializableExtra("newItem");
			if (newItem == null) {
				finishActi(this, 1);
			} else {
				// Extras cannot be null here because newItem was just read from them and is
				// non-null.
				currentPosition = getIntent().getExtras().getInt("currentPosition", 0);
				 ActivityUtils.setStatusBarTransparent(activity);
			}
		}
	}

	@Override
	protected void initView() {
		mainLayout = (LinearLayout) findView(R.id.audio_four_main);
		// Starts fullscreen; onScrolled switches this flag as the user scrolls.
		mainLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		topTaskbar = findView(R.id.top_taskbar);
		topToolbar = (RelativeLayout) findView(R.id.top_toolbar);
		headBackView = (ImageView) findView(R.id.head_back_iv);
		shareView = (ImageView) findView(R.id.head_share_iv);

		headBackView.setOnClickListener(this);
		shareView.setOnClickListener(this);

		bottomView = (NewsDetailBottomViewNew) findView(R.id.newsdetail_bottom_layout);
		loadingView = (LoadingView) findView(R.id.loading_view);
		loadingView.setFailedClickListener(new LoadingView.FailedClickListener() {
			@Override
			public void onRetry() {
				loadData();
			}
		});
		webView = (ArticleWebView) findView(R.id.audio_webview);
		webView.setOnScrollChangeListener(this);
		// From KitKat the spacer is sized to the status bar height so content sits below a
		// transparent status bar; older versions drop it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			int width = ScreenUtils.getScreenWidth(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ActivityUtils.getStatusBarHeight(this));
			topTaskbar.setLayoutParams(layoutParams);
		} else {
			topTaskbar.setVisibility(View.GONE);
		}

	}

	@Override
	protected void afterViewInit() {
		bottomView.initData(contentType, newItem);
		initBottomListener();
		loadData();
	}


	final void loadData() {
		// Both the retry button and the bottom bar's reload call this, so the guard stops a second
		// request while one is showing as loading.
		if (loadingView.isLoading()) {
			return;
		}
		loadingView.startLoading();
		// Kept so onDestroy can cancel the request before the callback reaches destroyed views.
		cmsClient = CTMediaCloudRequest.getInstance().requestAudioContentData(newItem.getContentid(), newItem.getSiteid(), NewsDetailEntity.class,
				new CmsSubscriber<NewsDetailEntity>(this) {

					@Override
					public void onSuccess(NewsDetailEntity data) {
						showContent(data);
					}

					@Override
					public void onFailure(String error) {
						loadingView.loadFailed();
					}

					public void showContent(NewsDetailEntity data) {
						newsDetail = data;
						// Empty only when both the inline content and the content URL are empty;
						// either one alone is enough to build the web view.
						if (data == null || (StringUtils.isEmpty(data.getContent())&& StringUtils.isEmpty(data.getContent_url()))) {
							loadingView.loadEmpty();
						} else {
							loadingView.loadSuccess();
							initWebView();
						}
					}

				});

	}

	@SuppressLint("JavascriptInterface")
	private void initWebView() {
		JsBridge jssdk = new JsBridge(this, webView);
		NewsWebViewClient webViewClient = new NewsWebViewClient(this, jssdk, null);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new NewsWebChromeClient(activity, null, webView));
		webView.setOnTouchListener(this);
		int target = Build.VERSION.SDK_INT;
		// From API 17 only methods marked @JavascriptInterface are reachable, so the page can call
		// MediaClient.isClient().
		if (target >= 17) {
			webView.addJavascriptInterface(this, "MediaClient");
		}
		// A content URL takes priority; otherwise the inline HTML is loaded with the resource URL
		// as its base.
		if (!StringUtils.isEmpty(newsDetail.getContent_url())) {
			webView.loadUrl(newsDetail.getContent_url());
			bottomView.bindWebView(webView, newsDetail, findViewById(R.id.audio_four_main));
		} else {
			webView.loadHtml(newsDetail.getResource_url(), newsDetail.getContent());
			bottomView.bindWebView(webView, newsDetail, findViewById(R.id.audio_four_main));
		}
		// Shows loading again until NewsWebChromeClient reports progress 100 and calls
		// loadSuccess.
		loadingView.startLoading();
		ActivityUtils.getIntegarl(activity, "SYS_READ");
		// A poster id of 0 means the item has no poster to fetch.
		if (newItem.getPoster_id() != 0) {
			ActivityUtils.getPoster(this, newItem.getPoster_id(), false);
		}
		if (contentType == 4) {
			bottomView.setOperationVisible(false);
		}
	}


	/**
	 * Lets page scripts detect that they run inside the app.
	 */
	@JavascriptInterface
	public boolean isClient() {
		return true;
	}

	public class NewsWebViewClient extends CmsWebViewClient {

		public NewsWebViewClient(Context context, JsBridge jsbridge, ProgressBar progressBar) {
			super(context, jsbridge, progressBar);
		}

		@Override
		public boolean shouldOverrideUrlLoading(CmsWebView webView, String url) {
			// After the base class handles the URL, returning true keeps the web view from
			// navigating, and the link is routed through handleLink.
			super.shouldOverrideUrlLoading(webView, url);
			handleLink(url);
			return true;
		}

		@Override
		public void onPageFinished(CmsWebView view, String url) {
			super.onPageFinished(view, url);
			// Playback setup runs here and also at progress 100, so it can run twice for one load.
			continuePlayback(view);

		}
	}

	public class NewsWebChromeClient extends CmsWebChromeClient {

		public NewsWebChromeClient(Activity activity, ProgressBar progressBar, CmsWebView webView) {
			super(activity, progressBar, webView);
		}

		@Override
		public void onProgressChanged(CmsWebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (newProgress >= 100) {
				continuePlayback(view);
				loadingView.loadSuccess();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled by request code; any other result releases pending
		// file chooser callbacks.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 123:
					// The picked content URI is turned into a file path, then into a file URI for
					// the chooser callback.
					String filePath = FileUtils.getPath(activity, data.getData());
					Uri uri = Uri.fromFile(new File(filePath));
					if (uri != null) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							Uri[] results = new Uri[]{uri};
							filePathCallbackLollipop.onReceiveValue(results);
						} else {
							filePathCallback.onReceiveValue(uri);
						}
					}
					filePathCallback = null;
					break;
				// Request 500 returns from a comment screen, so comments are reloaded to refresh
				// the count.
				case 500:
					if (contentType == 4) {
						loadComments();
					}
					break;
			}
		} else {
			if (filePathCallback != null) {
				filePathCallback.onReceiveValue(null);
				filePathCallback = null;
			}
			if (filePathCallbackLollipop != null) {
				filePathCallbackLollipop.onReceiveValue(null);
				filePathCallbackLollipop = null;
			}
		}
	}

	@Override
	public void onScrolled(View scrollView, int x, int y, int oldX, int oldY) {
		// A growing scroll offset shows the toolbar and leaves fullscreen, keeping the spacer's
		// space as INVISIBLE; any other change hides both and returns to fullscreen.
		if (y > oldY) {
			// 向下
			// 显示导航栏
			mainLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			topToolbar.setVisibility(View.VISIBLE);
			topTaskbar.setVisibility(View.INVISIBLE);
		} else {
			mainLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
			// 向上
			// 隐藏导航栏
			topToolbar.setVisibility(View.GONE);
			topTaskbar.setVisibility(View.GONE);
		}
	}

	/**
	 * Re-binds the page through NewsActionHelper on every load, then seeks the page's player to
	 * the saved position in seconds.
	 */
	private void continuePlayback(CmsWebView view) {
		NewsActionHelper.setupWebView(activity, newItem, view, bottomView);
		if (currentPosition > 0) {
			view.loadUrl("javascript:continuePlay(" + currentPosition / 1000 + ")");
		}

	}

	private void handleLink(String url) {
		// handleUrl reports an action type: 1 shares, 2 opens comment input, 3 praises and 4 shows
		// comments; other types do nothing.
		if (newItem != null)
			NewsActionHelper.handleUrl(activity, newItem, url, new NewsActionHelper.NewsActionListener() {
				@Override
				public void onAction(int type, String content_id) {
					switch (type) {
						case 1:
							bottomView.share();
							break;
						case 2:
							bottomView.showCommentInput();
							break;
						case 3:
							bottomView.praise();
							break;
						case 4:
							bottomView.showComments();
							break;
					}
				}
			});
	}

	//bottom重要的点击事件在这里

	private void initBottomListener() {
		// The listener forwards praise, reload and comment events from the bottom bar back to this
		// activity.
		NewsDetailBottomViewNew.BottomViewListener newsDetailBottomViewListener = new NewsDetailBottomListener(this, bottomView);
		bottomView.setNewsDetailBottomViewListener(newsDetailBottomViewListener);
	}

	/**
	 * 加载评论
	 */
	public void loadComments() {

		// Requests the first page of 15 comments, only when the bottom bar allows comments.
		if (bottomView.isCommentEnabled()) {
			String content_id = "" + newItem.getContentid();

			CommentApi.loadComments(activity, false, bottomView.getTopicId(), content_id, 1, 15, newItem.getAppid(), new CommentApi.CommentLoadCallback() {
				@Override
				public void onSuccess(boolean isFirst, TopicLoadResp mLoadResp) {
					// The result is dropped when ActivityUtils.isCanComment returns false, so the
					// count stays unchanged.
					if (!ActivityUtils.isCanComment(activity)) {
						return;
					}
					if (mLoadResp != null) {
						if (contentType == 4) {
							bottomView.setCommentNums(mLoadResp.cmt_sum);
						}
					}
				}

				@Override
				public void onFailure(String error) {
				}
			});
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_back_iv://返回
				finishActi(this, 1);
				break;
			case R.id.newsdetail_top_commentnum://评论
				bottomView.showComments();
				break;
			case R.id.three_newsdetail_top_more:
			case R.id.head_share_iv://分享
				bottomView.share();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the content request, then tears down the web view, then removes the
		// notification.
		cancelApiRequest(cmsClient);
		if (webView != null) {
			webView.onDestroy();
		}
		cancelNotification();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen posts the notification so playback can be reopened from the status
		// bar.
		showNotification();
	}

	@Override
	protected void onResume() {
		super.onResume();
		cancelNotification();
		// Refreshes the comment count each time the screen returns.
		loadComments();
	}

	private void cancelNotification() {
		if (notificationManager != null) {
			// Id 34 matches showNotification; clearing the field makes further cancels do nothing
			// until the next post.
			notificationManager.cancel(34);
			notificationManager = null;
		}
	}

	private void showNotification() {
		// Posts only when an item exists and either appid is 5 or contentType is 4; appid 3 with
		// contentType 2 would return here.
		if (newItem == null || (newItem.getAppid() != 5 && contentType != 4)) {
			return;
		}
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(newItem.getTitle())
				.setTicker(newItem.getTitle());
		Intent intent = new Intent(this, DetailNewsAudioFourActivity.class);
		// SINGLE_TOP reuses the instance already on top instead of stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// FLAG_UPDATE_CURRENT with request code 3 replaces the extras of an existing matching
		// pending intent.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(contentIntent);
		Notification notification = mBuilder.build();
		// Marks the notification as ongoing so it stays until cancelNotification removes it.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.notify(34, notification);
	}
}
