/*
 * Shows the About screen: a title bar in the theme color, an HTML introduction from the cached
 * splash data shown in a WebView, and a button that checks for updates. Taps on the app icon are
 * counted in clickCount, and any other handled click resets that count. This lets repeated icon
 * taps switch the WebView engine or turn on debug logging. The update check turns dotted version
 * names into integers and opens an update dialog when an update is forced or the installed version
 * is older than the required or current one.
 */
package com.drabetro.cloud.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.CmsCloudApplication;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.cloud.entities.UpdateAppEntity;
import com.drabetro.cloud.utils.LogUtils;
import com.drabetro.cloud.webview.X5WebConfig;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;

public class AboutActivity extends BaseActivity {

    private TextView backButton;
    private TextView titleCenterView;
    private WebView aboutWebView;
    private RelativeLayout titleLayout;
    private TextView appNameView;
    private ProgressBar loadingProgress;
    /**
     * Counts consecutive taps on the app icon; it is reset to zero by every other click handled in
     * onClick.
     */
    private int clickCount;
    private SplashStartEntity splashStartEntity;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tx_indicatorright:
                clickCount = 0;
                finishActi(this, 1);
                break;
            case R.id.check_update:
                clickCount = 0;
                checkUpdate();
                break;
            case R.id.ic_launcher:
                // Repeated taps on the icon: 3 switches to X5 WebView, 5 back to the native one, 7 enables debug logging
                clickCount++;
                // Counting carries on past 7 with no further effect. Each setting is changed in
                // memory and also stored through XmlUtils under its key.
                if (clickCount == 7) {
                    CmsCloudApplication.DEBUG_LOG = true;
                    XmlUtils.getInstance(this).saveKey("DEBUG_LOG", CmsCloudApplication.DEBUG_LOG);
                    CTMediaCloudRequest.getInstance().setLogEnable(true);
                    LogUtils.log("BuildInfo", "build time: 2017-11-23 13:34, build git branch: v1.6.3_custom_russian");
                }
                if (clickCount == 3) {
                    ToastUtils.show(this, "切换到X5WebView");
                    X5WebConfig.getInstance().setUsingX5WebView(true);
                    XmlUtils.getInstance(this).saveKey("isUsingX5WebView", true);
                }
                if (clickCount == 5) {
                    ToastUtils.show(this, "切换到原生WebView");
                    X5WebConfig.getInstance().setUsingX5WebView(false);
                    XmlUtils.getInstance(this).saveKey("isUsingX5WebView", false);
                }

                break;
            case R.id.about_privacy:
                clickCount = 0;
                startActi(PrivacyActivity.class);
                AnimationUtil.setAcitiityAnimation(activity, 0);
                break;
            default:
                clickCount = 0;
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_about;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initView and afterViewInit read the about section of this entity without a null check,
        // so it must be loaded here first.
        splashStartEntity = AppData.getInstance().getSplashStartEntity(activity);
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backButton = (TextView) findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        titleCenterView = (TextView) findView(R.id.tx_indicatorcentra);
        titleCenterView.setText(R.string.about);
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);
        aboutWebView = (WebView) findView(R.id.about_webview);
        findView(R.id.about_privacy).setOnClickListener(this);
        // The privacy entry is set to GONE on both branches, so its click handler is never reached
        // from this screen.
        if (StringUtils.isEmpty(splashStartEntity.getAbout().getPrivacy())) {
            findView(R.id.about_privacy).setVisibility(View.GONE);
        } else {
            findView(R.id.about_privacy).setVisibility(View.GONE);
        }
        appNameView = (TextView) findView(R.id.about_app);
        loadingProgress = (ProgressBar) findView(R.id.about_loading_progress);
        findView(R.id.check_update).setOnClickListener(this);
        findView(R.id.ic_launcher).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        appNameView.setText(AppUtil.getAppCodeName(activity));
        aboutWebView.setInitialScale(110);
        aboutWebView.clearCache(true);
        ActivityUtils.setWebViewSetting(aboutWebView);
        // Keeps links inside this WebView, shows the progress bar while a page loads and hides it
        // when loading ends.
        aboutWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // If the shared WebView settings have image loading turned off, it is turned on
                // once the page finishes, so images load after the text.
                if (!aboutWebView.getSettings().getLoadsImagesAutomatically()) {
                    aboutWebView.getSettings().setLoadsImagesAutomatically(true);
                }
                loadingProgress.setVisibility(View.GONE);
            }
        });
        // The introduction is an HTML string, not a URL. A null base URL gives relative links no
        // origin.
        aboutWebView.loadDataWithBaseURL(null, splashStartEntity.getAbout().getIntroduction(), "text/html", "UTF-8", null);
    }

    private void checkUpdate() {
        UpdateAppEntity appEntity = AppData.getInstance().getUpdateAppEntity(this);
        if (appEntity == null) {
            ToastUtils.show(this, getResources().getString(R.string.noneedupdate));
        } else {
            String appversion = AppUtil.getAppCodeName(activity);
            // Dots are removed before parsing, e.g. "2.1.0" becomes 210. A version name with
            // anything other than digits and dots throws NumberFormatException.
            int packnumcode = Integer.valueOf(appversion.replace(".", ""));
            int minCode = Integer.valueOf(appEntity.getMinversion().replace(".", ""));
            int appVersion = Integer.valueOf(appEntity.getAppversion().replace(".", ""));

            boolean upToDate = true;
            // A forced flag always prompts. Otherwise, with installed 210, minimum 200 and latest
            // 215, the first test fails but 210 < 215, so the dialog opens. Only when installed is
            // at least the latest does the "no update needed" toast appear.
            if (appEntity.getForce() == 1) {
                upToDate = false;
            } else {
                if (packnumcode < minCode) {
                    upToDate = false;
                } else {
                    if (packnumcode < appVersion) {
                        upToDate = false;
                    }
                }
            }

            if (upToDate) {
                ToastUtils.show(this, getResources().getString(
                        R.string.noneedupdate));
            } else {
                ActivityUtils.createUpdateDialog(this);
            }
        }
    }
}
