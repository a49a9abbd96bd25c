/*
 * Shows one audio content item and lets the user play it, share it, comment on it, like it and add
 * it to favourites. before() binds the views, registers for bus events and sets up the shared web
 * view, and initData(), which the retry button also runs, posts the content id to the server. A
 * code of "1" fills the title and cover, loads the content page, and connects the shared media
 * player to the seek bar and time labels. The flag isStartPrepare records whether this page's
 * audio is the active one: play taps, player callbacks and bus messages all read it or reset it.
 * onDestroy unregisters from the bus and removes the web view.
 */
package com.drabetro.zett.bean;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.drabetro.zett.R;
import com.drabetro.zett.activity.CommenActivity;
import com.drabetro.zett.activity.LoginActivity;
import com.drabetro.zett.activity.ShareActivity;
import com.drabetro.zett.app.MyApplication;
import com.drabetro.zett.base.BaseActivity;
import com.drabetro.zett.config.IPConfig;
import com.drabetro.zett.dialog.LoadingJDialog;
import com.drabetro.zett.floatingview.FloatingView;
import com.drabetro.zett.utils.MediaPlayerInstance;
import com.drabetro.zett.utils.PicassoUtil;
import com.drabetro.zett.utils.SysUtils;
import com.drabetro.zett.utils.WebViewInstance;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import ezy.ui.layout.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_webview)
    LinearLayout llWebView;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.iv_dz)
    ImageView ivDz;
    @BindView(R.id.iv_music_play)
    ImageView ivMusicPlay;
    @BindView(R.id.iv_article_img)
    ImageView ivArticleImg;
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    private String mContentId;
    private String mContentUrl;
    private LoadingJDialog mLoadingJDialog;
    private WebViewInstance mWebViewInstance;
    private PushBean.ResultBean mBeanResult;
    private MediaPlayerInstance mMediaPlayerInstance;
    /**
     * True once this page has handed its audio to the shared player or taken over playback already
     * running there. While it is false, prepare and progress callbacks leave the UI alone, and a
     * play tap starts playback instead of toggling it.
     */
    private boolean isStartPrepare = false;

    @Override
    public void before() {
        super.before();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvTitle.setText(getString(R.string.app_name));
        mLoadingJDialog = new LoadingJDialog(this);
        // The retry button on the loading layout reruns the whole content request, not only the
        // web page.
        LoadingLayout loading = LoadingLayout.wrap(rlLoading);
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        showLoading(loading);
        // The id comes from the launching intent, and initData sends it as contentId. A missing
        // extra leaves it null.
        mContentId = getIntent().getStringExtra("contentId");
        initWebView();

    }

    /**
     * 初始化音频
     */
    protected void initMusicPlay() {
        // Runs only after a successful content response, so mBeanResult is set here. The player is
        // a shared instance, so its URL may belong to audio started from another page.
        mMediaPlayerInstance = MediaPlayerInstance.getIntance();
        // If the shared player already holds this item's audio, the UI adopts its state instead of
        // restarting it. These values are scaled to seconds, as onPrepared does.
        if (mMediaPlayerInstance.getPlayUrl().equals(mBeanResult.getMedia())) {
            if (mMediaPlayerInstance.isPlaying()) {
                ivMusicPlay.setImageResource(R.mipmap.music_play);
            } else {
                ivMusicPlay.setImageResource(R.mipmap.music_play_stop);
            }
            seekBar.setMax(mMediaPlayerInstance.getDuration() / 1000);
            seekBar.setProgress(mMediaPlayerInstance.getCurrentPosition() / 1000);
            // The start label runs one second ahead of the bar: a position of 4500 ms gives
            // progress 4 and a label for 5 seconds.
            tvStartTime.setText(SysUtils.getTime(mMediaPlayerInstance.getCurrentPosition() / 1000 + 1));
            tvEndTime.setText(SysUtils.getTime(mMediaPlayerInstance.getDuration() / 1000));
            isStartPrepare = true;
        }
        // Player callbacks drive the play icon, the seek bar maximum, the progress and both time
        // labels.
        mMediaPlayerInstance.setMediaPlayerListener(new MediaPlayerInstance.MediaPlayerListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Prepare events are ignored until this page has started or taken over playback.
                if (isStartPrepare) {
                    ivMusicPlay.setImageResource(R.mipmap.music_play);
                    // Durations come in milliseconds and are shown in seconds: a 185000 ms track
                    // gives a maximum of 185, the same unit as onSeekBarOrTime.
                    seekBar.setMax(mediaPlayer.getDuration() / 1000);
                    tvEndTime.setText(SysUtils.getTime(mediaPlayer.getDuration() / 1000));
                }
            }

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                ivMusicPlay.setImageResource(R.mipmap.music_play_stop);
                // Clearing the flag sends the next play tap down the start path, which hands the
                // media to the player again.
                isStartPrepare = false;
            }

            @Override
            public void onError(MediaPlayer mediaPlayer, int what, int extra) {
                ToastUtils.showShort("音频文件出错");
            }

            /**
             *
             * @param seconds 代表时间 或者进度条已播放多少
             */
            @Override
            public void onSeekBarOrTime(int seconds) {
                if (isStartPrepare) {
                    seekBar.setProgress(seconds);
                    // The same +1 offset as the initial label, so the label stays one second ahead
                    // of the bar.
                    tvStartTime.setText(SysUtils.getTime(seconds + 1));
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback stops advancing while the thumb is dragged; releasing it seeks and
                // resumes.
                mMediaPlayerInstance.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Progress is in seconds and seekTo takes milliseconds, so progress 30 seeks to
                // 30000. Playback resumes after the drag even if it was paused before.
                mMediaPlayerInstance.seekTo(progress * 1000);
                mMediaPlayerInstance.start();
            }
        });
    }

    private void initWebView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The web view is placed in llWebView, filling it in both directions.
        mWebViewInstance = WebViewInstance.getIntance(this, llWebView, params);
        mWebViewInstance.webViewSettting();
        mWebViewInstance.setWebViewClientListener(new WebViewInstance.WebViewClientListener() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Whether the page finishes or fails, the dialog closes, and the loading layout
                // switches to the content or to the error view.
                mLoadingJDialog.dismiss();
                showSuccess();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mLoadingJDialog.dismiss();
                showError();
            }
        });
    }

    @Override
    public void initData() {
        HttpParams params = new HttpParams();
        // memberId is sent only for a logged-in user; siteId and contentId are always sent.
        params.put("siteId", MyApplication.Companion.getGetLanguageChinese());
        if (MyApplication.Companion.getUserInfoBean() != null) {
            params.put("memberId", MyApplication.Companion.getUserInfoBean().getCid());
        }
        params.put("contentId", mContentId);
        OkGo.<String>post(IPConfig.INSTANCE.getCONTENTGETCONTENTINFO())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            PushBean bean = new Gson().fromJson(response.body(), PushBean.class);
                            // The result is stored before the code is checked, so it is kept even
                            // when the code is not "1".
                            mBeanResult = bean.getResult();
                            if (bean.getCode().equals("1")) {
                                mContentUrl = mBeanResult.getContentUrl();
                                tvArticleTitle.setText(mBeanResult.getTitle());
                                PicassoUtil.setPiscassoLoadImage(MusicDetailActivity.this, mBeanResult.getImage(), R.mipmap.default_cover, ivArticleImg);
                                // loadUrl's return value replaces mContentUrl, and this value is
                                // what the share page receives as "url".
                                mContentUrl = mWebViewInstance.loadUrl(mContentUrl);
                                // Player wiring waits for the result because it compares the
                                // item's media URL with the player's URL.
                                initMusicPlay();
                            } else {
                                showEmpty();
                            }
                        } catch (Exception e) {
                            // A body that fails to parse, or lacks a code, shows the empty view
                            // rather than the error view.
                            showEmpty();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Request failures show the error view, and its retry calls initData
                        // again.
                        showError();
                    }
                });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_music_detail;
    }

    @OnClick({R.id.iv_fx, R.id.iv_pl, R.id.iv_dz, R.id.iv_sc, R.id.iv_music_play, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_fx:
                // Uses mBeanResult; tapping this or comment before the content has loaded does
                // nothing.
                if (mBeanResult == null) {
                    break;
                }
                Intent intent = new Intent(this, ShareActivity.class);
                intent.putExtra("title", mBeanResult.getTitle());
                intent.putExtra("content", mBeanResult.getAbstarcts());
                intent.putExtra("url", mContentUrl);
                intent.putExtra("img", mBeanResult.getImage());
                intent.putExtra("contentid", mBeanResult.getCid());
                startActivity(intent);
                break;
            case R.id.iv_pl:
                if (mBeanResult == null) {
                    break;
                }
                Intent commentIntent = new Intent(this, CommenActivity.class);
                commentIntent.putExtra("contentId", mBeanResult.getCid());
                startActivity(commentIntent);
                break;
            case R.id.iv_dz:
                // Like and favourite need a logged-in user; otherwise the login page opens and no
                // request is sent.
                if (MyApplication.Companion.getUserInfoBean() != null) {
                    digg();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.iv_sc:
                if (MyApplication.Companion.getUserInfoBean() != null) {
                    collect();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.iv_music_play:
                // The player is set only in initMusicPlay, so taps before the content loads are
                // ignored.
                if (mMediaPlayerInstance == null) {
                    break;
                }
                // On the first tap for this page, the floating view is added if needed and
                // attached, the flag is set, and the media URL, title and id go to the shared
                // player. Later taps set the icon, then pause or resume.
                if (!isStartPrepare) {
                    if (FloatingView.get() == null || FloatingView.get().getView() == null) {
                        FloatingView.get().add();
                    }
                    FloatingView.get().attach(this);
                    isStartPrepare = true;
                    mMediaPlayerInstance.setMediaPlayerStart(mBeanResult.getMedia(), mBeanResult.getTitle(), mBeanResult.getCid());
                } else {
                    if (mMediaPlayerInstance.isPlaying()) {
                        ivMusicPlay.setImageResource(R.mipmap.music_play_stop);
                        mMediaPlayerInstance.pause();
                    } else {
                        ivMusicPlay.setImageResource(R.mipmap.music_play);
                        mMediaPlayerInstance.start();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts a favourite request for the loaded item. A success code flips the star's selected
     * state and posts a three-element array on the bus: a tag, the content id and the server
     * result. The server message is toasted either way.
     */
    private void collect() {
        HttpParams params = new HttpParams();
        if (MyApplication.Companion.getUserInfoBean() != null) {
            params.put("memberId", MyApplication.Companion.getUserInfoBean().getCid());
        }
        params.put("siteId", MyApplication.Companion.getGetLanguageChinese());
        params.put("contentId", mBeanResult.getCid());
        params.put("device", "ANDROID");
        OkGo.<String>post(IPConfig.INSTANCE.getCOLLECTION_COLLECT())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CollectionBean collectionBean = new Gson().fromJson(response.body(), CollectionBean.class);
                        if (collectionBean.getCode().equals("1")) {
                            ivSc.setSelected(!ivSc.isSelected());
                            EventBus.getDefault().post(new Object[]{"shoucang", mBeanResult.getCid(), collectionBean.getResult()});
                        }
                        ToastUtils.showShort(collectionBean.getMsg());
                    }
                });
    }

    /**
     * Same flow as collect, against the like endpoint and with its own bus tag. A parse failure
     * here is caught and printed, and no toast is shown.
     */
    private void digg() {
        HttpParams params = new HttpParams();
        if (MyApplication.Companion.getUserInfoBean() != null) {
            params.put("memberId", MyApplication.Companion.getUserInfoBean().getCid());
        }
        params.put("siteId", MyApplication.Companion.getGetLanguageChinese());
        params.put("contentId", mBeanResult.getCid());
        params.put("device", "ANDROID");
        OkGo.<String>post(IPConfig.INSTANCE.getDIGG_USER_CONTENT())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            CollectionBean collectionBean = new Gson().fromJson(response.body(), CollectionBean.class);
                            if (collectionBean.getCode().equals("1")) {
                                ivDz.setSelected(!ivDz.isSelected());
                                EventBus.getDefault().post(new Object[]{"dianzan", mBeanResult.getCid(), collectionBean.getResult()});
                            }
                            ToastUtils.showShort(collectionBean.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread because it touches views. The first message only refreshes the icon
     * while this page's audio is active. The second resets the bar and labels to zero and clears
     * the flag, so the next play tap starts over.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String[] message) {
        if (message[0].equals("悬浮窗音频管理") && isStartPrepare) {
            if (mMediaPlayerInstance.isPlaying()) {
                ivMusicPlay.setImageResource(R.mipmap.music_play);
            } else {
                ivMusicPlay.setImageResource(R.mipmap.music_play_stop);
            }
        } else if (message[0].equals("悬浮窗音频关闭")) {
            ivMusicPlay.setImageResource(R.mipmap.music_play_stop);
            seekBar.setMax(100);
            seekBar.setProgress(0);
            tvStartTime.setText("00:00");
            tvEndTime.setText("00:00");
            isStartPrepare = false;
        }
    }


    @Override
    protected void onDestroy() {
        // Matches the register in before(), so bus messages stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        mWebViewInstance.removeWebView();
        super.onDestroy();
    }
}
