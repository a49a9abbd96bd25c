/*
 * One-time startup for the projection SDK. init runs initSdk, then installs the report listener
 * and then the log printer. initSdk sets up volume handling, credentials, the listener registry
 * and the sync manager, and starts a delivery task once per process. It then registers the
 * transport with device discovery and wires the transport to the helper's connection listener,
 * message dispatcher and mode callback. Only after all of that does it set
 * ProjectionHelper.enabled, which every PlayController command checks before acting.
 */
package com.tencent.qqlive.plugin.castscreen.core;

import android.content.Context;

import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import app.dlna.AppUtils;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.CommonHelper;
import app.common.LogPrinter;
import app.projection.MessageDispatcher;
import app.projection.ProjectionHelper;
import app.projection.ProjectionHolder;
import app.sync.SyncManagerHolder;
import app.transport.PlayPosHelper;
import app.transport.PlayerTransport;
import app.callbacks.MultiModeCallback;
import app.volume.VolumeHolder;
import util.DeliveryTask;
import app.discovery.DeviceDiscoveryHolder;
import core.ViewFinder;
import report.ReportHolder;
import effect.ListenerRegistry;
import app.bridge.ConfigListener;
import app.playdata.VolumeController;

/**
 * SDK 的初始化
 */
public class SdkInitialization {
    private static final String TAG = "CastScreenPlugin" + ":" + "MtaReport";
    /**
     * Set by the first init call and never cleared, so the body of init runs at most once per
     * process.
     */
    private static final AtomicBoolean sIsInited = new AtomicBoolean(false);

    private final static String APPID = "YOUR_APP_ID";
    private final static String SECRET = "YOUR_APP_SECRET";

    public static void init() {
        // getAndSet lets only the first caller through. A concurrent second caller returns at
        // once, possibly before the first has finished.
        if (sIsInited.getAndSet(true)) {
            return;
        }
        initSdk();
        initMtaReportListener();
        initLogPrinter();
        AppUtils.logInfo("MyLog", "SDK_VERSION:5.8.0.1025");
    }

    private static void initSdk() {
        ProjectionHelper helper = ProjectionHolder.instance;
        Context appContext = VMTPlayerInitConfig.getAppContext();
        PhoneInfo phoneInfo = DemoUtils.getPhoneInfo();
        AppUtils.logInfo("ProjectionHelp", "init");
        // Double-checked locking on ProjectionHelper.lock; enabled is set only at the end, so the
        // player commands stay disabled until every step below has finished.
        if (!ProjectionHelper.enabled) {
            synchronized (ProjectionHelper.lock) {
                if (!ProjectionHelper.enabled) {
                    AppUtils.logInfo("ProjectionHelp", "appid:" + APPID + " phoneInfo:" + phoneInfo);
                    // Only the application context is kept, not the caller's own context.
                    ViewFinder.context = appContext.getApplicationContext().getApplicationContext();
                    VolumeController volumeController = VolumeHolder.controller;
                    volumeController.initVolume();
                    CommonHelper.appId = APPID;
                    CommonHelper.appSecret = SECRET;
                    volumeController.setPhoneInfo(phoneInfo);
                    // 懒加载创建单例
                    if (ListenerRegistry.instance == null) {
                        synchronized (ListenerRegistry.class) {
                            if (ListenerRegistry.instance == null) {
                                ListenerRegistry registry = new ListenerRegistry(0);
                                ListenerRegistry.instance = registry;
                            }
                        }
                    }
                    SyncManagerHolder.instance.init();
                    // The started flag is checked and set under the CommonHelper class lock, so
                    // the delivery task is submitted only once.
                    synchronized (CommonHelper.class) {
                        if (!CommonHelper.started) {
                            String qua = CommonHelper.buildCommonParams();
                            String startParam = CommonHelper.startParam;
                            // The task runs on the thread pool, so initialisation does not wait
                            // for it.
                            ThreadPoolUtils.execute(new DeliveryTask(4, qua, startParam));
                            CommonHelper.started = true;
                        }
                    }
                    PlayerTransport transport = PlayPosHelper.transport;
                    ConfigListener configListener = helper.configListener;
                    MessageDispatcher messageDispatcher = helper.messageHandler;
                    MultiModeCallback modeCallback = helper.refreshTask;
                    CopyOnWriteArrayList listeners = DeviceDiscoveryHolder.discovery.listeners;
                    // The check and the add both happen under ProjectionHelper.lock, so the
                    // transport is registered only once. The copy-on-write list lets discovery
                    // iterate its listeners while one is added.
                    if (!listeners.contains(transport)) {
                        listeners.add(transport);
                    }
                    // The transport is wired to the helper's listener, dispatcher and callback
                    // before enabled is published.
                    transport.connectionListener = configListener;
                    transport.messageListener = messageDispatcher;
                    transport.projectionHelper = modeCallback;
                    AppUtils.logInfo("ProjectionHelp", "Qua:" + CommonHelper.buildCommonParams());
                    ProjectionHelper.enabled = true;
                }
            }
        }
    }


    private static void initMtaReportListener() {
        // Report events are only logged at debug level. paramsMap must not be null, because
        // toString is called on it.
        ReportHolder.listener = (eventType, eventKey, paramsMap) -> {
            AppUtils.logDebug(TAG, "eventKey:" + eventKey + " paramMap:" + paramsMap.toString());
        };
    }

    private static void initLogPrinter() {
        // Error, warning and info messages are forwarded to VMTPlayerLogger. Debug and verbose
        // messages are dropped, and every method returns 0.
        AppUtils.logger = new LogPrinter() {

            @Override
            public int e(String tag, String message) {
                VMTPlayerLogger.e(tag, message);
                return 0;
            }

            @Override
            public int w(String tag, String message) {
                VMTPlayerLogger.w(tag, message);
                return 0;
            }

            @Override
            public int i(String tag, String message) {
                VMTPlayerLogger.i(tag, message);
                return 0;
            }

            @Override
            public int d(String tag, String message) {
                return 0;
            }

            @Override
            public int v(String tag, String message) {
                return 0;
            }
        };
    }
}
