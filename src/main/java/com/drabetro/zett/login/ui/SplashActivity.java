/*
 * Runs the app's launch screen. onCreate first closes a duplicate launcher instance. It then
 * either calls showSplash, if the privacy agreement was accepted earlier, or shows a
 * non-cancelable agreement dialog whose buttons use SplashDispatcher tags 0 and 1. showSplash sets
 * the token, requests fresh splash data and posts the login state. A deep-link URI is forwarded
 * straight to MainActivity; otherwise the first cached splash entry is shown as a video or an
 * image with its own countdown, or a default one-second branded screen is shown. navigateNext
 * picks MainActivity or GuideActivity and passes along an optional link. onDestroy releases the
 * timer and the player.
 */
package com.drabetro.zett.login.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.splashscreen.SplashScreen;

import com.bumptech.glide.Glide;
import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.databinding.ActivitySplashBinding;
import com.drabetro.zett.login.bean.LoginBean;
import com.drabetro.zett.login.bean.Splash;
import com.drabetro.zett.login.vm.SplashViewModel;
import com.drabetro.zett.main.MainActivity;
import com.drabetro.zett.network.interceptor.RequestHeaderInterceptor;
import com.drabetro.zett.player.SVPPlayerView;
import com.drabetro.zett.player.widget.VideoType;
import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.utils.DisplayUtils;
import com.drabetro.zett.utils.LanguageUtils;
import com.drabetro.zett.utils.cache.CacheStore;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;
import java.util.Objects;

import app.click.ClickDispatcher;

import app.dialog.CommonDialogBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import handlers.AgreementSpan;
import splash.SplashCountDownTimer;
import splash.SplashDispatcher;
import splash.SplashOpenListener;

/**
 * @desc 闪屏页
 */
@QAPMInstrumented
public final class SplashActivity extends BaseBindingActivity<ActivitySplashBinding> {
    /**
     * The start offset for both indexOf searches, and also the tag of the user-agreement span.
     */
    public static final int ZERO_INDEX = 0;
    // 闪屏页默认停留1秒
    public final long defaultDelay = 1000;
    //点击其他区域跳转链接
    public final String splashLinkKey = "splash_link";
    //闪屏页面的信息
    public final Lazy splashViewModelLazy = LazyKt.lazy(new SplashDispatcher(this, 2));
    //闪屏页列表信息，倒计时，以及视频
    public ArrayList splashList;
    /**
     * Created only by showSplash, so it stays null after a deep-link forward or while the
     * agreement dialog is open.
     */
    public SplashCountDownTimer countDownTimer;
    /**
     * Inflated only for a video entry; for images and the default screen it stays null.
     */
    public SVPPlayerView playerView;

    // 初始化登录信息并展示闪屏内容
    public final void showSplash() {
        /*
        1.闪屏页面【TOKEN】
         */
        CacheStore cacheStore = CacheStore.getInstance();
        // The cached token is copied into the header interceptor's static before the splash
        // request below is issued.
        RequestHeaderInterceptor.TOKEN = cacheStore.getToken();
        //主要作用：请求闪屏页面的信息
        ((SplashViewModel) this.splashViewModelLazy.getValue()).getSplashData();
        /*
        3.获取闪屏页面，本地之前缓存的信息
         */
        CacheStore.getInstance().initConfig();
        LoginBean info = CacheStore.getInstance().getUserInfo();
        // Posts the cached user, or null when no login info is stored.
        LiveEventBus.get("loginState").post(info != null ? info.getUser() : null);

        /*
        4.判断本地缓存，是直接加载页面，还是加载外部页面
         */
        Intent intent = getIntent();
        // A URI in the launch Intent skips the splash entirely: MainActivity receives the URI, and
        // this screen finishes before any layout or timer is set up.
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                //不是空的话，直接跳转
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.setData(uri);
                startActivity(mainIntent);
                finish();
                return;
            }
        }

        /*
        5.获取闪屏页面的信息
         */
        CacheStore.getInstance();
        // A missing or empty cache entry leaves splashList null and leads to the default branch.
        String splashInfo = MMKV.mmkvWithID("cache_id_splash").decodeString("cache_key_splash");
        this.splashList = TextUtils.isEmpty(splashInfo) ? null : CommonUtils.fromJsonArray(Splash.class, splashInfo);
        setContentView(this.binding.getRoot());
        //有数据，获取数据中心的信息
        if (splashList != null && !splashList.isEmpty()) {
            //【1】获取splash对象
            ArrayList<Splash> splashInfoList = this.splashList;
            if (splashInfoList == null) {
                return;
            }

            //【2】基本信息展示问题
            this.binding.splashTitle.setVisibility(View.GONE);
            this.binding.splashLogo.setVisibility(View.GONE);
            this.binding.splashTvSkip.setVisibility(View.VISIBLE);
            // The skip width is measured once, with 99 as a two-digit count, so the view fits any
            // count up to two digits. For example, a 60 px text width gives 60 px plus dp2px(20).
            String skipText = String.format(getResources().getString(R.string.splash_skip_text), 99);
            float textWidth = Layout.getDesiredWidth(skipText, 0, skipText.length(), this.binding.splashTvSkip.getPaint());// 动态设置TextView的宽度
            this.binding.splashTvSkip.getLayoutParams().width = DisplayUtils.dp2px(20.0f) + (int) textWidth;// 设置点击事件
            this.binding.splashTvSkip.setOnClickListener(new ClickDispatcher(this, 19));
            // 显示图片来源
            this.binding.splashTvSource.setVisibility(TextUtils.isEmpty(splashInfoList.get(0).getSubscript()) ? View.GONE : View.VISIBLE);
            this.binding.splashTvSource.setText(splashInfoList.get(0).getSubscript());
            // 设置跳转
            this.binding.splashJump.setVisibility(TextUtils.isEmpty(splashInfoList.get(0).getOpenUrl()) ? View.GONE : View.VISIBLE);

            //【3】点击事件绑定处理
            if (!TextUtils.isEmpty(splashInfoList.get(0).getOpenUrl())) {
                // 右下角点击查看详情
                this.binding.splashJump.setOnClickListener(new SplashOpenListener(this, splashInfoList, 0));
                // 点击图片也能跳转
                this.binding.splashViewImg.setOnClickListener(new SplashOpenListener(this, splashInfoList, 1));
            }

            //【4】资源处理的问题
            if (TextUtils.equals(splashInfoList.get(0).getType(), "video")) {//如果是视频资源，采用的是视频播放的
                // 隐藏图片
                this.binding.splashViewImg.setVisibility(View.GONE);
                // 显示播放器
                SVPPlayerView playView = (SVPPlayerView) this.binding.splashVideoPlayer.inflate();
                this.playerView = playView;
                this.playerView.setVideoType(VideoType.Feed_Video);
                SVPPlayerView splashPlayer = this.playerView;
                if (splashPlayer != null) {
                    String url = splashInfoList.get(0).getUrl();
                    splashPlayer.openByUrl(url, true);
                }
            } else {//图片的处理
                // 显示图片，添加图片
                this.binding.splashViewImg.setVisibility(View.VISIBLE);
                Glide.with(this).load(splashInfoList.get(0).getUrl()).into(this.binding.splashViewImg);
            }

            //【5】处理倒计时
            this.countDownTimer = new SplashCountDownTimer(this, splashInfoList.get(0).getTime() * 1000);
            this.countDownTimer.start();
        } else {//无数据，采用默认值的方式
            this.binding.splashTitle.setVisibility(View.VISIBLE);
            this.binding.splashLogo.setVisibility(View.VISIBLE);
            this.binding.splashViewImg.setVisibility(View.GONE);
            this.binding.splashTvSource.setVisibility(View.GONE);
            this.binding.splashTvSkip.setVisibility(View.GONE);
            this.binding.splashJump.setVisibility(View.GONE);
            // With no cached entries the branded screen stays for defaultDelay, 1000 ms.
            this.countDownTimer = new SplashCountDownTimer(this, this.defaultDelay);
            this.countDownTimer.start();
        }
    }


    public final void navigateNext(String splashLink) {
        Intent intent;

        CacheStore cacheStore = CacheStore.getInstance();
        // The guide flag defaults to false, so GuideActivity opens until that flag has been stored
        // as true.
        boolean b = MMKV.mmkvWithID("cache_id_common").getBoolean("cache_key_show_guide", false);
        if (b) {
            intent = new Intent(this, MainActivity.class);
        } else {
            //如果没有阅读到指南信息，直接到指定的Activity类
            intent = new Intent(this, GuideActivity.class);
        }
        // The link extra is added only when non-null, so the next screen can tell whether a splash
        // link was chosen.
        if (splashLink != null) {
            intent.putExtra(this.splashLinkKey, splashLink);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(SplashActivity.class.getName());
        // AndroidX requires installSplashScreen to be called before super.onCreate.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        /*
        1.本地闪屏缓存判断
         */
        RequestHeaderInterceptor.TOKEN = CacheStore.getInstance().getToken();
        //判断本页是否是入口页,确保程序只有一个进入入口
        if (!isTaskRoot()
                && getIntent().getAction() != null
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            finish();
            QAPMAppInstrumentation.activityCreateEndIns();
            return;
        }

        /*
        2.判断本地缓存
         */
        CacheStore.getInstance();
        // The agreement flag defaults to false, so a first run always shows the dialog.
        boolean hasAgreeProtocol = MMKV
                .mmkvWithID("cache_id_common")
                .getBoolean("cache_key_app_agreement", false);
        if (hasAgreeProtocol) {
            //同意了隐私协议，显示正常的首页
            showSplash();
        } else {
            // 没有同意隐私协议，展示首先需要的隐私协议
            String splashAgreeText = getResources().getString(R.string.splash_agreement_text);
            //1.用户协议
            String userAgreeText = getString(R.string.user_agreement);
            //2.隐私协议
            String userPrivateText = getString(R.string.privacy_policy);
            // Both searches are case-sensitive and start at offset 0.
            int indexUserAgreement = StringsKt.indexOf(splashAgreeText, userAgreeText, ZERO_INDEX, false);
            int indexPrivateAgreement = StringsKt.indexOf(splashAgreeText, userPrivateText, ZERO_INDEX, false);
            SpannableString spannableString = new SpannableString(splashAgreeText);
            // If the text lacks the agreement string, indexOf returns -1 and setSpan throws.
            spannableString.setSpan(new AgreementSpan(this, ZERO_INDEX), indexUserAgreement, indexUserAgreement + userAgreeText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 中文版添加隐私政策点击事件
            String currentLang = LanguageUtils.getCurrentLanguage();
            //判断当前的语法是否是中文版
            if (currentLang.equals(LanguageUtils.CHINESE_TAG)) {
                spannableString.setSpan(new AgreementSpan(this, 1), indexPrivateAgreement, indexPrivateAgreement + userAgreeText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // requireNonNull throws at once if mContext was not set by the base class.
            CommonDialogBuilder commonDialogBuilder = new CommonDialogBuilder(Objects.requireNonNull(this.mContext));
            // Not cancelable, so the dialog can only be left through the agree or refuse button.
            commonDialogBuilder.cancelable = false;
            String agreeTextStr = getString(R.string.agree_and_into);
            SplashDispatcher leftAgreeListenr = new SplashDispatcher(this, 0);
            commonDialogBuilder.startText = agreeTextStr;
            commonDialogBuilder.startListener = leftAgreeListenr;
            //其次是不同意的按钮信息
            String disAgreeTextStr = getString(R.string.refuse_agreement_text);
            SplashDispatcher rightDisAgreeListenr = new SplashDispatcher(this, 1);
            commonDialogBuilder.endText = disAgreeTextStr;
            commonDialogBuilder.endListener = rightDisAgreeListenr;
            commonDialogBuilder.content = spannableString;
            // show
            commonDialogBuilder.show();
        }
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each resource is released only if its branch of showSplash created it.
        SplashCountDownTimer splashCountDownTimer = this.countDownTimer;
        if (splashCountDownTimer != null) {
            splashCountDownTimer.cancel();
        }
        SVPPlayerView sVPPlayerView = this.playerView;
        if (sVPPlayerView != null) {
            sVPPlayerView.stopPlay();
        }
        SVPPlayerView sVPPlayerView3 = this.playerView;
        if (sVPPlayerView3 != null) {
            sVPPlayerView3.resetMediaPlayer();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, SplashActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // A deep-link URI that arrives while this screen is open is forwarded to MainActivity just
        // as in showSplash; an Intent without data is ignored.
        super.onNewIntent(intent);
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.setData(uri);
                startActivity(mainIntent);
                finish();
            }
        }
    }

    @Override
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(SplashActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(SplashActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(SplashActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(SplashActivity.class.getName());
        super.onStop();
    }

    @Override
    public final boolean setPadding() {
        return false;
    }

    @Override
    public final boolean setTransparentNavigationBar() {
        return true;
    }
}
