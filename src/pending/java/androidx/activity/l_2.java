package androidx.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.o0;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.h1_2;
import androidx.core.view.a1_2;
import androidx.viewpager.widget.ViewPager;

import actions.PendingAction;
import ui.animation.CanvasLocker;
import com.drabetro.zett.app.QAMInitializer;
import com.drabetro.zett.app.TitanApp;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.wan.websocket.body.request.TVComReq;
import com.lanvenex.projection.wan.websocket.entity.Config;
import com.mob.MobSDK;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfoImpl;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.OnSeekStateChangedEvent;
import com.tencent.qqlive.svpplayer.PlayerInitConfig;
import com.tencent.qqlive.svpplayer.PlayerInitTaskKt;
import com.umeng.commonsdk.UMConfigure;
import connection.PooledConnection;
import device.VolumeUtils;
import discovery.DiscoveryTask;
import discovery.KtcpmDnsDiscovery;
import discovery.LanDiscoveryManager;
import app.dlna.AppUtils;
import drag.DragHelper;
import error.ErrorDispatchTask;
import error.ErrorHandler;
import errors.Failures;
import holder.ListenerHolder;
import identity.DeviceIdStore;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;
import listener.ActionListener;
import logging.Logger2;
import logo.LogoLayerManager;
import app.playback.LogoSurface;
import logo.LogoViewManager;
import menu.PanelMenu;
import overlay.OverlayController;
import refresh.RefreshListener;
import app.holder.TaskHolder;
import scheduler.TaskScheduler;
import player.seek.SeekHandler;
import sheet.StateSettlingTask;
import social.NetworkListener;
import startup.ComponentInitializer;
import app.tasks.CancelListener;
import app.tasks.TaskDispatchRunnable;
import userinfo.UserInfoProvider;
import util.IoUtils;
import wakelock.TimedWakeLock;

/**
 * Runs one of several posted tasks, chosen by the id given to the constructor.
 */
public final class l_2 implements Runnable {
    /**
     * Selects which case of run() executes; any value from 0 to 28 picks a numbered case, and
     * every other value falls through to the default case.
     */
    public final int b;
    /**
     * The target of the chosen case, cast in that case to its expected type; a mismatch between
     * the id and the object's type fails with ClassCastException when run() executes.
     */
    public final Object c;

    public l_2(Object obj, int i) {
        this.b = i;
        this.c = obj;
    }

    /**
     * Force-releases a wake lock that is still held when its timeout fires. One release() is tried
     * first; if the lock is still held after that (it was acquired more than once), the count is
     * set to 1 so the following full release ends it in one step.
     */
    private final void a() {
        TimedWakeLock wakeLock = (TimedWakeLock) this.c;
        // Holding the lock's monitor keeps the isHeld checks and the release calls atomic with
        // respect to other threads that acquire or release the same lock.
        synchronized (wakeLock.lock) {
            if (wakeLock.isHeld()) {
                Log.e("WakeLock", wakeLock.tag + " ** IS FORCE-RELEASED ON TIMEOUT **");
                wakeLock.release();
                if (wakeLock.isHeld()) {
                    wakeLock.heldCount = 1;
                    wakeLock.releaseFully();
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The switch dispatches on the id; each case treats this.c as a different type, so the id
        // and the object must always be paired as the case expects.
        int i = this.b;
        boolean expired = false;
        Object obj = this.c;
        switch (i) {
            case 0:
                try {
                    m_2.access$001((m_2) obj);
                    return;
                } catch (IllegalStateException e) {
                    // Only this exact state-loss message is swallowed, so a task arriving after
                    // the state was saved is dropped quietly; any other IllegalStateException is
                    // rethrown.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                } catch (NullPointerException e) {
                    // Swallows only the null host-handler failure with this exact text; every
                    // other NullPointerException still propagates.
                    if (TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    } else {
                        throw e;
                    }
                }
            case 1:
                o0 actionBar = (o0) obj;
                Window.Callback callback = actionBar.b;
                Menu menu = actionBar.p();
                PanelMenu panelMenu = menu instanceof PanelMenu ? (PanelMenu) menu : null;
                if (panelMenu != null) {
                    // Menu updates are held while the menu is cleared and rebuilt, so observers
                    // see one change rather than each intermediate step; the finally block always
                    // resumes them, even if a callback throws.
                    panelMenu.holdUpdates();
                }
                try {
                    menu.clear();
                    // If the callback declines to create or to prepare the panel, the menu is
                    // cleared again so no partly built items remain visible.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (panelMenu != null) {
                        panelMenu.resumeUpdates();
                    }
                }
            case 2:
                h1_2 listView = (h1_2) obj;
                // Clearing this field before drawableStateChanged lets the refreshed drawable
                // state be computed without it.
                listView.m = null;
                listView.drawableStateChanged();
                return;
            case 3:
                ((Toolbar) obj).u();
                return;
            case 4:
                androidx.core.widget.d_2 autoScroller = (androidx.core.widget.d_2) obj;
                h1_2 scrollTarget = autoScroller.d;
                androidx.core.widget.a_2 scroller = autoScroller.b;
                // Nothing is done unless auto-scrolling is active. The first run after start
                // resets the ramp: start and last-delta times are set to now, and the stop time of
                // -1 means no stop has been requested yet.
                if (autoScroller.p) {
                    if (autoScroller.n) {
                        autoScroller.n = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.e = currentAnimationTimeMillis;
                        scroller.g = -1L;
                        scroller.f = currentAnimationTimeMillis;
                        scroller.h = 0.5f;
                    }
                    // Once a stop has been requested (g > 0), scrolling ends after a further i
                    // milliseconds; it also ends when e() reports there is nothing left to scroll.
                    if (scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i) {
                        expired = true;
                    }
                    if (expired || !autoScroller.e()) {
                        autoScroller.p = false;
                        return;
                    }
                    // A cancel event (action 3) is sent once, so the target drops its own touch
                    // handling before it is scrolled by code.
                    if (autoScroller.o) {
                        autoScroller.o = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        scrollTarget.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    if (scroller.f != 0) {
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.a(now);
                        long elapsed = now - scroller.f;
                        scroller.f = now;
                        // The factor 4v - 4v² peaks at 1 when v = 0.5 and is 0 at v = 0 and v = 1.
                        // For example, with v = 0.5, 16 ms elapsed and d = 2, the delta is 16 × 1
                        // × 2 = 32 pixels.
                        int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.d);
                        autoScroller.r.scrollListBy(delta);
                        WeakHashMap weakHashMap = a1_2.a;
                        // Reposts itself for the next animation frame, so scrolling continues
                        // until one of the stop conditions above is met.
                        scrollTarget.postOnAnimation(this);
                        return;
                    }
                    // A zero last-delta time means the reset step has not run, so no delta can be
                    // computed from it.
                    Failures.fail("Cannot compute scroll delta before calling start()");
                }
                return;
            case 5:
                StateSettlingTask settlingTask = (StateSettlingTask) obj;
                // Cleared first so that a later settle request can post this task again.
                settlingTask.isPosted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settlingTask.behavior;
                DragHelper dragHelper = bottomSheetBehavior.O;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settlingTask.continueSettlingToState(settlingTask.targetState);
                    return;
                } else {
                    // When dragging has stopped settling and the sheet is still in state 2, the
                    // target state is applied directly.
                    if (bottomSheetBehavior.N == 2) {
                        bottomSheetBehavior.D(settlingTask.targetState);
                        return;
                    }
                    return;
                }
            case 6:
                TaskScheduler.runNext((TaskScheduler) obj);
                return;
            case 7:
                // Here obj is the case-8 task that posted this one, so its own target supplies the
                // seek handler.
                SeekHandler completedSeekHandler = (SeekHandler) ((l_2) obj).c;
                VMTPlayerInfoImpl playerInfo = completedSeekHandler.playerInfo;
                // The offset is the last requested seek time minus where playback actually landed,
                // and the landing point then becomes the new last seek time.
                playerInfo.setSeekOffset(playerInfo.getLastSeekToTime() - playerInfo.getCurrentPosition());
                playerInfo.setLastSeekToTime(playerInfo.getCurrentPosition());
                completedSeekHandler.log("VMTSeekHandler", "seek complete seekOffset:" + playerInfo.getSeekOffset());
                return;
            case 8:
                SeekHandler seekHandler = (SeekHandler) obj;
                seekHandler.log("VMTSeekHandler", "onSeekComplete currentPosition:" + seekHandler.playerInfo.getCurrentPosition());
                seekHandler.sendEvent(new OnSeekStateChangedEvent(false));
                // Set to -1 until the delayed task below computes the real offset, 400 ms after
                // the seek completes.
                seekHandler.playerInfo.setSeekOffset(-1L);
                seekHandler.handler.postDelayed(new l_2(this, 7), 400L);
                seekHandler.playerInfo.setSeeking(false);
                seekHandler.playerInfo.setIsMediaPlayerSeeking(false);
                return;
            case 9:
                View endIconView = ((TextInputLayout) obj).d.h;
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                return;
            case 10:
                com.lanvenex.projection.wan.websocket.f_2 socketClient = (com.lanvenex.projection.wan.websocket.f_2) obj;
                Handler handler = socketClient.a;
                int failCount = socketClient.g;
                Config config = socketClient.c;
                // While the failure counter is below the configured limit, or there is no
                // connection (e is null), a heartbeat is sent and this task is rescheduled after
                // the configured period. Once the counter reaches the limit with a connection
                // present, the counter is reset and b(g()) is called instead.
                if (failCount != config.heartbeat.failNum || socketClient.e == null) {
                    socketClient.g = failCount + 1;
                    String heartbeat = new TVComReq().build("heartbeat", 0);
                    handler.post(new com.lanvenex.projection.wan.websocket.d_2(socketClient, heartbeat, 1));
                    handler.postDelayed(this, config.heartbeat.period);
                    return;
                }
                socketClient.g = 0;
                socketClient.b(socketClient.g());
                return;
            case 11:
                // Evicts the longest-idle connection, or waits until one may expire.
                while (true) {
                    com.lanvenex.tencent.okhttp3.g_2 pool = (com.lanvenex.tencent.okhttp3.g_2) obj;
                    long nanoTime = System.nanoTime();
                    long waitNanos;
                    cleanup: {
                        PooledConnection longestIdleConnection;
                        synchronized (pool) {
                            // Starting from Long.MIN_VALUE means the first idle connection always
                            // becomes the candidate.
                            long longestIdleNanos = Long.MIN_VALUE;
                            longestIdleConnection = null;
                            int idleCount = 0;
                            int inUseCount = 0;
                            for (PooledConnection connection : (ArrayDeque<PooledConnection>) pool.d) {
                                // A positive count means the connection is in use, so it is never
                                // chosen for eviction.
                                if (pool.a(connection, nanoTime) > 0) {
                                    inUseCount++;
                                    continue;
                                }
                                idleCount++;
                                long idleNanos = nanoTime - connection.idleAtNanos;
                                if (idleNanos > longestIdleNanos) {
                                    longestIdleConnection = connection;
                                    longestIdleNanos = idleNanos;
                                }
                            }
                            waitNanos = pool.b;
                            // Nothing is evicted while the oldest idle time is below the
                            // keep-alive limit (b) and the idle count does not exceed the maximum
                            // (a). For example, with b = 300 s and the oldest idle for 100 s, the
                            // loop waits 200 s.
                            if (longestIdleNanos < waitNanos && idleCount <= pool.a) {
                                if (idleCount > 0) {
                                    waitNanos -= longestIdleNanos;
                                    break cleanup;
                                }
                                if (inUseCount > 0) {
                                    break cleanup;
                                }
                                // With no connections at all, the cleanup-running flag is cleared
                                // and -1 tells the loop to exit, so a later addition must start
                                // cleanup again.
                                pool.f = false;
                                waitNanos = -1L;
                                break cleanup;
                            }
                            pool.d.remove(longestIdleConnection);
                        }
                        // The socket is closed outside the pool's monitor, so slow I/O does not
                        // block other pool users.
                        IoUtils.closeQuietly(longestIdleConnection.socket);
                        waitNanos = 0L;
                    }
                    if (waitNanos == -1L) {
                        return;
                    }
                    if (waitNanos > 0L) {
                        long waitMillis = waitNanos / 1000000L;
                        // Splits the wait into milliseconds plus leftover nanoseconds, as
                        // Object.wait expects; for example, 1,500,000 ns becomes 1 ms and 500,000
                        // ns. An interrupt only cuts the wait short, and the loop continues.
                        long remainingNanos = waitNanos - 1000000L * waitMillis;
                        synchronized (obj) {
                            try {
                                ((com.lanvenex.tencent.okhttp3.g_2) obj).wait(waitMillis, (int) remainingNanos);
                            } catch (InterruptedException unused) {
                            }
                        }
                    }
                }
            case 12:
                com.lanvenex.tencent.volley.toolbox.f_2 cache = (com.lanvenex.tencent.volley.toolbox.f_2) obj;
                File file = cache.c;
                if (file != null) {
                    File[] listFiles = file.listFiles();
                    // A null listing (the directory is missing or unreadable) leaves the cache
                    // marked as not initialized.
                    if (listFiles != null) {
                        for (File cachedFile : listFiles) {
                            String name = cachedFile.getName();
                            Long size = Long.valueOf(cachedFile.length());
                            LinkedHashMap entries = cache.a;
                            // The running total gains a new file's full size; for a name already
                            // known it changes only by the difference between the new size and the
                            // recorded one.
                            if (!entries.containsKey(name)) {
                                cache.b += size.longValue();
                            } else {
                                cache.b = (size.longValue() - ((Long) entries.get(name)).longValue()) + cache.b;
                            }
                            entries.put(name, size);
                        }
                        // The cache is marked initialized only after a successful directory scan.
                        cache.e = true;
                    }
                }
                android.support.v4.media.session.f_2.s("TotalCacheSize=" + cache.b);
                return;
            case 13:
                OverlayController overlayController = (OverlayController) obj;
                overlayController.host.container.removeView(overlayController.view);
                overlayController.isShowing = false;
                overlayController.isAttached = false;
                return;
            case 14:
                LogoViewManager logoViewManager = (LogoViewManager) obj;
                LogoSurface logoSurface = logoViewManager.logoSurface;
                Logger2 logger = logoViewManager.logger;
                logger.info("removeAllViewsOnUiThread");
                try {
                    logoViewManager.removeAllViews();
                    logger.info("clearLogoSurfaceView");
                    // The surface is cleared under the shared draw lock before it is detached, so
                    // a concurrent draw does not use it while it is being removed.
                    if (logoSurface != null) {
                        CanvasLocker.clear(logoViewManager.drawLock, logoSurface);
                    }
                    if (logoSurface != null) {
                        ViewGroup parent = (ViewGroup) logoSurface.getParent();
                        if (parent != null) {
                            parent.removeView(logoSurface);
                        }
                    }
                    logoViewManager.logoViews.clear();
                    return;
                } catch (Exception e) {
                    logger.error(e.toString());
                    return;
                }
            case 15:
                LogoLayerManager logoLayerManager = (LogoLayerManager) obj;
                LogoSurface layerSurface = logoLayerManager.logoSurface;
                Logger2 layerLogger = logoLayerManager.logger;
                layerLogger.info("removeAllViewsOnUiThread");
                try {
                    logoLayerManager.removeAllViews();
                    layerLogger.info("clearLogoSurfaceView");
                    if (layerSurface != null) {
                        CanvasLocker.clear(logoLayerManager.drawLock, layerSurface);
                    }
                    if (layerSurface != null) {
                        ViewGroup layerParent = (ViewGroup) layerSurface.getParent();
                        if (layerParent != null) {
                            layerParent.removeView(layerSurface);
                        }
                    }
                    logoLayerManager.logoViews.clear();
                    return;
                } catch (Exception e) {
                    layerLogger.error(e.toString());
                    return;
                }
            case 16:
                WheelView wheelView = (WheelView) obj;
                wheelView.f.a(wheelView.getCurrentItem());
                return;
            case 17:
                ((PendingAction) obj).execute();
                return;
            case 18:
                ActionListener actionListener = ((ListenerHolder) obj).listener;
                if (actionListener != null) {
                    actionListener.onAction();
                    return;
                }
                return;
            case 19:
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) obj;
                RefreshListener refreshListener = smartRefreshLayout.d0;
                if (refreshListener != null) {
                    refreshListener.onRefresh(smartRefreshLayout);
                    return;
                } else {
                    // With no refresh listener set, the refresh is finished after 2000 ms with a
                    // false result.
                    smartRefreshLayout.o(2000, false);
                    return;
                }
            case 20:
                // Priority 10 runs this initialization at background priority.
                android.os.Process.setThreadPriority(10);
                TitanApp titanApp = (TitanApp) obj;
                InputStream inputStream = null;
                TitanApp currentApp = TitanApp.instance;
                try {
                    inputStream = titanApp.getAssets().open("license_2849_2024-05-05.lic");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    PlayerInitTaskKt.init(new PlayerInitConfig(titanApp).setDebug(false).setLicense(inputStream, "").setNotAuthorizedCallback(new com.tencent.thumbplayer.subtitle.a_2(23)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UMConfigure.init(titanApp, "YOUR_UMENG_APP_KEY", titanApp.getChannelId(), 1, "");
                MobSDK.init(titanApp);
                MobSDK.submitPolicyGrantResult(true);
                ComponentInitializer.getInstance(TitanApp.instance).initializeComponent(QAMInitializer.class);
                // The singleton is created when absent before the static API client is set and
                // registered.
                if (NetworkListener.instance == null) {
                    NetworkListener.instance = new NetworkListener();
                }
                NetworkListener.instance.getClass();
                NetworkListener.wxApi = WXAPIFactory.createWXAPI(TitanApp.instance, "YOUR_WECHAT_APP_ID", false);
                if (NetworkListener.instance == null) {
                    NetworkListener.instance = new NetworkListener();
                }
                NetworkListener.instance.getClass();
                NetworkListener.wxApi.registerApp("YOUR_WECHAT_APP_ID");
                titanApp.finishInit();
                return;
            case 21:
                ErrorHandler errorHandler = (ErrorHandler) obj;
                errorHandler.log("TVKErrorPlayerPluginHandler", "DelayRunnable, mLastError is null:" + (errorHandler.lastError == null));
                errorHandler.delayPending = false;
                Pair pair = errorHandler.lastError;
                if (pair != null) {
                    ErrorInfo errorInfo = (ErrorInfo) pair.first;
                    int model = errorInfo.getModel();
                    int what = errorInfo.getWhat();
                    int position = errorInfo.getPosition();
                    String detailInfo = errorInfo.getDetailInfo();
                    Object extra = errorHandler.lastError.second;
                    String fullErrorCode = errorInfo.getFullErrorCode();
                    String detailErrorMessage = errorInfo.getDetailErrorMessage();
                    // The error is handled right away when this runs on the main thread; otherwise
                    // a task carrying the same fields is posted to the main thread.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        ErrorInfo mainThreadInfo = new ErrorInfo(model, what, position, detailInfo, extra);
                        mainThreadInfo.setFullErrorCode(fullErrorCode);
                        mainThreadInfo.setDetailErrorMessage(detailErrorMessage);
                        errorHandler.handleError(mainThreadInfo);
                    } else {
                        errorHandler.postToMain(new ErrorDispatchTask(errorHandler, model, what, position, detailInfo, extra, fullErrorCode, detailErrorMessage));
                    }
                    // The stored error is cleared after dispatch, so each error is handled at most
                    // once.
                    errorHandler.lastError = null;
                    return;
                }
                return;
            case 22:
                ViewPager viewPager = (ViewPager) obj;
                viewPager.setScrollState(0);
                viewPager.q();
                return;
            case 23:
                ((DragHelper) obj).setDragState(0);
                return;
            case 24:
                Logger2 resultLogger = (Logger2) obj;
                try {
                    // Waits one second before reading IDs. Any exception, including the
                    // not-initialized checks, reports false with null IDs to the callback.
                    Thread.sleep(1000L);
                    TaskHolder taskHolder = (TaskHolder) resultLogger.callback;
                    if (taskHolder != null) {
                        boolean initialized = kotlin.reflect.t_2.d;
                        if (!initialized) {
                            throw new RuntimeException("SDK Need Init First!");
                        }
                        boolean isSupported = kotlin.reflect.t_2.e;
                        Context context = (Context) resultLogger.context;
                        if (!initialized) {
                            throw new RuntimeException("SDK Need Init First!");
                        }
                        DeviceIdStore idStore = DeviceIdStore.instance;
                        String auid = idStore.read(context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context, "AUID");
                        Context ouidContext = (Context) resultLogger.context;
                        if (!kotlin.reflect.t_2.d) {
                            throw new RuntimeException("SDK Need Init First!");
                        }
                        taskHolder.onResult(isSupported, auid, idStore.read(ouidContext != null && ouidContext.getApplicationContext() != null ? ouidContext.getApplicationContext() : ouidContext, "OUID"));
                    }
                    return;
                } catch (Exception e) {
                    TaskHolder failedHolder = (TaskHolder) resultLogger.callback;
                    if (failedHolder != null) {
                        failedHolder.onResult(false, null, null);
                    }
                    e.printStackTrace();
                    return;
                }
            case 25:
                ((Logger2) obj).notifyResult(0, "time out", false);
                return;
            case 26:
                LanDiscoveryManager lanDiscovery = (LanDiscoveryManager) obj;
                lanDiscovery.devices.clear();
                lanDiscovery.services.clear();
                KtcpmDnsDiscovery ktcpmDnsDiscovery = lanDiscovery.mdnsDiscovery;
                synchronized (ktcpmDnsDiscovery) {
                    ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(new DiscoveryTask(ktcpmDnsDiscovery, 1));
                }
                lanDiscovery.scanner.stop();
                AppUtils.logInfo("LanDiscovery", "stop end");
                return;
            case 27:
                coil.disk.b_2 idRequest = (coil.disk.b_2) obj;
                try {
                    idRequest.e = (String) UserInfoProvider.from((Context) idRequest.c).value;
                    // Success is recorded only when the identifier is non-empty.
                    if (!TextUtils.isEmpty((String) idRequest.e)) {
                        idRequest.b = true;
                    }
                    TaskHolder requestHolder = (TaskHolder) idRequest.d;
                    if (requestHolder != null) {
                        requestHolder.onResult(idRequest.b, coil.disk.b_2.b(VolumeUtils.query((Context) idRequest.c)), (String) idRequest.e);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // After a failure, the flag is reset only when no identifier was obtained, and
                    // the callback still receives whatever was read.
                    if (TextUtils.isEmpty((String) idRequest.e)) {
                        idRequest.b = false;
                    }
                    TaskHolder fallbackHolder = (TaskHolder) idRequest.d;
                    if (fallbackHolder != null) {
                        fallbackHolder.onResult(idRequest.b, coil.disk.b_2.b(VolumeUtils.query((Context) idRequest.c)), (String) idRequest.e);
                        return;
                    }
                    return;
                }
            case 28:
                a();
                return;
            default:
                // The cancel callback runs under the task's lock, which keeps it from overlapping
                // other code that holds the same lock.
                synchronized (((TaskDispatchRunnable) obj).lock) {
                    ((CancelListener) ((TaskDispatchRunnable) obj).listener).onCanceled();
                }
                return;
        }
    }
}
