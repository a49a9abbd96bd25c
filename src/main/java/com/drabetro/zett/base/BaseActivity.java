/*
 * Base screen that applies the locale and the status and navigation bar styling before any
 * content, and offers shared helpers for loading and status views. Subclasses tune the bars by
 * overriding setStatusBarColor, setStatusBarDark, setPadding and setTransparentNavigationBar,
 * which onCreate reads. For screens with a non-zero getLayoutResID, onCreate registers them with
 * AppManager, sets the layout, and then runs before, initData and initListener in that order;
 * onDestroy unregisters only those screens. Three state views exist: a StatusLayout inflated
 * lazily from a ViewStub, a LoadingLayout passed to showLoading, and a LoadingDialog.
 */
package com.drabetro.zett.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drabetro.zett.R;
import com.drabetro.zett.utils.AppManager;
import com.drabetro.zett.utils.LanguageManager;
import com.drabetro.zett.utils.cache.CacheManager;
import com.drabetro.zett.widget.StatusLayout;
import com.drabetro.zett.widget.dialog.LoadingDialog;
import com.tencent.android.tpush.XGPushManager;

import ezy.ui.layout.LoadingLayout;

public abstract class BaseActivity extends AppCompatActivity implements IBaseStatus {

    protected String TAG = this.getClass().getSimpleName();

    public Context mContext;

    protected StatusLayout mStatusLayout;

    public LoadingDialog loadingDialog;

    protected long starTime = 0L;

    protected long endTime = 0L;

    /** The status layout of an older-app screen, set by showLoading. */
    protected LoadingLayout mLoadingLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is applied to the base context before it is attached, since resources are
        // resolved against that context from then on.
        newBase = LanguageManager.setLocale(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Bar setup calls the overridable getters here, so subclass overrides take effect before
        // any layout is set.
        setStatusBar(setStatusBarColor(), setStatusBarDark(), setPadding());
        transparentNavigationBar(setTransparentNavigationBar());
        // Start time in whole seconds since the epoch; onDestroy stores endTime in the same unit.
        starTime = System.currentTimeMillis() / 1000;
        // Screens of the older app name their layout and fill it in three steps.
        int layout = getLayoutResID();
        if (layout != 0) {
            // Registration happens only for non-zero layouts, matching the guarded finishActivity
            // call in onDestroy.
            AppManager.Companion.getAppManager().addActivity(this);
            setContentView(layout);
            before();
            initData();
            initListener();
        }
    }

    /** The content layout of a screen of the older app; 0 for a screen that sets its own. */
    public int getLayoutResID() {
        return 0;
    }

    /** Runs once the older app's layout is set, before initData. */
    public void before() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /** Colours the status bar with a colour resource. */
    public void setStatusBarColor(int colorRes) {
        // Takes a colour resource id and resolves it, unlike the protected no-argument
        // setStatusBarColor, which returns a colour value for onCreate.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    public LoadingLayout getMLoadingLayout() {
        return mLoadingLayout;
    }

    /** Shows the loading state in the given layout, which the other states then use. */
    public void showLoading(LoadingLayout loadingLayout) {
        mLoadingLayout = loadingLayout;
        // With a null layout the field is cleared, and showSuccess, showEmpty and showError do
        // nothing until a non-null layout is given.
        if (mLoadingLayout != null) mLoadingLayout.showLoading();
    }

    public void showSuccess() {
        if (mLoadingLayout != null) mLoadingLayout.showContent();
    }

    public void showEmpty() {
        if (mLoadingLayout != null) mLoadingLayout.showEmpty();
    }

    public void showError() {
        if (mLoadingLayout != null) mLoadingLayout.showError();
    }

    /**
     * 默认为状态栏留出顶部内边距
     */
    protected boolean setPadding() {
        return true;
    }

    /**
     * 沉浸式状态栏
     * @param color 子类重写
     * @param darkText 子类重写
     */
    protected void setStatusBar(int color ,boolean darkText, boolean padding){
        getWindow().setStatusBarColor(color);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar, and
        // LIGHT_STATUS_BAR makes its icons dark; this call replaces any visibility flags set
        // earlier.
        getWindow().getDecorView().setSystemUiVisibility(
                (darkText ?  View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0)|
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (padding){
            ViewGroup contentFrameLayout = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            // Top padding equal to the status bar height keeps content out from under the bar it
            // now extends beneath.
            contentFrameLayout.setPadding(0,getStatusBarHeight(),0,0);
        }
    }

    /**
     * 子类重写
     * @return 状态栏背景色
     */
    protected int setStatusBarColor(){
        return Color.TRANSPARENT;
    }

    /**
     * 子类重写
     * @return 状态栏是否使用深色文字
     */
    protected boolean setStatusBarDark(){
        return true;
    }

    private int getStatusBarHeight(){
        int result =0;
        // Looks up the platform's status_bar_height dimension; if none exists the id is 0 and the
        // height stays 0, so no padding is added.
        int resourceId = getResources().getIdentifier("status_bar_height","dimen","android");
        if (resourceId>0){
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }




    /**
     * 子类重写
     * @return 是否需要透明虚拟栏
     */
    protected boolean setTransparentNavigationBar(){
        return false;
    }

    /**
     * 沉浸式底部虚拟栏
     */
    protected void transparentNavigationBar(boolean needTransparent){
        if (!needTransparent){
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // setNavigationBarContrastEnforced exists only from API 29, hence the check; turning
            // it off stops the system drawing a contrast scrim behind the transparent bar.
            getWindow().setNavigationBarContrastEnforced(false);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int vis = getWindow().getDecorView().getSystemUiVisibility();
        // ORs one more flag into the current visibility so the flags set by setStatusBar are kept.
        vis |= 0x00000200;
        getWindow().getDecorView().setSystemUiVisibility(vis);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        return CacheManager.get().isLogIn();
    }

    /**
     * 显示进度条
     */
    public void showLoadingDialog() {
        if (loadingDialog == null){
            // Created on first use with the activity as context and reused afterwards; onDestroy
            // drops the reference.
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
    }

    /**
     * 关闭进度条
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 验证码弹出时暂时隐藏进度条（不关闭），验证结束后由 TitanApp.restoreCaptchaLoading 恢复或关闭
     */
    public void hideLoadingForCaptcha() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // hide keeps the dialog instance, unlike dismiss, so it can be shown again.
            loadingDialog.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the report in onPause so the push library sees each resume and pause of the
        // screen.
        XGPushManager.onActivityStarted(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onDestroy() {
        loadingDialog = null;
        if (getLayoutResID() != 0) AppManager.Companion.getAppManager().finishActivity(this);
        endTime = System.currentTimeMillis()/1000;
        super.onDestroy();
    }

    @Override
    public void showStatusView(boolean isShow) {
        // Overloads chain down to the four-argument form, passing 0, 0 and null for omitted
        // values.
        showStatusView(isShow, 0);
    }

    @Override
    public void showStatusView(boolean isShow, int res_id) {
        showStatusView(isShow, res_id, 0);
    }

    @Override
    public void showStatusView(boolean isShow, int res_id, int click_res_id) {
        showStatusView(isShow, res_id, click_res_id, null);
    }

    @Override
    public void showStatusView(boolean isShow, int res_id, int click_res_id, String click_string) {
        // Hiding before the status view exists does nothing, so the stub is never inflated just to
        // hide it.
        if (!isShow && mStatusLayout == null) {
            return;
        }
        if (mStatusLayout == null) {
            // A ViewStub inflates only once and its id no longer resolves afterwards, so the
            // result is cached in mStatusLayout; a layout without view_stub makes the call do
            // nothing.
            ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub);
            if (viewStub == null) {
                return;
            } else {
                mStatusLayout = viewStub.inflate().findViewById(R.id.status_layout);
            }
        }
        if (mStatusLayout == null) {
            return;
        }
        if (isShow) {
            mStatusLayout.setVisibility(View.VISIBLE);
            mStatusLayout.setImage(res_id, click_res_id, click_string);
        } else {
            mStatusLayout.setVisibility(View.GONE);
        }
    }

}
