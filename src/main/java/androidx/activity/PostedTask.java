/*
 * Bundles many unrelated deferred jobs into one Runnable. A caller builds it with a target object
 * and a kind number, then posts or schedules it, and run() casts the target to the type that kind
 * expects before doing that job. The jobs cover UI work (toolbar menu, password toggle, wheel
 * selection, overlay and logo removal), player seek and error follow-ups, a websocket heartbeat
 * loop, connection-pool cleanup, a disk-cache size scan, app startup setup, device-id lookups and
 * LAN discovery shutdown. Some kinds chain: kind 8 posts a kind 7 task that wraps itself, and kind
 * 10 reposts itself until the heartbeat limit is hit.
 */
package androidx.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.startup.AppInitializer;

import actions.PendingAction;
import ui.animation.CanvasLocker;
import com.drabetro.zett.app.QAMInitializer;
import com.drabetro.zett.app.TitanApp;
import com.contrarywind.view.WheelView;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.drabetro.zett.player.HandleNotAuthorized;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfoImpl;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.OnSeekStateChangedEvent;
import com.tencent.qqlive.svpplayer.PlayerInitConfig;
import com.tencent.qqlive.svpplayer.PlayerInitTaskKt;
import com.lanvenex.projection.wan.websocket.WanWssClientManager;
import com.lanvenex.projection.wan.websocket.WanWssEventTask;
import com.lanvenex.projection.wan.websocket.body.request.TVComReq;
import com.lanvenex.projection.wan.websocket.entity.Config;
import com.umeng.commonsdk.UMConfigure;
import device.IdProviderRow;
import discovery.DiscoveryManager;
import discovery.DiscoveryTask;
import discovery.KtcpmDnsDiscovery;
import app.dlna.AppUtils;
import identity.DeviceIdStore;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import app.animator.NetworkListener;
import app.player.error.ErrorDispatchTask;
import app.player.error.ErrorHandler;
import holder.ListenerHolder;
import listener.ActionListener;
import logging.Logger2;
import logo.LogoLayerManager;
import app.playback.LogoSurface;
import logo.LogoViewManager;
import okhttp3.internal.connection.RealConnectionPool;
import overlay.OverlayController;
import app.holder.TaskHolder;
import scheduler.TaskScheduler;
import player.seek.SeekHandler;
import app.tasks.CancelListener;
import app.tasks.TaskDispatchRunnable;
import userinfo.OaidLookup;

/**
 * Runs one of several posted tasks, chosen by the id given to the constructor.
 */
public final class PostedTask implements Runnable {
    /**
     * Selects the case in run(); any value without its own case falls through to the default
     * cancel dispatch.
     */
    public final int kind;
    /**
     * Object the chosen case casts and acts on; a mismatch with kind surfaces as a
     * ClassCastException only when run() executes, not at construction.
     */
    public final Object target;

    /**
     * Stores the pair without checks, so the task can be built on one thread and run later on
     * whatever thread or handler it is posted to.
     */
    public PostedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The switch dispatches on the id; each case treats this.target as a different type, so the id
        // and the object must always be paired as the case expects.
        Object target = this.target;
        switch (this.kind) {
            case 3:
                ((Toolbar) target).showOverflowMenu();
                return;
            case 6:
                // Delegates to the scheduler's static runNext with the scheduler itself as
                // argument; what runs next is decided there.
                TaskScheduler.runNext((TaskScheduler) target);
                return;
            case 7:
                // Here target is the case-8 task that posted this one, so its own target supplies the
                // seek handler.
                SeekHandler completedSeekHandler = (SeekHandler) ((PostedTask) target).target;
                VMTPlayerInfoImpl playerInfo = completedSeekHandler.playerInfo;
                // The offset is the distance between the requested seek time and where playback
                // actually landed: a last seek time of 10000 and a position of 9800 give 200.
                playerInfo.setSeekOffset(playerInfo.getLastSeekToTime() - playerInfo.getCurrentPosition());
                // The landing position then becomes the new reference, so the next completion
                // measures against it.
                playerInfo.setLastSeekToTime(playerInfo.getCurrentPosition());
                completedSeekHandler.log("VMTSeekHandler", "seek complete seekOffset:" + playerInfo.getSeekOffset());
                return;
            case 8:
                SeekHandler seekHandler = (SeekHandler) target;
                seekHandler.log("VMTSeekHandler", "onSeekComplete currentPosition:" + seekHandler.playerInfo.getCurrentPosition());
                // Listeners learn the seek has ended before the offset is reset and the seeking
                // flags are cleared.
                seekHandler.sendEvent(new OnSeekStateChangedEvent(false));
                // -1 leaves the offset unset during the 400 delay, until the kind 7 task measures
                // it.
                seekHandler.playerInfo.setSeekOffset(-1L);
                // The new task wraps this one rather than the seek handler, which is why case 7
                // unwraps two levels to reach it.
                seekHandler.handler.postDelayed(new PostedTask(this, 7), 400L);
                seekHandler.playerInfo.setSeeking(false);
                seekHandler.playerInfo.setIsMediaPlayerSeeking(false);
                return;
            case 9:
                // The restored state had the password toggle checked: clicking the end icon again
                // toggles it, skipping its animation (the icon's view is TextInputLayout's own;
                // its public request does both steps).
                ((TextInputLayout) target).passwordVisibilityToggleRequested(true);
                return;
            case 10:
                WanWssClientManager socketClient = (WanWssClientManager) target;
                Handler handler = socketClient.handler;
                int failCount = socketClient.heartbeatFailCount;
                Config config = socketClient.config;
                // While the failure counter is below the configured limit, or there is no
                // connection (client is null), a heartbeat is sent and this task is rescheduled
                // after the configured period. Once the counter reaches the limit with a
                // connection present, the counter is reset and the connection fails instead.
                if (failCount != config.heartbeat.failNum || socketClient.client == null) {
                    // The counter grows with every heartbeat sent: with failNum 3 and a client
                    // present, runs that see 0, 1 and 2 send a heartbeat, and the fourth run sees
                    // 3 and fails.
                    socketClient.heartbeatFailCount = failCount + 1;
                    String heartbeat = new TVComReq().build("heartbeat", 0);
                    // The heartbeat text goes out through a WanWssEventTask of kind 1 on the same
                    // handler, queued before the delayed repost of this task.
                    handler.post(new WanWssEventTask(socketClient, heartbeat, 1));
                    // Reposting this same instance keeps the loop going; only the failure branch
                    // below ends it.
                    handler.postDelayed(this, config.heartbeat.period);
                    return;
                }
                // The counter is cleared first, then failure is reported with the client's own
                // failCode.
                socketClient.heartbeatFailCount = 0;
                socketClient.onFailure(socketClient.failCode());
                return;
            case 11:
                // Evicts the longest-idle connection, or waits until one may expire (OkHttp's
                // cleanup gives the wait, or -1 when the pool is empty).
                while (true) {
                    RealConnectionPool pool = (RealConnectionPool) target;
                    long waitNanos = pool.cleanup(System.nanoTime());
                    if (waitNanos == -1L) {
                        return;
                    }
                    if (waitNanos > 0L) {
                        // cleanup returns nanoseconds, but Object.wait takes milliseconds plus a
                        // nanosecond part in 0..999999: 2,500,000 ns splits into 2 ms and 500,000
                        // ns.
                        long waitMillis = waitNanos / 1000000L;
                        long remainingNanos = waitNanos - 1000000L * waitMillis;
                        // wait requires holding the pool's monitor, otherwise it throws
                        // IllegalMonitorStateException; holding it also lets a notify on the pool
                        // wake the loop early.
                        synchronized (target) {
                            try {
                                // An interrupt is swallowed and the loop just calls cleanup again;
                                // a result of 0 skips the wait and loops at once.
                                target.wait(waitMillis, (int) remainingNanos);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
            case 12:
                com.lanvenex.tencent.volley.toolbox.DiskBasedCache cache = (com.lanvenex.tencent.volley.toolbox.DiskBasedCache) target;
                File file = cache.rootDirectory;
                // A null root or a failed listing leaves initialized false, yet the total is still
                // logged below.
                if (file != null) {
                    File[] listFiles = file.listFiles();
                    if (listFiles != null) {
                        for (File cachedFile : listFiles) {
                            String name = cachedFile.getName();
                            Long size = Long.valueOf(cachedFile.length());
                            LinkedHashMap entries = cache.entries;
                            // New names add their whole length, while known names add only the
                            // change: recorded 100, now 150, total 1000 becomes 1050, so a rescan
                            // does not count a file twice.
                            if (!entries.containsKey(name)) {
                                cache.totalSize += size.longValue();
                            } else {
                                cache.totalSize = (size.longValue() - ((Long) entries.get(name)).longValue()) + cache.totalSize;
                            }
                            // put replaces the stored size, so the next rescan compares against
                            // the current length.
                            entries.put(name, size);
                        }
                        cache.initialized = true;
                    }
                }
                android.support.v4.media.session.CastSdkHelper.logVolley("TotalCacheSize=" + cache.totalSize);
                return;
            case 13:
                OverlayController overlayController = (OverlayController) target;
                // The overlay's view is detached from its host container and both flags are
                // cleared, so it reads as neither shown nor attached afterwards.
                overlayController.host.container.removeView(overlayController.view);
                overlayController.isShowing = false;
                overlayController.isAttached = false;
                return;
            case 14:
                LogoViewManager logoViewManager = (LogoViewManager) target;
                LogoSurface logoSurface = logoViewManager.logoSurface;
                Logger2 logger = logoViewManager.logger;
                logger.info("removeAllViewsOnUiThread");
                try {
                    // Steps run in order: child views removed, surface canvas cleared under
                    // drawLock, surface detached from its parent, then the logo view list emptied;
                    // an exception stops the rest and is only logged, leaving logoViews as it was.
                    logoViewManager.removeAllViews();
                    logger.info("clearLogoSurfaceView");
                    if (logoSurface != null) {
                        // The canvas is cleared while the surface is still attached, before it is
                        // removed below.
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
                // Same teardown sequence as kind 14, applied to the layer manager's own surface,
                // lock and view list.
                LogoLayerManager logoLayerManager = (LogoLayerManager) target;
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
                WheelView wheelView = (WheelView) target;
                // Passes the wheel's getCurrentItem() index to the listener registered on that
                // wheel.
                wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
                return;
            case 17:
                ((PendingAction) target).execute();
                return;
            case 18:
                // A holder without a listener makes this a no-op.
                ActionListener actionListener = ((ListenerHolder) target).listener;
                if (actionListener != null) {
                    actionListener.onAction();
                    return;
                }
                return;
            case 20:
                // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND, lowering the thread that runs
                // the startup work.
                android.os.Process.setThreadPriority(10);
                TitanApp titanApp = (TitanApp) target;
                InputStream inputStream = null;
                TitanApp currentApp = TitanApp.instance;
                try {
                    // If the asset can't be opened, the stream stays null and is still passed to
                    // setLicense below.
                    inputStream = titanApp.getAssets().open("license_2849_2024-05-05.lic");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    // Player init failures are caught and printed so the setup calls below still
                    // run.
                    PlayerInitTaskKt.init(new PlayerInitConfig(titanApp).setDebug(false).setLicense(inputStream, "").setNotAuthorizedCallback(HandleNotAuthorized::handleNotAuthorized));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unlike the player init, these calls are not guarded, so a throw here skips the
                // rest, including finishInit.
                UMConfigure.init(titanApp, "YOUR_UMENG_APP_KEY", titanApp.getChannelId(), 1, "");
                MobSDK.init(titanApp);
                MobSDK.submitPolicyGrantResult(true);
                AppInitializer.getInstance(TitanApp.instance).initializeComponent(QAMInitializer.class);
                // The static NetworkListener instance is created on demand before the static wxApi
                // field is assigned; registerApp is then called on the api just created.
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
                // finishInit runs last and is reached only when none of the unguarded calls above
                // throw.
                titanApp.finishInit();
                return;
            case 21:
                ErrorHandler errorHandler = (ErrorHandler) target;
                errorHandler.log("TVKErrorPlayerPluginHandler", "DelayRunnable, mLastError is null:" + (errorHandler.lastError == null));
                // Cleared whether or not an error is stored.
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
                    // On the main looper the error is rebuilt and handled at once; elsewhere the
                    // same seven values go into an ErrorDispatchTask posted through the handler,
                    // so handleError receives a fresh ErrorInfo either way.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        ErrorInfo mainThreadInfo = new ErrorInfo(model, what, position, detailInfo, extra);
                        mainThreadInfo.setFullErrorCode(fullErrorCode);
                        mainThreadInfo.setDetailErrorMessage(detailErrorMessage);
                        errorHandler.handleError(mainThreadInfo);
                    } else {
                        errorHandler.post(new ErrorDispatchTask(errorHandler, model, what, position, detailInfo, extra, fullErrorCode, detailErrorMessage));
                    }
                    // Cleared after dispatch, so this path handles the stored error only once.
                    errorHandler.lastError = null;
                    return;
                }
                return;
            case 24:
                Logger2 resultLogger = (Logger2) target;
                try {
                    // The thread running this task blocks for one second before any id is read.
                    Thread.sleep(1000L);
                    TaskHolder taskHolder = (TaskHolder) resultLogger.callback;
                    if (taskHolder != null) {
                        // If t_2.d is false a RuntimeException is thrown, which the catch below
                        // turns into saveToken(false, null, null).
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
                        // The application context is preferred when present; otherwise the given
                        // context, which may be null, is passed to read.
                        String auid = idStore.read(context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context, "AUID");
                        Context ouidContext = (Context) resultLogger.context;
                        if (!kotlin.reflect.t_2.d) {
                            throw new RuntimeException("SDK Need Init First!");
                        }
                        // AUID and OUID come from the same store instance; the boolean comes from
                        // t_2.e.
                        taskHolder.saveToken(isSupported, auid, idStore.read(ouidContext != null && ouidContext.getApplicationContext() != null ? ouidContext.getApplicationContext() : ouidContext, "OUID"));
                    }
                    return;
                } catch (Exception e) {
                    // Any failure, including an interrupted sleep, reports a negative result with
                    // null ids, so a set callback still hears back.
                    TaskHolder failedHolder = (TaskHolder) resultLogger.callback;
                    if (failedHolder != null) {
                        failedHolder.saveToken(false, null, null);
                    }
                    e.printStackTrace();
                    return;
                }
            case 25:
                ((Logger2) target).notifyResult(0, "time out", false);
                return;
            case 26:
                // The LAN discovery stops: its listener lists are emptied, the mDNS loop is
                // stopped (DiscoveryTask kind 1) and the device and service scans end.
                DiscoveryManager lanDiscovery = (DiscoveryManager) target;
                lanDiscovery.deviceListeners.clear();
                lanDiscovery.scanListeners.clear();
                KtcpmDnsDiscovery ktcpmDnsDiscovery = lanDiscovery.discovery;
                synchronized (ktcpmDnsDiscovery) {
                    // The stop task is queued on the shared async work thread rather than run
                    // here, while the discovery object's monitor is held.
                    ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(new DiscoveryTask(ktcpmDnsDiscovery, 1));
                }
                lanDiscovery.taskHolder.stopScan();
                AppUtils.logInfo("LanDiscovery", "stop end");
                return;
            case 27:
                coil.disk.HuaweiOaidProvider idRequest = (coil.disk.HuaweiOaidProvider) target;
                try {
                    // The OAID is looked up first; gotOaid becomes true only for a non-empty value
                    // and is otherwise left as it was.
                    idRequest.oaid = (String) OaidLookup.from((Context) idRequest.context).value;
                    if (!TextUtils.isEmpty((String) idRequest.oaid)) {
                        idRequest.gotOaid = true;
                    }
                    TaskHolder requestHolder = (TaskHolder) idRequest.callback;
                    if (requestHolder != null) {
                        // The second argument is read through IdProviderRow.query on the same
                        // context at reporting time.
                        requestHolder.saveToken(idRequest.gotOaid, coil.disk.HuaweiOaidProvider.readValue(IdProviderRow.query((Context) idRequest.context)), (String) idRequest.oaid);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure, gotOaid is forced false only when no OAID was stored, so a value
                    // obtained before the exception is still reported as found.
                    if (TextUtils.isEmpty((String) idRequest.oaid)) {
                        idRequest.gotOaid = false;
                    }
                    TaskHolder fallbackHolder = (TaskHolder) idRequest.callback;
                    if (fallbackHolder != null) {
                        // The fallback reports with the same arguments as the success path.
                        fallbackHolder.saveToken(idRequest.gotOaid, coil.disk.HuaweiOaidProvider.readValue(IdProviderRow.query((Context) idRequest.context)), (String) idRequest.oaid);
                        return;
                    }
                    return;
                }
            default:
                // Every kind without its own case, for instance 0, 19 or 22, lands here and treats
                // target as a TaskDispatchRunnable; onCanceled is called while its lock object is
                // held.
                synchronized (((TaskDispatchRunnable) target).lock) {
                    ((CancelListener) ((TaskDispatchRunnable) target).listener).onCanceled();
                }
                return;
        }
    }
}

