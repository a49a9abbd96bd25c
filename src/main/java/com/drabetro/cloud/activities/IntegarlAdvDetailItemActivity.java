/*
 * Shows the detail page of a points advertisement identified by the "flash_id" intent extra.
 * afterViewInit first reads the saved text size into an HTML template from assets, then requests
 * the detail through ApiManager, with this activity as the DetailLoadListener. On success a new
 * ArticleWebView is placed under the loading layer and filled with the template plus the detail
 * body, and the loading layer is hidden. On failure the layer shows a retry image, and tapping it
 * requests the detail again. A mostly horizontal fling closes the page, and onDestroy tears down
 * the web view, cancels the request and unregisters from EventBus.
 */
package com.drabetro.cloud.activities;

import com.loopj.android.http.RequestHandle;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.EBNetStateEntity;
import com.drabetro.cloud.entities.IntegarlAdvDetailEntityData;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.views.ArticleWebView;
import com.drabetro.cloud.views.NewsDetailVideoView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.XmlUtils;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;

@TargetApi(11)
public class IntegarlAdvDetailItemActivity extends BaseActivity implements ApiCallbacks.DetailLoadListener {

    private ApiManager detailStore;
    private XmlUtils xmlUtils;
    private ArticleWebView webView;//显示详情的WebView
    private ImageView loadImage;
    private ProgressBar loadProgress;
    private TextView loadText;
    private TextView titleView;
    private RelativeLayout contentLayout, bigImageLayout;
    /**
     * Holds the template with its font size already applied; the CMXYNSDI placeholder is still in
     * it and is replaced on each successful load.
     */
    private String htmlTemplate;
    /**
     * Kept so onDestroy can cancel an unfinished request; each retry overwrites it with the newest
     * handle.
     */
    private RequestHandle loadRequest;
    private String flashId;
    private IntegarlAdvDetailEntityData detailEntity;
    private NewsDetailVideoView videoView;// 视频播放的VIEW
    /**
     * Read in afterViewInit; onFling ignores flings whose end point lies at or below this height.
     */
    private float screenHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_newsitemdetail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        flashId = this.getIntent().getStringExtra("flash_id");
        detailStore = ApiManager.getInstance();
        xmlUtils = XmlUtils.getInstance(this);
    }

    @Override
    protected void initView() {
        contentLayout = (RelativeLayout) findView(R.id.newsdetail_content);
        bigImageLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
        bigImageLayout.setOnClickListener(this);
        bigImageLayout.setOnTouchListener(this);
        loadImage = (ImageView) findView(R.id.add_load_image);
        loadImage.setOnClickListener(this);
        loadProgress = (ProgressBar) findView(R.id.add_load_progress);
        loadText = (TextView) findView(R.id.add_load_text);
        // Hides the bottom bar, the "more" button and the comment count of the shared news-detail
        // layout, since this page uses none of them.
        findView(R.id.newsdetail_bottom_layout).setVisibility(View.GONE);
        findView(R.id.three_newsdetail_top_more).setVisibility(View.INVISIBLE);
        findView(R.id.newsdetail_top_commentnum).setVisibility(View.INVISIBLE);
        TextView back = (TextView) findView(R.id.newsdetail_top_back);
        TextView tv = (TextView) findView(R.id.tv);
        titleView = (TextView) findView(R.id.three_newsdetail_centre);
        titleView.setVisibility(View.VISIBLE);
        titleView.setTextColor(Color.BLACK);
        //设置返回键的显示
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        BgTool.setTextBgIcon(this, back, R.string.txicon_top_back_48, R.color.color_999999);
        BgTool.setTextBgIcon(this, tv, R.string.txicon_top_back_48, R.color.color_999999);
        tv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry path: switches the layer to the spinner before sending the detail request
            // again.
            case R.id.add_load_image:
                showLoadState(R.drawable.loading, R.string.loading);
                loadDetail();
                break;
            case R.id.newsdetail_top_back:
                finishActi(this, 1);
                break;
            case R.id.newsdetail_top_close:
                finishActi(this, 1);
                break;
            default:
                break;
        }
    }

    /**
     * 显示状态的信息
     */
    private void showLoadState(int drawableId, int strId) {
        // The loading drawable acts as a marker: it shows the progress spinner instead of the
        // image, while any other drawable is shown as a static image.
        if (drawableId == R.drawable.loading) {
            loadProgress.setVisibility(View.VISIBLE);
            loadImage.setVisibility(View.GONE);
        } else {
            loadImage.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(drawableId);
        }
        loadText.setText(strId);
    }

    @Override
    protected void afterViewInit() {
        EventBus.getDefault().register(this, "onNetStateListener", EBNetStateEntity.class);
        //屏幕的高度
        screenHeight = ScreenUtils.getScreenHeight(this);

        String textSize = "18px";
        // Defaults to 1 when unset. Values 0 to 3 map to 16, 18, 20 and 22px, and any other value
        // keeps the initial 18px; for example, 2 gives "20px".
        int textSizeValue = xmlUtils.getKeyIntValue("textSize", 1);
        if (textSizeValue == 0) {
            textSize = "16px";
        } else if (textSizeValue == 1) {
            textSize = "18px";
        } else if (textSizeValue == 2) {
            textSize = "20px";
        } else if (textSizeValue == 3) {
            textSize = "22px";
        }
        htmlTemplate = AppUtil.getFromAssets(this, "html/articlemode3.html").replace("FONTSIZE", textSize);
        // The request is sent only after htmlTemplate is built, because onDetailLoaded reads the
        // template.
        loadDetail();
    }

    private void loadDetail() {
        loadRequest = detailStore.requestIntegarlAdvDetail(this, this.flashId, this);
    }

    @Override
    public void onFailure(String errorSr) {
        // Shows the loading layer again, since an earlier successful load may have hidden it.
        bigImageLayout.setVisibility(View.VISIBLE);
        showLoadState(R.drawable.loading_cup, R.string.load_fail);
    }

    @Override
    public void onDetailLoaded(IntegarlAdvDetailEntityData entity) {
        if (entity != null) {
            detailEntity = entity;
            titleView.setText(entity.getDetail().getName());
            // A new web view is created on each non-null result. It is added at index 0, so it
            // sits beneath the layout's other children and the loading layer covers it until
            // hideBigImage runs.
            webView = new ArticleWebView(this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(lp);
            contentLayout.addView(webView, 0);
            // Puts the detail body into the template at the CMXYNSDI placeholder.
            String html = htmlTemplate.replace("CMXYNSDI", detailEntity.getDetail().getDetail());
            webView.loadHtml(html);
            hideBigImage();
        } else {
            // A null result counts as "no data" rather than a failure, so it gets the no-data
            // image and text.
            showLoadState(R.drawable.comment_nodata, R.string.load_fail_null);
        }
    }

    /**
     * 隐藏进度圈
     */
    private void hideBigImage() {
        bigImageLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is released first; then any request still running is cancelled, so its
        // callbacks do not reach a torn-down page.
        releaseResources();
        this.cancleApiRequest(this, loadRequest);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Summary:资源释放
     */
    private void releaseResources() {
        destroyWebView();
    }

    /**
     * Summary:销毁webView
     */
    private void destroyWebView() {
        if (webView != null) {
            try {
                // 通过反射调用onPause暂停webview
                Method method = webView.getClass().getMethod("onPause");
                method.invoke(webView, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Detaches the view from the layout before its content and the view itself are
            // released.
            contentLayout.removeView(webView);
            webView.releaseContent();
            webView.destroyDrawingCache();
            webView.releaseWebView();
            // Clearing the field makes a second call to destroyWebView do nothing.
            webView = null;
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int touchSlop = (int) (e2.getX() - e1.getX());
        int verticalSlop = (int) (e2.getY() - e1.getY());
        // The fling closes the page only if all of these hold: horizontal speed beats vertical
        // speed and is non-zero, the gesture ends above screenHeight, and horizontal travel
        // exceeds vertical travel by more than 200px. For example, dx=-300 and dy=50 gives 250,
        // which closes the page. The method returns false either way, so the event is never
        // consumed.
        if (Math.abs(velocityX) > Math.abs(velocityY)
                && Math.abs(velocityX) > 0 && e2.getRawY() < screenHeight
                && Math.abs(touchSlop) - Math.abs(verticalSlop) > 200) {
            finishActi(this, 1);
            AnimationUtil.setAcitiityAnimation(this, 1);
        }
        return false;
    }

    public void onNetStateListener(EBNetStateEntity entity) {
        // 网络已连接时处理视频
        if (entity.isConnected && videoView != null) {
            videoView.releaseVideo();
        }
    }
}
