/*
 * Opens a content item passed as a serialized NewItem under "entity" and displays it in a
 * LinkFragment. Items whose content id is "0" or starts with "#", or whose app id is 8, 12 or 13,
 * are turned directly into a NewsDetailEntity from the item's own fields. Other items are fetched
 * by loadDetail according to app id and arrive through onSuccess or onFailure. The back key and
 * the back button first step back through the fragment's WebView history, and the fragment's
 * refresh callback shows or hides the close button. onDestroy cancels the stored request handles.
 */
package com.drabetro.cloud.activities;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppConfig;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.database.ReadedItemDao;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.fragments.LinkFragment;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.loopj.android.http.RequestHandle;

/**
 * 点击内容的详情页
 */
public class DetailLinkItemActivity extends BaseFragmentActivity implements
        ApiCallbacks.NewsDetailCallback, LinkFragment.ReloadListener {
    private RelativeLayout titleLayout;
    private TextView backButton, titleText, closeText;
    private ImageView shareButton;
    private RelativeLayout contentLayout;
    private ImageView loadImage;
    private TextView loadText;
    private ProgressBar loadProgress;
    private boolean loading;
    private LinkFragment linkFragment;
    private ApiManager loader;
    private String title;
    private NewItem newItem = null;
    /**
     * Set only when the logged-in account has a member id; otherwise loadSpecialDetail receives
     * null.
     */
    private String memberId;
    /**
     * Assigned only when the item has a non-empty title, and read only by showTitle.
     */
    private int appId;

    /**
     * Kept so onDestroy can cancel whichever detail request was started.
     */
    private RequestHandle sourceRequest;
    private RequestHandle linkRequest;
    private RequestHandle specialRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_link;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        AccountEntity account = AccountUtils
                .getAccountEntity(this);
        if (account != null && !StringUtils.isEmpty(account.getMemberid())) {
            memberId = account.getMemberid();
        }
        loader = ApiManager.getInstance();

        newItem = (NewItem) this.getIntent().getSerializableExtra("entity");
        // A missing item or content id finishes the activity, but setup still runs; afterViewInit
        // tests the same condition and stops there.
        if (newItem == null || StringUtils.isEmpty(newItem.getContentid())) {
            finishActi(this, 1);
        }
        if (newItem == null || StringUtils.isEmpty(newItem.getTitle())) {
            title = "";
        } else {
            title = newItem.getTitle();
            this.appId = newItem.getAppid();
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void initView() {
        titleLayout = findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backButton = findView(R.id.tx_indicatorright);
        closeText = findView(R.id.close_text);
        closeText.setVisibility(View.GONE);
        closeText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        titleText = findView(R.id.tx_indicatorcentra);
        titleText.setText("");
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);

        shareButton = findView(R.id.iv_indicatorleft);
        shareButton.setImageResource(R.drawable.ic_share);
        shareButton.setOnClickListener(this);

        contentLayout = findView(R.id.news_content_BigImageView);
        contentLayout.setOnClickListener(this);
        contentLayout.setOnTouchListener(this);
        loadImage = findView(R.id.add_load_image);
        loadText = findView(R.id.add_load_text);
        loadProgress = findView(R.id.add_load_progress);
    }

    @Override
    protected void afterViewInit() {
        if (newItem == null || StringUtils.isEmpty(newItem.getContentid())) {
            return;
        }
        // A statistics event is sent for every item except content id "0", ids starting with "#",
        // and app id 10.
        if (!"0".equals(newItem.getContentid())
                && !newItem.getContentid().startsWith("#")
                && newItem.getAppid() != 10) {
            ApiManager.getInstance().sendStatistics(this, newItem.getContentid(), newItem.getAppid(),
                    AppConfig.TJs[3]);
        }

        // These items need no detail request: the detail is assembled from the NewItem fields and
        // shown at once.
        if ("0".equals(newItem.getContentid()) || newItem.getAppid() == 8
                || newItem.getAppid() == 12 || newItem.getAppid() == 13
                || newItem.getContentid().startsWith("#")) {
            showTitle(title);
            NewsDetailEntity detailEntity = new NewsDetailEntity();
            detailEntity.setUrl(newItem.getUrl());
            detailEntity.setTitle(newItem.getTitle());
            // For app 8 the share link swaps the query flag, e.g. "...?client=1" becomes
            // "...?client=0"; a null url stays null.
            if (newItem.getAppid() == 8) {
                detailEntity
                        .setShare_url(newItem.getUrl() == null ? null : newItem
                                .getUrl().replace("?client=1", "?client=0"));
            } else {
                detailEntity.setShare_url(newItem.getUrl());
            }
            detailEntity.setShare_image(newItem.getThumb());
            detailEntity.setSummary(newItem.getSummary());
            detailEntity.setPoster_id(newItem.getPoster_id());
            showDetail(detailEntity);

        } else {
            loadDetail();
        }
    }

    private void loadDetail() {
        // The item is recorded as read before the request is sent, whether or not the request
        // later succeeds.
        ReadedItemDao.saveReadItem(this, newItem.getContentid());
        loading = true;
        showLoadState(R.drawable.loading, R.string.loading);
        // Each supported app id goes to its own detail API with this activity as callback. App 8
        // sends nothing, and any id not listed closes the screen.
        switch (newItem.getAppid()) {
            case 3:
                sourceRequest = ApiManager.getInstance().loadSourceDetail(this, newItem.getContentid(),
                        newItem.getSiteid(), this);
                break;

            case 8:
                break;

            case 10:// 专题
                specialRequest = ApiManager.getInstance().loadSpecialDetail(this,
                        newItem.getContentid(), newItem.getSiteid(), memberId,
                        this);
                break;

            case 11:// 连接
                linkRequest = ApiManager.getInstance().loadLinkDetail(this, newItem.getContentid(), this);
                break;
            default:
                finishActi(this, 1);
                break;
        }
    }

    /**
     * 返回键的操作（webview是否还可以返回）
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the web view has history, the back key goes back a page instead of leaving the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && linkFragment != null
                && linkFragment.getWebView() != null
                && linkFragment.getWebView().canGoBack()) {
            linkFragment.getWebView().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                if (linkFragment != null && linkFragment.getWebView() != null
                        && linkFragment.getWebView().canGoBack()) {
                    linkFragment.getWebView().goBack();
                } else {
                    this.finishActi(this, 1);
                }
                break;
            case R.id.iv_indicatorleft:
                if (linkFragment != null) {
                    linkFragment.updateBottomView();
                }
                break;

            case R.id.news_content_BigImageView:
                // Retries only when no request is running and the item is not content id "0" or
                // app 8. Because onSuccess leaves loading true, taps after a success do nothing.
                if (!loading && !newItem.getContentid().equals("0")
                        && newItem.getAppid() != 8) {
                    loadDetail();
                }
                break;

            case R.id.close_text:
                this.finishActi(this, 1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three handles are passed for cancellation, including any whose request was never
        // started.
        if (linkFragment != null && linkFragment.getWebView() != null) {
            linkFragment.reloadWebView();
        }
        cancleApiRequest(this, sourceRequest);
        cancleApiRequest(this, linkRequest);
        cancleApiRequest(this, specialRequest);
    }

    @Override
    public void refresh() {
        // When the web view can go back, the close button appears and the title narrows from 12 to
        // 8 ems to leave room for it.
        if (linkFragment != null && linkFragment.getWebView() != null
                && linkFragment.getWebView().canGoBack()) {
            closeText.setVisibility(View.VISIBLE);
            titleText.setEms(8);
        } else {
            closeText.setVisibility(View.GONE);
            titleText.setEms(12);
        }

    }

    /**
     * 加载详情
     */
    @Override
    public void onFailure(String message) {
        // Clearing loading lets a tap on the content layout retry, which shows the cup image with
        // the load-failure text.
        loading = false;
        contentLayout.setVisibility(View.VISIBLE);
        showLoadState(R.drawable.loading_cup, R.string.load_fail);
    }

    @Override
    public void onSuccess(NewsDetailEntity entity) {
        // loading stays true after a success, which blocks the retry tap in onClick.
        loading = true;
        entity.setThumb(newItem.getThumb());
        showDetail(entity);
    }

    public void showTitle(String title) {
        // Compares the appId field, which is set only for items with a title, not
        // newItem.getAppid().
        if (10 == appId) {// 专题
            this.titleText.setText(getString(R.string.special));
        } else {
            this.titleText.setText(title);
        }
    }

    /**
     * A null detail keeps the loading layout and shows the no-data image. Otherwise the layout is
     * hidden and a fresh LinkFragment receives the url, the detail and the item.
     */
    private void showDetail(NewsDetailEntity detailEntity) {
        if (detailEntity != null) {
            showTitle(detailEntity.getTitle());
            contentLayout.setVisibility(View.GONE);
            linkFragment = new LinkFragment();
            linkFragment.setChangeViewByLink(this);
            Bundle bundle = new Bundle();

            // Only app 3 items get the isLinkContent flag in the fragment arguments.
            if (newItem.getAppid() == 3) {
                bundle.putBoolean("isLinkContent", true);
            }
            bundle.putString("url", detailEntity.getUrl());
            bundle.putSerializable("entity", detailEntity);
            bundle.putString("siteid", newItem.getSiteid());
            bundle.putInt("appid", newItem.getAppid());
            bundle.putSerializable("newItem", newItem);
            linkFragment.setArguments(bundle);

            // replace swaps out any previous LinkFragment in link_frame, so a repeated showDetail
            // leaves one fragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.link_frame, linkFragment).commit();

            // A poster is requested only for a non-zero poster id.
            if (newItem.getPoster_id() != 0) {
                ActivityUtils.getPoster(this, newItem.getPoster_id(), false);
            }
        } else {
            showLoadState(R.drawable.comment_nodata, R.string.load_fail_null);
        }
    }

    /**
     * Same rule as elsewhere: the loading drawable selects the progress bar, and any other id is
     * shown as the image.
     */
    private void showLoadState(int imageId, int stringId) {
        loadText.setText(stringId);
        if (imageId == R.drawable.loading) {
            loadProgress.setVisibility(View.VISIBLE);
            loadImage.setVisibility(View.GONE);
        } else {
            loadImage.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(imageId);
        }
    }
}
