package com.drabetro.zett.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.aliyun.TigerTally.TigerTallyAPI;
import com.drabetro.zett.base.BaseActivity;
import com.drabetro.zett.login.bean.LoginBean;
import com.drabetro.zett.utils.cache.CacheStore;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The Application: keeps the activity stack, opens MMKV and runs the SDK initialisation
 * (PostedTask case 20) on a background thread. Requests wait for that initialisation before they are
 * signed: {@link #waitForInit()} returns holding {@link #initMutex}, which the caller unlocks.
 */
public class TitanApp extends Application {

    /**
     * Set in onCreate, so it is null before the Application is created.
     */
    public static TitanApp instance;

    public static final ReentrantLock initMutex = new ReentrantLock();

    private static final Condition initDone = initMutex.newCondition();

    /**
     * Guarded by initMutex. finishInit sets it, and nothing here clears it.
     */
    private static boolean initialized;

    private static Dialog captchaDialog;

    public final ActivityLifecycleCallbacksImpl lifecycleCallbacks = new ActivityLifecycleCallbacksImpl();

    public static TitanApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // MMKV is opened before the init thread starts, so that thread can read it.
        MMKV.initialize(this);
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // The feeds' layouts name no footer: each gets the classic one, which ends a load-more and shows the end.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        // The SDK initialisation (androidx.activity.PostedTask case 20) runs on its own thread and ends
        // with finishInit().
        new Thread(new androidx.activity.PostedTask(this, 20)).start();
    }

    /**
     * Returns holding initMutex, even when init has already finished. Every caller must unlock it,
     * or finishInit and initRiskControl block forever. Interrupts are ignored while waiting.
     */
    public static void waitForInit() {
        initMutex.lock();
        // A loop, not an if: after a spurious wakeup only the flag decides whether to go on.
        while (!initialized) {
            initDone.awaitUninterruptibly();
        }
    }

    public void finishInit() {
        // The flag is set and signalled under the lock. A waiter between its check and its await
        // therefore cannot miss the signal.
        initMutex.lock();
        try {
            initialized = true;
            initDone.signalAll();
        } finally {
            initMutex.unlock();
        }
    }

    /** Starts risk control again for the user now cached (after a login or logout); signing waits for it. */
    public void initRiskControl() {
        // Taking initMutex keeps an account change from running while a request is signed, since
        // signing runs inside waitForInit's lock.
        initMutex.lock();
        try {
            LoginBean login = CacheStore.getUserInfo();
            // No cached user (logged out) sets an empty account.
            TigerTallyAPI.setAccount(login != null && login.getUser() != null ? login.getUser().getUuid() : "");
        } finally {
            initMutex.unlock();
        }
    }

    /** The channel the build was published on, from the manifest's UMENG_CHANNEL meta-data. */
    public String getChannelId() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
            // Missing meta-data and a missing key both give "official".
            return channel == null ? "official" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "official";
        }
    }

    /** After a captcha round the loading dialog the captcha hid is shown again, or dropped. */
    public static void restoreCaptchaLoading(Activity host, boolean showLoading) {
        // A host that is not a BaseActivity is left untouched.
        if (host instanceof BaseActivity) {
            if (showLoading) {
                ((BaseActivity) host).showLoadingDialog();
            } else {
                ((BaseActivity) host).dismissLoadingDialog();
            }
        }
    }

    public static Dialog getCaptchaDialog() {
        return captchaDialog;
    }

    /** The captcha CaptchaCoordinator shows, held while it shows (let go once it is dismissed). */
    public static void setCaptchaDialog(Dialog dialog) {
        captchaDialog = dialog;
        // The dialog must not be null. A new call replaces the held dialog without dismissing it.
        dialog.setOnDismissListener(d -> captchaDialog = null);
    }
}
