/*
 * Builds the "My" profile tab: it shows the signed-in user, optional menu rows that backend
 * switches turn on, and settings for text size, language, Wi-Fi image loading and cache clearing.
 * Taps on those rows open other activities, and some rows send a signed-out user to login first.
 * The base class calls initData, initView and afterViewInit in that order, and each one needs
 * fields the step before it set. A single Handler carries work back to its own thread: the
 * cache-clearing worker thread sends message 0 and the package-stats observer sends message 1.
 * Login results come in over EventBus to afterLogin, and logout goes through a confirm dialog and
 * then an API call.
 */
package com.drabetro.cloud.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.drabetro.cloud.activities.AboutActivity;
import com.drabetro.cloud.activities.CollectsNewsActivity;
import com.drabetro.cloud.activities.DisclaimerActivity;
import com.drabetro.cloud.activities.EditAccountActivity;
import com.drabetro.cloud.activities.IntegarlMallActivity;
import com.drabetro.cloud.activities.LanguageActivity;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.MyCommentListActivity;
import com.drabetro.cloud.activities.TextSizeActivity;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppConfig;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.CmsCloudApplication;
import com.drabetro.cloud.base.GlobalConfig;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.base.LanguageManager;
import com.drabetro.cloud.manager.CommentApi;
import com.drabetro.cloud.contribute.ContributeActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.BaseMemberEntity;
import com.drabetro.cloud.entities.GoodsDetailEntityData;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.cloud.feedback.FeedBackHomeActivity;
import com.drabetro.cloud.invite.InviteActivity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.views.CircleImageView;
import com.drabetro.cloud.views.SlideSwitch;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.ClearDataUtils;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;

/**
 * 我的
 */

@SuppressLint("HandlerLeak")
public class MyFragment extends BaseFragment implements SlideSwitch.OnSlideChangeListener {
    /**
     * Binder callback for the hidden getPackageSizeInfo call. It can run off the UI thread, so it
     * only writes cacheSize and posts message 1, and the handler renders the label. The value from
     * pStats is kept only if summing the two cache folders throws.
     */
    public class CacheSizeObserver extends IPackageStatsObserver.Stub {

        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
            // Stored first so that a failure while sizing the folders still leaves a usable
            // number.
            cacheSize = pStats.cacheSize;
            try {
                //加上缓存图片的大小
                cacheSize = ClearDataUtils.getFolderSize(currentActivity.getExternalCacheDir()) + ClearDataUtils.getFolderSize(imageLoader.getDiskCache().getDirectory());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Message 1 tells the handler to show cacheSize formatted in MB.
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Size in bytes. The observer's thread writes it and the handler reads it.
     */
    private long cacheSize;
    private XmlUtils xmlUtils;
    /**
     * Mirrors the "isloadimage" preference, which afterViewInit reads and onSlideStateChanged
     * writes.
     */
    private boolean loadImageEnabled = false;
    private CircleImageView userIcon;
    private TextView userName;
    private TextView verifiedView;
    private TextView contributionRight;
    private TextView integralRight;
    private TextView prizeDrawRight;
    private TextView integralView;
    private TextView inviteIcon;
    private TextView collectIcon;
    private TextView commentIcon;
    private TextView textSizeIcon;
    private TextView textSizeRight;
    private TextView wifiIcon;
    private TextView cleanCacheIcon;
    private TextView cleanCacheSize;
    private TextView feedbackIcon;
    private TextView feedbackRight;
    private TextView aboutIcon;
    private TextView aboutRight;
    private TextView languageLabel;
    private TextView languageRight;
    private TextView disclaimerIcon;
    private TextView disclaimerRight;
    private SlideSwitch slideSwitch;
    private Button logoutButton;
    private View logoutLine;
    /**
     * Made once in afterViewInit and shared by logout and clearCache. clearCache treats "already
     * showing" as "a clear is running".
     */
    private Dialog progressDialog;
    /**
     * Message 0 means the cache clear has finished; message 1 means a new cacheSize is ready to
     * display.
     */
    private Handler handler;
    private RelativeLayout userLayout;
    private RelativeLayout aboutLayout;
    private SplashStartEntity splashEntity;
    /**
     * Cached by isLoggedIn and loadIntegral. onResume treats "0" as no usable member.
     */
    private String memberId;

    /**
     * Starts the given activity from the host activity and applies AnimationUtil's transition with
     * argument 0.
     */
    private void openActivity(Class<?> acti) {
        Intent intent = new Intent(currentActivity, acti);
        startActivity(intent);
        AnimationUtil.setAcitiityAnimation(currentActivity, 0);
    }

    @Override
    public void onClick(View view) {
        // Read once per click. A null account means signed out, which drives the login-or-open
        // choice in several cases below.
        AccountEntity accountEntity = AccountUtils.getAccountEntity(currentActivity);
        switch (view.getId()) {
            case R.id.my_user_icon: //用户头像
            case R.id.my_user_name: //用户名称
                if (accountEntity == null) {
                    // Avatar and name share this case: a guest goes to login, a signed-in user
                    // goes to account editing.
                    ActivityUtils.startLoginActivity(currentActivity, LoginType.LOGIN);
                } else {
                    openActivity(EditAccountActivity.class);
                }
                break;

            case R.id.my_invite_layout:
                Intent intent = new Intent();
                intent.setClass(currentActivity, InviteActivity.class);
                // The invite screen opens either way and gets the login state in the "stata"
                // extra. isLoggedIn also refreshes memberId as a side effect.
                if (isLoggedIn(true)) {
                    intent.putExtra("stata", true);
                } else {
                    intent.putExtra("stata", false);
                }
                startActivity(intent);
                break;

            case R.id.my_collect_layout: //我的收藏
                openActivity(CollectsNewsActivity.class);
                break;

            case R.id.my_comment_layout: //我的评论
                if (accountEntity == null) {
                    // Passes MYCOMMENT so that afterLogin can open the comment list once login
                    // succeeds.
                    ActivityUtils.startLoginActivity(currentActivity, LoginType.MYCOMMENT);
                } else {
                    openActivity(MyCommentListActivity.class);
                }
                break;

            case R.id.my_integralmall_layout: {
                openActivity(IntegarlMallActivity.class);
                break;
            }

            case R.id.my_prize_draw_layout: {
                Intent lotteryIntent = new Intent(currentActivity, LinkActivity.class);
                // The lottery page URL is the common base URL plus the current SITE_ID as a query
                // parameter.
                String url = GlobalConfig.COMMON_URL + "/app/lottery/index?siteid=" + LanguageManager.SITE_ID;
                lotteryIntent.putExtra("url", url);
                lotteryIntent.putExtra("title", getResources().getString(R.string.prize_draw_title));
                lotteryIntent.putExtra("appid", -3);
                // These extras turn off sharing and integral counting for this in-app web page.
                lotteryIntent.putExtra("isShareVisi", false);
                lotteryIntent.putExtra("isCountIntegarl", false);
                startActivity(lotteryIntent);
                break;
            }
            case R.id.my_contribution_layout: {
                if (accountEntity == null) {
                    // Contribution, like comments and feedback, needs an account, so a guest is
                    // sent to login with a matching LoginType.
                    ActivityUtils.startLoginActivity(currentActivity, LoginType.CONTRIBUTE);
                } else {
                    openActivity(ContributeActivity.class);
                }
                break;
            }
            case R.id.my_textsize_layout: //正文大小
                openActivity(TextSizeActivity.class);
                break;

            case R.id.my_language_layout: //语言切换
                openActivity(LanguageActivity.class);
                break;

            case R.id.my_cleancache_layout: //清理缓存
                // Runs on a background thread and is ignored while the progress dialog is already
                // showing.
                clearCache();
                break;

            case R.id.my_feedback_layout: //意见反馈
                if (accountEntity == null) {
                    ActivityUtils.startLoginActivity(currentActivity, LoginType.FEEDBACK);
                } else {
                    openActivity(FeedBackHomeActivity.class);
                }
                break;

            case R.id.my_disclaimer_layout://免责声明
                openActivity(DisclaimerActivity.class);
                break;

            case R.id.my_about_layout: //关于
                openActivity(AboutActivity.class);
                break;

            case R.id.my_logout: //注销
                // The logout button is visible only when refreshUserInfo found an account, so
                // accountEntity is expected to be non-null here.
                confirmLogout(accountEntity.getMemberid());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        xmlUtils = XmlUtils.getInstance(currentActivity);
        // Uses the older EventBus signature to route every posted LoginAccountEntity to the method
        // named afterLogin. onDestroy unregisters it.
        EventBus.getDefault().register(this, "afterLogin", LoginAccountEntity.class);
        // initView decides whether the About row is shown from this value, so it must be loaded
        // here first.
        splashEntity = AppData.getInstance().getSplashStartEntity(currentActivity);
    }

    /**
     * Counts as logged in only when an account exists and its member id is non-empty. On success
     * it also caches that id in memberId.
     */
    private boolean isLoggedIn(boolean isFromAdd) {
        AccountEntity accountEntity = AccountUtils.getAccountEntity(currentActivity);
        boolean isLogin = false;
        if (accountEntity != null && !StringUtils.isEmpty(accountEntity.getMemberid())) {
            isLogin = true;
            memberId = accountEntity.getMemberid();
        }
        return isLogin;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initData so that events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {

        userIcon = (CircleImageView) findView(R.id.my_user_icon);
        userIcon.setOnClickListener(this);
        userName = (TextView) findView(R.id.my_user_name);
        userName.setOnClickListener(this);

        integralView = (TextView) findView(R.id.my_integral);
        //我的邀请
        inviteIcon = (TextView) findView(R.id.my_collect_invite);
        // The click listener is attached even while the row is hidden. Visibility is left to the
        // switch check below.
        findView(R.id.my_invite_layout).setOnClickListener(this);
        // Each optional section stays hidden unless its backend switch for that app id is on.
        if (ActivityUtils.addBackgroundSwitch(currentActivity, AppConfig.APPID_INVITED)) {
            findView(R.id.my_invite_layout).setVisibility(View.VISIBLE);
            findView(R.id.line).setVisibility(View.VISIBLE);
        }
        if (ActivityUtils.addBackgroundSwitch(currentActivity, AppConfig.APPID_INTEGARLMALL)) {
            findView(R.id.my_integralmall_layout).setVisibility(View.VISIBLE);
            findView(R.id.integarl_line1).setVisibility(View.VISIBLE);
            findView(R.id.integarl_line2).setVisibility(View.VISIBLE);
        }
        //我的投稿
        if (ActivityUtils.addBackgroundSwitch(currentActivity, AppConfig.APPID_CONTRIBUTE)) {
            findView(R.id.my_contribution_layout).setVisibility(View.VISIBLE);
            findView(R.id.contribution_line).setVisibility(View.VISIBLE);
            BgTool.setTextColorAndIcon(currentActivity, (TextView) findView(R.id.my_contribution_icon), R.string.text_icon_my_contribution, R.color.color_bbbbbb, true);
        }

        //抽奖
        if (ActivityUtils.addBackgroundSwitch(currentActivity, AppConfig.APPID_PRICE_DRAW)) {
            // When the mall is off, its divider lines were never made visible above, so the prize
            // row shows them itself. When the mall is on, it only adds its own line.
            if (ActivityUtils.addBackgroundSwitch(currentActivity, AppConfig.APPID_INTEGARLMALL)) {
                findView(R.id.prize_draw_line1).setVisibility(View.VISIBLE);
            } else {
                findView(R.id.integarl_line1).setVisibility(View.VISIBLE);
                findView(R.id.integarl_line2).setVisibility(View.VISIBLE);
            }
            findView(R.id.my_prize_draw_layout).setVisibility(View.VISIBLE);
            findView(R.id.prize_draw_line1).setVisibility(View.VISIBLE);
        }

        BgTool.setTextBgIcon(currentActivity, inviteIcon, R.string.txicon_invite_btn_44, R.color.color_999999);
        //我的收藏
        collectIcon = (TextView) findView(R.id.my_collect_icon);
        findView(R.id.my_collect_layout).setOnClickListener(this);
        BgTool.setTextBgIcon(currentActivity, collectIcon, R.string.txicon_un_collect_44, R.color.color_999999);
        //我的评论
        commentIcon = (TextView) findView(R.id.my_comment_icon);
        findView(R.id.my_comment_layout).setOnClickListener(this);
        BgTool.setTextBgIcon(currentActivity, commentIcon, R.string.txicon_comment_btn_44, R.color.color_999999);
        //正文大小
        textSizeIcon = (TextView) findView(R.id.my_textsize_icon);
        findView(R.id.my_textsize_layout).setOnClickListener(this);
        BgTool.setTextBgIcon(currentActivity, textSizeIcon, R.string.txicon_font, R.color.color_999999);
        textSizeRight = (TextView) findView(R.id.my_textsize_right);
        BgTool.setTextBgIcon(currentActivity, textSizeRight, R.string.txicon_next_dark, R.color.color_999999);
        //WIFI下自动加载图片
        wifiIcon = (TextView) findView(R.id.my_wifi_icon);
        BgTool.setTextBgIcon(currentActivity, wifiIcon, R.string.txicon_wifi, R.color.color_999999);
        slideSwitch = (SlideSwitch) findView(R.id.my_wifi_slideswitch);
        slideSwitch.setOnSlideChangeListener(this);
        //清理缓存
        cleanCacheIcon = (TextView) findView(R.id.my_cleancache_icon);
        findView(R.id.my_cleancache_layout).setOnClickListener(this);
        BgTool.setTextBgIcon(currentActivity, cleanCacheIcon, R.string.txicon_delete, R.color.color_999999);
        cleanCacheSize = (TextView) findView(R.id.my_cleancache_size);
        //意见反馈
        feedbackIcon = (TextView) findView(R.id.my_feedback_icon);
        findView(R.id.my_feedback_layout).setOnClickListener(this);
        BgTool.setTextBgIcon(currentActivity, feedbackIcon, R.string.txicon_email, R.color.color_999999);
        feedbackRight = (TextView) findView(R.id.my_feedback_right);
        BgTool.setTextBgIcon(currentActivity, feedbackRight, R.string.txicon_next_dark, R.color.color_999999);
        //免责声明
        disclaimerIcon = (TextView) findView(R.id.my_disclaimer_icon);
        findView(R.id.my_disclaimer_layout).setOnClickListener(this);
        BgTool.setTextBgIcon(currentActivity, disclaimerIcon, R.string.txicon_mianze, R.color.color_999999);
        disclaimerRight = (TextView) findView(R.id.my_disclaimer_right);
        BgTool.setTextBgIcon(currentActivity, disclaimerRight, R.string.txicon_next_dark, R.color.color_999999);
        //关于
        aboutIcon = (TextView) findView(R.id.my_about_icon);
        aboutLayout = (RelativeLayout) findView(R.id.my_about_layout);
        aboutLayout.setOnClickListener(this);
        // The About row appears only when the splash data carries About content.
        if (splashEntity != null && splashEntity.getAbout() != null) {
            aboutLayout.setVisibility(View.VISIBLE);
        } else {
            aboutLayout.setVisibility(View.GONE);
        }
        BgTool.setTextBgIcon(currentActivity, aboutIcon, R.string.txicon_about, R.color.color_999999);
        aboutRight = (TextView) findView(R.id.my_about_right);
        BgTool.setTextBgIcon(currentActivity, aboutRight, R.string.txicon_next_dark, R.color.color_999999);

        userLayout = (RelativeLayout) findView(R.id.my_user_layout);
        userLayout.setBackgroundColor(ActivityUtils.getThemeColor(currentActivity));

        logoutButton = (Button) findView(R.id.my_logout);
        logoutLine = findView(R.id.my_logout_line);
        logoutButton.setOnClickListener(this);

        findView(R.id.my_integralmall_layout).setOnClickListener(this);
        integralRight = (TextView) findView(R.id.my_integralmall_right);
        BgTool.setTextBgIcon(currentActivity, integralRight, R.string.txicon_next_dark, R.color.color_999999);

        findView(R.id.my_contribution_layout).setOnClickListener(this);
        contributionRight = (TextView) findView(R.id.my_contribution_right);
        BgTool.setTextBgIcon(currentActivity, contributionRight, R.string.txicon_next_dark, R.color.color_999999);

        findView(R.id.my_prize_draw_layout).setOnClickListener(this);
        prizeDrawRight = (TextView) findView(R.id.my_prize_draw_right);
        BgTool.setTextBgIcon(currentActivity, prizeDrawRight, R.string.txicon_next_dark, R.color.color_999999);

        verifiedView = (TextView) findView(R.id.my_verified);
        //语言选择
        findView(R.id.my_language_layout).setOnClickListener(this);
        languageLabel = (TextView) findView(R.id.my_language_label);
        languageRight = (TextView) findView(R.id.my_language_right);
        BgTool.setTextBgIcon(currentActivity, languageRight, R.string.txicon_next_dark, R.color.color_999999);
        // A missing key gives 1000. Only 0 shows the simplified Chinese label; any other value,
        // including 1000, shows Korean.
        int lang = XmlUtils.getInstance(currentActivity).getKeyIntValue("language", 1000);
        if (lang == 0) {
            languageLabel.setText(R.string.simple_chinese);
        } else {
            languageLabel.setText(R.string.korean_language);
        }
    }

    @Override
    protected void afterViewInit() {

        // Created with no looper argument, so it binds to the thread running afterViewInit. Cache
        // updates from other threads reach the views through it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Message 0 closes the clearing dialog and then measures again, so the
                        // label shows the size left after clearing.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        calculateCacheSize();
                        break;

                    case 1:
                        // Formats the byte count from the observer as an MB string.
                        cleanCacheSize.setText(ClearDataUtils.getFormatSizeMB(cacheSize));
                        break;
                }
            }
        };
        // Created after the handler and before any row can trigger clearCache or logout, both of
        // which use it.
        progressDialog = DialogUtils.getInstance(currentActivity).createProgressDialog(null);

        refreshUserInfo();

        // Asynchronous. The label is filled in later through CacheSizeObserver and message 1.
        calculateCacheSize();

        // Restores the saved choice, false by default, so the switch matches what earlier sessions
        // stored.
        loadImageEnabled = xmlUtils.getKeyBooleanValue("isloadimage", false);
        slideSwitch.setState(loadImageEnabled);
        //是否认证
        updateCertState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The integral label shows only when the mall switch is on and a user is logged in.
        // Otherwise it is made invisible, which keeps its layout space.
        if (ActivityUtils.addBackgroundSwitch(currentActivity, AppConfig.APPID_INTEGARLMALL)) {
            // Short-circuits: if memberId is already "0", isLoggedIn is not called; otherwise that
            // call both checks login and refreshes memberId.
            if ("0".equals(memberId) || !isLoggedIn(false)) {
                integralView.setVisibility(View.INVISIBLE);
            } else {
                loadIntegral();
            }
        } else {
            integralView.setVisibility(View.INVISIBLE);
        }
        //是否认证
        updateCertState();
    }

    /**
     * Fetches the user's credits. onFailure hides the label. onSuccess shows it only while the
     * mall switch is still on and the credits are not "0". When credits are "120", the text
     * becomes the integral string followed by "120". A null entity or "0" credits leaves the
     * visibility as it was.
     */
    private void loadIntegral() {

        AccountEntity accountEntity = AccountUtils.getAccountEntity(currentActivity);
        if (accountEntity != null) {
            // If there is no account, the memberId already cached is sent unchanged.
            memberId = accountEntity.getMemberid();
        }
        ApiManager.getInstance().getCredits(currentActivity, memberId, new ApiCallbacks.CreditsCallback() {
            @Override
            public void onFailure(String errorSr) {
                integralView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSuccess(GoodsDetailEntityData entity) {
                if (ActivityUtils.addBackgroundSwitch(currentActivity, AppConfig.APPID_INTEGARLMALL)) {
                    if (entity != null && !"0".equals(entity.getCredits())) {
                        integralView.setVisibility(View.VISIBLE);
                        integralView.setText(currentActivity.getString(R.string.integral) + entity.getCredits());
                    }
                }
            }
        });
    }

    /**
     * Saves the new switch state and copies it into the application-wide static flag that other
     * code reads.
     */
    @Override
    public void onSlideStateChanged(SlideSwitch switchView, boolean isOpen) {
        loadImageEnabled = isOpen;
        xmlUtils.saveKey("isloadimage", loadImageEnabled);
        CmsCloudApplication.isOnlyWifiLoadImage = loadImageEnabled;
    }

    /**
     * Resets the header to guest defaults first and then overrides them only when an account
     * exists. This makes it correct both after login and after logout. An empty thumb URL keeps
     * the default head image.
     */
    private void refreshUserInfo() {
        userIcon.setImageResource(R.drawable.icon_head);
        logoutButton.setVisibility(View.GONE);
        logoutLine.setVisibility(View.GONE);
        userName.setText(R.string.now_login);
        AccountEntity accountEntity = AccountUtils.getAccountEntity(currentActivity);
        if (accountEntity != null) {
            if (!StringUtils.isEmpty(accountEntity.getThumb())) {
                ImageLoadUtils.displayImage(currentActivity, accountEntity.getThumb(), userIcon, R.drawable.icon_head, ImageOptionsUtils.getHeadOptions());
            }
            userName.setText(accountEntity.getNickname());
            logoutButton.setVisibility(View.VISIBLE);
            logoutLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for confirmation; only the positive button goes on to logout with the member id
     * captured here.
     */
    private void confirmLogout(final String memberid) {
        DialogUtils.getInstance(currentActivity).createAlertDialog(null, getString(R.string.logout), null,
                null, new DialogUtils.OnAlertDialogListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        logout(memberid);
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Shows the shared progress dialog while the server logout runs. On failure the dialog closes,
     * the error is shown as a toast, and the local account is not touched.
     */
    private void logout(final String memberid) {
        progressDialog.show();
        ApiManager.getInstance().logout(currentActivity, memberid, new ApiCallbacks.LogoutCallback() {
            @Override
            public void onFailure(String errorSr) {
                progressDialog.dismiss();
                showToast(errorSr);
            }

            @Override
            public void onSuccess(BaseMemberEntity entity) {
                // Hides the integral label at once, because onResume only refreshes it on the next
                // resume.
                integralView.setVisibility(View.INVISIBLE);
                progressDialog.dismiss();
                //退出分享
                try {
                    // Removes the stored login for each ShareSDK platform whose authorization is
                    // still valid. The try block keeps a failure here from stopping the local
                    // logout.
                    for (Platform plat : ShareSDK.getPlatformList()) {
                        if (plat.isAuthValid()) {
                            plat.removeAccount(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //退出评论登录
                try {
                    // Signs out of the Cyan comment SDK on its own, so its exception cannot skip
                    // the steps after it.
                    CyanSdk.getInstance(currentActivity).logOut();
                } catch (CyanException e) {
                    e.printStackTrace();
                }

                // The stored account info is emptied before the header and verified badge are
                // refreshed below.
                xmlUtils.saveKey("account_info", "");
                refreshUserInfo();
                //退出重新判断是否认证
                updateCertState();
            }
        });
    }

    private void clearCache() {
        // The dialog doubles as a lock: while it is showing, more taps start no second worker
        // thread.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            new Thread() {
                @Override
                public void run() {
                    // All deletion runs off the UI thread. Message 0 at the end goes back through
                    // the handler, which closes the dialog and measures the size again.
                    ClearDataUtils.clearExternalCache(currentActivity);
                    ClearDataUtils.clearInternalCache(currentActivity);
                    ClearDataUtils.deleteDir(currentActivity.getCacheDir());
                    imageLoader.clearDiskCache();
                    imageLoader.clearMemoryCache();
                    handler.sendEmptyMessage(0);
                };
            }.start();
        }
    }

    /**
     * Calls the hidden PackageManager.getPackageSizeInfo(String, IPackageStatsObserver) through
     * reflection. The result arrives later in CacheSizeObserver.
     */
    private void calculateCacheSize() {
        PackageManager pm = currentActivity.getPackageManager();
        try {
            Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class,
                    IPackageStatsObserver.class);
            getPackageSizeInfo.invoke(pm, currentActivity.getPackageName(), new CacheSizeObserver());

        } catch (Exception e) {
            e.printStackTrace();
            // If the method cannot be found or the call throws, no callback will come, so the
            // label is set right here.
            cleanCacheSize.setText("0.0KB");
        }
    }

    /**
     * Receives login events from EventBus and ignores any that failed. After a successful login it
     * signs in to the comment service, with both callbacks left empty. It then refreshes the
     * header and opens the comment list only when the login began from the "My comments" row.
     */
    public void afterLogin(LoginAccountEntity entity) {
        if (entity.isSuccess) {
            CommentApi.login(currentActivity, new CallBack() {

                @Override
                public void success() {
                }

                @Override
                public void error(CyanException e) {
                }
            });
            refreshUserInfo();
            if (entity.loginType == LoginType.MYCOMMENT) {
                Intent intent = new Intent(currentActivity, MyCommentListActivity.class);
                startActivity(intent);
                AnimationUtil.setAcitiityAnimation(currentActivity, 0);
            }
            //是否认证
            updateCertState();
        }
    }

    /**
     * Shows the verified badge only when an account exists and its cert_state is 1. In any other
     * case the badge is invisible but keeps its space.
     */
    private void updateCertState() {

        if (AccountUtils.getAccountEntity(currentActivity) != null &&
                AccountUtils.getAccountEntity(currentActivity).getCert_state() == 1) {
            verifiedView.setVisibility(View.VISIBLE);
        } else {
            verifiedView.setVisibility(View.INVISIBLE);
        }
    }

}
