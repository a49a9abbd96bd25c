/*
 * Builds the video news detail screen from one layout that holds two unexpanded video stubs and a
 * description web view. setnavType must run before loadVideo and setWebData, because it sets the
 * mode and fills the HTML template they use. loadVideo takes one of two paths based on the
 * entity's type. For "upload" it inflates the local stub into a VideoDetailView; for any other
 * type it inflates the web-video stub and loads the video URL into a web view. It then records
 * videoType and moves the description down. Later calls such as handleVideoState,
 * getVideoLayoutView and adjustTopMargin branch on that stored videoType.
 */
package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.jssdk.JsBridge;
import com.drabetro.cloud.entities.AdEntity;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.webview.CmsWebChromeClient;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;

public class NewsDetailVideoView extends LinearLayout {

    private Context context;

    /**
     * Template mode, 2 by default. It is read by setWebData, bindVideoView and initYoukuView, so
     * change it through setnavType before loadVideo runs.
     */
    private int navType = 2;

    //视频站视频
    private VideoDetailView videoView;
    //本地视频视频类型：upload youku
    private String videoType;
    private FrameLayout tinyVideoLayout;

    private ArticleWebView describeWebView;
    /**
     * Page read from assets by setnavType with FONTSIZE already replaced; it stays null until
     * setnavType runs with type 2 or 3, and setWebData depends on it in those modes.
     */
    private String htmlTemplate;
    //优酷视频相关控件
    private ArticleWebView ykVideoWebView;
    private ProgressBar loadProgress;
    private ImageView loadImage;
    private TextView loadText;
    private RelativeLayout bigImageLayout;
    private RelativeLayout threeModeTopLayout;
    private TextView topBackView;
    private TextView topMoreView;
    //优酷视频地址
    private String videoUrl;
    //布局中控件引用
    private ViewStub youkuViewStub;
    private ViewStub localViewStub;

    /**
     * Only this constructor inflates the layout; the attribute-set constructor leaves the stubs,
     * describeWebView and tinyVideoLayout null.
     */
    public NewsDetailVideoView(Context context) {
        super(context);
        if (getChildCount() != 0) {
            removeAllViews();
        }
        this.context = context;
        // Inflated without a parent, so the root's XML width and height are not applied and
        // addView gives it this LinearLayout's default layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.view_videodeail, null);
        // The stubs stay unexpanded until loadVideo inflates one of them; a ViewStub can be
        // inflated only once, so loadVideo is meant to run once per instance.
        localViewStub = (ViewStub) view.findViewById(R.id.videoview_local);
        youkuViewStub = (ViewStub) view.findViewById(R.id.mp4youku_videoview);

        describeWebView = (ArticleWebView) view.findViewById(R.id.video_describe);
        tinyVideoLayout = (FrameLayout) view.findViewById(R.id.tiny_video_layout);
        addView(view);
    }

    public NewsDetailVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 设置描述网页的WebViewClient
     *
     * @param mClient
     */
    public void setNewsWebViewClient(CmsWebViewClient mClient) {
        if (describeWebView != null) {
            describeWebView.setWebViewClient(mClient);
        }
    }

    /**
     * Moves the description's parent down so it starts below the video area; the cast requires
     * that parent to sit in a RelativeLayout. Example: on a 1080px-wide screen in the default
     * mode, an upload video gives 1080 * 9 / 16 = 607.5, truncated to 607px, the height of a
     * full-width 16:9 player. Mode 4 subtracts DIMEN_75DP from that value, and non-upload videos
     * use fixed DIMEN_200DP or DIMEN_125DP margins.
     */
    private void adjustTopMargin() {
        View videoDescribeParent = (View) describeWebView.getParent();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoDescribeParent.getLayoutParams();
        // Switches on the mode stored by TemplateManager, not on the navType field set through
        // setnavType.
        switch (TemplateManager.getNavType(context)) {
            case 4:
                if ("upload".equals(videoType)) {
                    lp.topMargin = (int) (ScreenUtils.getScreenWidth(context) * 9 / 16.0f - getResources().getDimensionPixelSize(R.dimen.DIMEN_75DP));
                } else {
                    lp.topMargin = getResources().getDimensionPixelSize(R.dimen.DIMEN_125DP);
                }
                break;
            default:

                if ("upload".equals(videoType)) {
                    lp.topMargin = (int) (ScreenUtils.getScreenWidth(context) * 9 / 16.0f);
                } else {
                    lp.topMargin = getResources().getDimensionPixelSize(R.dimen.DIMEN_200DP);
                }
                break;
        }

        videoDescribeParent.setLayoutParams(lp);
    }


    /**
     * 设置模板方式 直接设置
     *
     * @param type
     */
    public void setnavType(int type) {
        this.navType = type;

        String mFontSize = "18px";
        // Maps the stored text size setting (default 1) to a CSS size: 0 gives 16px, 1 gives 18px,
        // 2 gives 20px, 3 gives 22px, and any other value keeps 18px.
        int fontSize = XmlUtils.getInstance(context).getKeyIntValue("textSize", 1);//获取配置的字体大小
        if (fontSize == 0) {
            mFontSize = "16px";
        } else if (fontSize == 1) {
            mFontSize = "18px";
        } else if (fontSize == 2) {
            mFontSize = "20px";
        } else if (fontSize == 3) {
            mFontSize = "22px";
        }

        /**三模式使用对应模板*/
        if (type == 3) {
            // Only types 2 and 3 load a template; any other type leaves htmlTemplate as it was.
            htmlTemplate = AppUtil.getFromAssets(context, "html/videomode3.html").replace("FONTSIZE", mFontSize);
        } else if (type == 2) {
            htmlTemplate = AppUtil.getFromAssets(context, "html/detailvideo.html").replace("FONTSIZE", mFontSize);
        }

    }

    /**
     * 绑定本地视频控件
     */
    private void bindVideoView(View mView) {
        videoView = (VideoDetailView) mView.findViewById(R.id.layout_videoview);
        // Passes the current mode to the player, so it reflects whatever setnavType stored before
        // loadVideo ran.
        videoView.setnavType(navType);
    }

    /**
     * 绑定优酷视频控件
     *
     * @param view
     */
    private void initYoukuView(View view, android.view.View.OnClickListener listener) {
        ykVideoWebView = (ArticleWebView) view.findViewById(R.id.mvideoweb);
        // The client has no JS bridge or progress bar; its error and finish callbacks drive the
        // load-state overlay through showLoadState.
        ykVideoWebView.setWebViewClient(new VideoWebViewClient(context, null, null));
        // Casts the context to Activity, so this path needs an Activity context.
        ykVideoWebView.setWebChromeClient(new CmsWebChromeClient((Activity) context, null, null, ykVideoWebView));

        bigImageLayout = (RelativeLayout) view.findViewById(R.id.news_content_BigImageView);
        loadImage = (ImageView) view.findViewById(R.id.add_load_image);
        loadText = (TextView) view.findViewById(R.id.add_load_text);
        loadProgress = (ProgressBar) view.findViewById(R.id.add_load_progress);

        threeModeTopLayout = (RelativeLayout) view.findViewById(R.id.top_layout_threemode);
        topBackView = (TextView) view.findViewById(R.id.three_newsdetail_top_back);
        BgTool.setTextBgIcon(context, topBackView, R.string.txicon_top_back_48, R.color.color_ffffff);
        topMoreView = (TextView) view.findViewById(R.id.three_newsdetail_top_more);
        BgTool.setTextBgIcon(context, topMoreView, R.string.txicon_three_more, R.color.color_ffffff);
        // The top bar with back and more buttons is made visible only in mode 3; otherwise it
        // keeps its layout visibility.
        if (navType == 3) {
            threeModeTopLayout.setVisibility(View.VISIBLE);
        }
    }

    public ArticleWebView getVideoDescribe() {
        return describeWebView;
    }

    public ArticleWebView getYKVideoview() {
        return ykVideoWebView;
    }

    public VideoDetailView getVideoView() {
        return videoView;
    }

    public View getVideoLayoutView() {
        // Returns the player for upload videos, otherwise the web view's container; ykVideoWebView
        // is set only on loadVideo's non-upload path, so call this after loadVideo.
        return "upload".equals(videoType) ? videoView : (View) ykVideoWebView.getParent();
    }

    public FrameLayout getTinyVideoLayout() {
        return tinyVideoLayout;
    }

    /**
     * 按状态控制本地视频播放：0 继续，1 暂停，2 释放
     */
    public void setVideoPlayState(int playState) {
        // Does nothing until an upload video is bound; values other than 0, 1 and 2 are ignored.
        if (videoView != null) {
            if (playState == 0) {
                videoView.onResume();
            } else if (playState == 1) {
                videoView.onPause();
            } else if (playState == 2) {
                videoView.release();
            }
        }
    }

    /**
     * 横屏时，隐藏介绍
     *
     * @param sure
     */
    public void setDescribeVisible(boolean sure) {
        // true hides the description and sends the player fullscreen, false restores both;
        // videoView is only bound after an upload video is loaded.
        if (sure) {
            describeWebView.setVisibility(View.GONE);
            videoView.enterFullscreen();
        } else {
            describeWebView.setVisibility(View.VISIBLE);
            videoView.exitFullscreen();
        }
    }

    /**
     * 按视频类型处理播放状态：'r' 开始，'p' 暂停，'d' 销毁
     *
     * @param invoke
     */
    public void handleVideoState(char invoke) {
        // Unknown characters are ignored on both paths; the upload path needs videoView bound, and
        // the web path does nothing until the web view exists.
        if ("upload".equals(videoType)) {
            if (invoke == 'r') {
                videoView.onResume();
            } else if (invoke == 'p') {
                videoView.onPause();
            } else if (invoke == 'd') {
                videoView.release();
            }
        } else {
            if (ykVideoWebView != null) {
                if (invoke == 'r' || invoke == 'p') {
                    // 'r' maps to the web view's onStart and 'p' to onStop.
                    controlYoukuPlayer(invoke);
                } else if (invoke == 'd') {
                    ykVideoWebView.destroyDrawingCache();
                }
            }
        }
    }

    public void releaseVideo() {
        if (videoView != null) {
            videoView.resumePlayback();
        }
    }

    /**
     * 控制优酷视频的开始与停止
     */
    private void controlYoukuPlayer(char invoke) {
        if (invoke == 'r') {
            ykVideoWebView.onStart();
        } else if (invoke == 'p') {
            ykVideoWebView.onStop();
        }
    }

    /**
     * 加载视频
     *
     * @param newsDetailEntity
     * @param listener
     * @param context
     */
    public void loadVideo(NewsDetailEntity newsDetailEntity, OnClickListener listener, Activity context) {
        if ("upload".equals(newsDetailEntity.getType())) {
            // Upload videos allow sensor rotation so the player can turn landscape; the web-video
            // path below locks portrait.
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    /* 本地视频布局初始化完成后，初始化videoview */
            bindVideoView(localViewStub.inflate());
            // Set after binding and before adjustTopMargin, which reads it.
            videoType = "upload";
            videoView.setOnViewListenter(listener);
        } else {
            /* 优酷视频布局初始化完成后，初始化videoview */
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            initYoukuView(youkuViewStub.inflate(), listener);
            // The top buttons exist only after initYoukuView, so these listeners must come after
            // it.
            topBackView.setOnClickListener(listener);
            topMoreView.setOnClickListener(listener);
            videoType = "youku";
            // With no video URL, the web view is hidden and the overlay shows the loading_cup
            // image with the collectisnull text.
            if (!StringUtils.isEmpty(newsDetailEntity.getVideo())) {
                videoUrl = newsDetailEntity.getVideo();
                ykVideoWebView.loadUrl(videoUrl);
            } else {
                showLoadState(R.drawable.loading_cup, R.string.collectisnull, true);
                ykVideoWebView.setVisibility(View.GONE);
            }
            // Only the web-video path fills the description here; upload videos get it from
            // showVideoWithAd.
            setWebData(newsDetailEntity);//视频新闻时候web显示详情，加载带视频文档的正文
        }
        // Runs for both paths, after videoType is set.
        adjustTopMargin();
    }

    public void setWebData(NewsDetailEntity newsDetailEntity) {
        // Modes 2 and 3 put the entity content into htmlTemplate at its placeholder token, so
        // setnavType must have loaded a template. Other modes pass the resource URL and content to
        // loadContent.
        if (navType == 3) {//三模式加载html
            describeWebView.loadHtml(htmlTemplate.replace("CMXYNSDI", newsDetailEntity.getContent()));
        } else if (navType == 2) {
            describeWebView.loadHtml(htmlTemplate.replace("CMXYNSDI", newsDetailEntity.getContent()));
        } else {
            describeWebView.loadContent(newsDetailEntity.getResource_url(), newsDetailEntity.getContent());//视频新闻时候web显示详情，加载带视频文档的正文
        }
    }

    /**
     * 更新时候使用视频加广告，需要视频的起始播放位置。
     *
     * @param newsDetailEntity
     * @param listener
     * @param context
     * @param adEntity
     * @param lastPosition
     */
    public void showVideoWithAd(NewsDetailEntity newsDetailEntity, OnClickListener listener, Activity context, AdEntity adEntity, int lastPosition) {
        // Needs loadVideo's upload path first, since videoView is bound only there. Fixes the
        // player at 16:9 before passing the entity, ad and start position lastPosition.
        if (newsDetailEntity != null) {
            videoView.setVideoSize(16, 9);
            videoView.setVideoData(newsDetailEntity, adEntity, listener, lastPosition);
            setWebData(newsDetailEntity);//视频新闻时候web显示详情，加载带视频文档的正文
        }
    }

    /**
     * With show true, the overlay appears: the R.drawable.loading id shows the spinner and any
     * other id shows that image. With show false, only the overlay is hidden and the other
     * arguments go unused.
     */
    private void showLoadState(int resid, int stringid, boolean show) {
        if (show) {
            bigImageLayout.setVisibility(View.VISIBLE);
            if (resid == R.drawable.loading) {
                loadProgress.setVisibility(View.VISIBLE);
                loadImage.setVisibility(View.GONE);
            } else {
                loadImage.setVisibility(View.VISIBLE);
                loadProgress.setVisibility(View.GONE);
                loadImage.setImageResource(resid);
            }
            loadText.setText(stringid);
        } else {
            bigImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An inner class, so its callbacks can reach this view's showLoadState and overlay fields.
     */
    public class VideoWebViewClient extends CmsWebViewClient {

        /**
         * The Constructor
         *
         * @param context     the context from activity
         * @param sdk         the jssdk
         * @param progressBar the progressbar
         */
        public VideoWebViewClient(Context context, JsBridge sdk, ProgressBar progressBar) {
            super(context, sdk, progressBar);
        }

        @Override
        public boolean shouldOverrideUrlLoading(CmsWebView webView, String url) {
            // Returning false lets the web view load every URL itself.
            return false;
        }

        @Override
        public void onReceivedError(CmsWebView webView, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // A load error shows the overlay over the video area.
            showLoadState(R.drawable.loading_cup, R.string.collectisnull, true);
        }

        @Override
        public void onPageFinished(CmsWebView view, String url) {
            super.onPageFinished(view, url);
            // A finished page hides the overlay; the drawable and text passed here are ignored
            // when show is false.
            showLoadState(R.drawable.loadfail_default_bg, R.string.collectisnull, false);
        }
    }

    public void refreshDescribe() {
        // The null check covers instances built with the attribute-set constructor, which never
        // creates describeWebView.
        if (describeWebView != null) {
            describeWebView.releaseContent();
        }
    }

}
