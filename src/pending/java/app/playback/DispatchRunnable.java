package app.playback;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.view.Choreographer;

import cache.OfflineCacheCallback;
import callback.VinfoCallback;
import cgi.HostPreconnector;
import cgi.SetMap;
import com.drabetro.zett.video.adapter.VideoListAdapter;
import com.drabetro.zett.video.ui.VideoDetailsActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.cross.CrossApi;
import com.tencent.qapmsdk.cross.CrossInfo;
import com.tencent.qapmsdk.device.DeviceInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.heartbeat.OnHeartbeatEvent;
import com.tencent.qqlive.plugin.playerarbiterplugin.QMTPlayerArbiterPlugin;
import com.tencent.qqlive.svpplayer.Player;
import com.tencent.qqlive.tvkplayer.api.TVKCKeyHelper;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVideoInfoFromType;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.http.api.ITVKHttpProcessor;
import com.tencent.qqlive.tvkplayer.tools.utils.x_2;
import com.tencent.qqlive.tvkplayer.vinfo.apiinner.ITVKCGIRequestBase;
import compat.CompatUtils;
import dispatch.Dispatcher;
import drag.DragHelper;
import emoji.FontLoader;
import env.AppEnv;
import eventlog.EventLogFile;
import fontcompat.TypefaceFactory;
import fonts.FontResult;
import handler.Checks;
import app.callbacks.PlayerPluginHandler;
import heartbeat.HeartbeatPlugin;
import holder.ObjectRef;
import loader.LoadCallback;
import logging.PlayerLogger;
import panel.PanelController;
import pending.PendingAction;
import report.EventReporter;
import result.ResultPair;
import sheet.SettleTracker;
import spring.FrameLoop;
import spring.MotionState;
import spring.ScaleListener;
import spring.SpringModel;
import spring.SpringMotion;
import task.TaskRunnable;
import util.FontRepo;
import vinfo.VinfoStatus;
import vinfo.VinfoStore;
import vinfo.VodInfoRequest;
import vinfo.VodRequestParams;
import widget.ContainerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.MappedByteBuffer;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 按类型对目标对象执行对应逻辑的通用任务
 */
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Runs the action chosen by type; target must be of the class that its case casts to, or a
     * ClassCastException is thrown.
     */
    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Case 0 is the delayed part of a flicker and restores the default alpha, given in
                // percent, to the 0..255 range.
                FlickerRunnable flickerRunnable = (FlickerRunnable) target;
                LogoDrawState owner = flickerRunnable.owner;
                owner.setAlpha((int) (owner.logoInfo.getDefaultAlpha() * 255.0F / 100.0F));
                return;
            }
            case 1: {
                LoadTask loadTask = (LoadTask) target;
                try {
                    LoadTask.load(loadTask.request.source);
                } catch (Exception e) {
                    loadTask.logger.warn(e.toString());
                }
                return;
            }
            case 2: {
                // Only the contents of each set are cleared; the keys of the map stay in place.
                Iterator it = ((SetMap) target).sets.values().iterator();
                while (it.hasNext()) {
                    Set set = (Set) it.next();
                    set.clear();
                }
                return;
            }
            case 3: {
                HostPreconnector preconnector = (HostPreconnector) target;
                ITVKHttpProcessor.TVKHttpRequest.HttpMethod method = ITVKHttpProcessor.TVKHttpRequest.HttpMethod.GET;
                HostPreconnector.request(new ITVKHttpProcessor.TVKHttpRequest.a_2(method,
                        com.tencent.qqlive.tvkplayer.tools.config.f_2.a("vinfo_cgi_dualstack_host")).a());
                HostPreconnector.request(new ITVKHttpProcessor.TVKHttpRequest.a_2(method,
                        com.tencent.qqlive.tvkplayer.tools.config.f_2.a("vinfo_cgi_v4only_host")).a());
                HostPreconnector.request(new ITVKHttpProcessor.TVKHttpRequest.a_2(method,
                        com.tencent.qqlive.tvkplayer.tools.config.f_2.a("live_dualstack_cgi_host")).a());
                // The running flag is cleared only after all three host requests have been issued.
                preconnector.running = false;
                return;
            }
            case 4:
                Logger.a_2.a((Logger.a_2) target);
                return;
            case 5: {
                VodInfoRequest request = (VodInfoRequest) target;
                PlayerLogger logger = request.logger;
                VodRequestParams params = request.params;
                String offlineVinfo = "";
                // Offline playback reads video info from the cache callback; when that is missing
                // or returns empty, the error branch below runs.
                if (params.offline) {
                    OfflineCacheCallback cacheCallback = params.cacheCallback;
                    if (cacheCallback != null) {
                        offlineVinfo = cacheCallback.getOfflineCache(params.getVid(), params.cacheParams);
                    } else {
                        params.logger.warn("VOD CGI: video info process : offline video , cacheCallback is null. asset:"
                                + params.asset);
                    }
                }
                if (TextUtils.isEmpty(offlineVinfo)) {
                    // Without wifi the request ends with error 24; on wifi error 25 is raised,
                    // which the log text marks as a switch to an online request.
                    if (x_2.b() != 1) {
                        logger.info("VOD CGI: video info process : offline video , use p2p method url is empty and not wifi. so 1401024 error, vid:"
                                + params.getVid());
                        request.handleOfflineError(24);
                    } else {
                        logger.info("VOD CGI: video info process : offline video , use p2p method url is empty but is wifi. so 1401025 error, change to online request, vid:"
                                + params.getVid());
                        request.handleOfflineError(25);
                    }
                } else {
                    logger.info("VOD CGI: video info process : offline video , use p2p method. vid:" + params.getVid()
                            + ", offlineVinfo:" + offlineVinfo);
                    int requestId = request.requestId;
                    VinfoCallback callback = request.callback;
                    ResultPair parsed = request.parser.parse(offlineVinfo);
                    VinfoStatus status = (VinfoStatus) parsed.first;
                    if (status.code != 0) {
                        // A canceled request gets neither callback, on failure or on success.
                        if (request.state == ITVKCGIRequestBase.RequestState.STATE_CANCELED) {
                            logger.debug("VOD CGI: [vinfo][dealOnFail] canceled and return");
                        } else {
                            // Parse status codes are shifted into the 1300000 range, e.g. status 5
                            // becomes error 1300005.
                            int errorCode = status.code + 1300000;
                            TVKError error = new TVKError(com.tencent.qqlive.tvkplayer.tools.utils.d_2.a_2.a, errorCode,
                                    status.message);
                            error.addExtraInfo(TVKError.ExtraInfoKey.DETAIL_INFO, offlineVinfo);
                            error.addExtraInfo(TVKError.ExtraInfoKey.ERROR_INSTRUCTION, status.instruction);
                            error.addExtraInfo(TVKError.ExtraInfoKey.IP_LIMITATION_INFO, status.ipLimitation);
                            callback.onFailure(requestId, error);
                        }
                    } else {
                        TVKVodVideoInfo videoInfo = (TVKVodVideoInfo) parsed.second;
                        videoInfo.setFromType(TVKVideoInfoFromType.FROM_TYPE_DL_PROXY);
                        if (request.state == ITVKCGIRequestBase.RequestState.STATE_CANCELED) {
                            logger.debug("VOD CGI: [vinfo][handleOnSuccess] canceled and return");
                        } else {
                            // The parsed info is stored before onSuccess so the callback sees it
                            // already saved.
                            VinfoStore.save(AppEnv.context(), videoInfo);
                            callback.onSuccess(requestId, videoInfo);
                        }
                    }
                }
                return;
            }
            case 6:
                TVKCKeyHelper.updateCertificateChain((X509Certificate[]) target);
                return;
            case 7:
                ((PanelController) target).refresh(false);
                return;
            case 8:
                CrossApi.b.a((CrossInfo) target);
                return;
            case 9:
                DeviceInfo.b_2.a((DeviceInfo) target);
                return;
            case 10: {
                HeartbeatPlugin heartbeatPlugin = (HeartbeatPlugin) target;
                // The next heartbeat is scheduled before the event is posted; once running is
                // false the chain stops.
                if (heartbeatPlugin.running) {
                    heartbeatPlugin.scheduleNext();
                    heartbeatPlugin.postEvent(new OnHeartbeatEvent());
                }
                return;
            }
            case 11:
                ((ContainerView) target).requestLayout();
                return;
            case 12: {
                PlayerPluginHandler pluginHandler = (PlayerPluginHandler) target;
                pluginHandler.log("VMTPlayerPluginHandler", "mAsyncStopRunnable call invokeStopMutex()");
                pluginHandler.invokeStopMutex();
                return;
            }
            case 13: {
                FontRepo fontRepo = (FontRepo) target;
                ((Dispatcher) fontRepo.dispatcher).post(new TaskRunnable(fontRepo, 5));
                return;
            }
            case 14: {
                SettleTracker tracker = (SettleTracker) target;
                // posted is cleared first so that settleTo can post this tracker again while the
                // drag is still settling.
                tracker.posted = false;
                SideSheetBehavior behavior = (SideSheetBehavior) tracker.behavior;
                DragHelper dragHelper = behavior.i;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState);
                } else if (behavior.h == 2) {
                    behavior.s(tracker.targetState);
                }
                return;
            }
            case 15: {
                EventReporter reporter = (EventReporter) target;
                ArrayList codes = new ArrayList();
                ArrayList details = new ArrayList();
                Context context = reporter.context;
                if (context != null) {
                    File file = new File(context.getExternalCacheDir() + File.separator + EventLogFile.fileName);
                    BufferedReader bufferedReader = null;
                    try {
                        try {
                            FileInputStream fiStream = new FileInputStream(file);
                            bufferedReader = new BufferedReader(new InputStreamReader(fiStream));
                            String line;
                            Map fields = new HashMap();
                            String code = "";
                            while ((line = bufferedReader.readLine()) != null) {
                                // A line starting with "Event code: " opens a new record; the
                                // previous code and its fields are flushed first, and the
                                // 12-character prefix is cut off.
                                if (line.startsWith("Event code: ")) {
                                    if (!code.isEmpty()) {
                                        codes.add(code);
                                        details.add(fields);
                                        fields = new HashMap();
                                    }
                                    code = line.substring(12);
                                } else {
                                    // Other lines are split at the first ": " only, so values that
                                    // contain ": " stay whole; lines without it are ignored.
                                    if (line.contains(": ")) {
                                        String[] parts = line.split(": ", 2);
                                        fields.put(parts[0], parts[1]);
                                    }
                                }
                            }
                            // The last record has no following code line, so it is flushed after
                            // the loop.
                            if (!code.isEmpty()) {
                                codes.add(code);
                                details.add(fields);
                            }
                        } catch (IOException e) {
                            Log.e("FileUtils", "Error reading event from file", e);
                        }
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException e2) {
                                Log.e("FileUtils", "Error closing BufferedReader", e2);
                            }
                        }
                        // The log file is deleted after reading even when reading failed, so each
                        // event is reported at most once.
                        if (file.exists() && !file.delete()) {
                            Log.e("FileUtils", "Error deleting file");
                        }

                    } catch (Throwable th) {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException e2) {
                                Log.e("FileUtils", "Error closing BufferedReader", e2);
                            }
                        }
                        if (file.exists() && !file.delete()) {
                            Log.e("FileUtils", "Error deleting file");
                        }

                        throw th;
                    }
                }

                // Reporting happens after the file is closed and deleted; when the context is null
                // nothing is read and nothing is reported.
                for (int i = 0; i < codes.size(); i++) {
                    reporter.report((String) codes.get(i), (Map) details.get(i));
                }
                return;
            }
            case 16: {
                FrameLoop frameLoop = (FrameLoop) target;
                FrameLoop loop = (FrameLoop) frameLoop.scheduler.loop;
                long uptimeMillis = SystemClock.uptimeMillis();
                ArrayList callbacks = loop.callbacks;
                long uptimeMillis2 = SystemClock.uptimeMillis();
                for (int i = 0; i < callbacks.size(); i++) {
                    SpringMotion motion = (SpringMotion) callbacks.get(i);
                    if (motion != null) {
                        androidx.collection.k_2 delayedStarts = loop.delayedStarts;
                        Long startTime = (Long) delayedStarts.get(motion);
                        if (startTime != null) {
                            if (startTime >= uptimeMillis2) {
                                continue;
                            }
                            delayedStarts.remove(motion);
                        }
                        long lastFrameTime = motion.lastFrameTime;
                        // A zero lastFrameTime marks the first frame after a start: only the
                        // current value is applied and no physics step runs, because there is no
                        // previous frame to measure from.
                        if (lastFrameTime == 0) {
                            motion.lastFrameTime = uptimeMillis;
                            motion.applyValue(motion.value);
                        } else {
                            motion.lastFrameTime = uptimeMillis;
                            FrameLoop currentLoop = SpringMotion.currentLoop();
                            float durationScale = currentLoop.durationScale;
                            // When the animator duration scale is zero, the step uses the largest
                            // int span so the spring jumps straight to its settled state.
                            long deltaTime = 2147483647L;
                            float elapsed = uptimeMillis - lastFrameTime;
                            if (durationScale != 0.0f) {
                                // The elapsed wall time is divided by the duration scale, e.g. 16
                                // ms at scale 0.5 becomes a 32 ms step.
                                deltaTime = (long) (elapsed / durationScale);
                            }
                            int finished = 1;
                            // An end request snaps to the final position, first adopting any
                            // pending target, and counts the motion as finished this frame.
                            if (motion.endRequested) {
                                float pendingPosition = motion.pendingPosition;
                                if (pendingPosition != Float.MAX_VALUE) {
                                    SpringModel model = motion.spring;
                                    model.finalPosition = pendingPosition;
                                    motion.pendingPosition = Float.MAX_VALUE;
                                }
                                motion.value = (float) motion.spring.finalPosition;
                                motion.velocity = 0.0f;
                                motion.endRequested = false;
                            } else {
                                SpringModel model = motion.spring;
                                float value = motion.value;
                                float velocity = motion.velocity;
                                // Float.MAX_VALUE is the sentinel for no pending target; it is
                                // reset after use so the new target is applied only once.
                                if (motion.pendingPosition != Float.MAX_VALUE) {
                                    // 先以旧目标位置推进半帧，再切换到新目标位置推进剩余半帧
                                    long halfDelta = deltaTime / 2;
                                    MotionState halfState = model.update(value, velocity, halfDelta);
                                    float pendingPosition = motion.pendingPosition;
                                    SpringModel newModel = motion.spring;
                                    newModel.finalPosition = pendingPosition;
                                    motion.pendingPosition = Float.MAX_VALUE;
                                    MotionState state = newModel.update(halfState.value, halfState.velocity, halfDelta);
                                    motion.value = state.value;
                                    motion.velocity = state.velocity;
                                } else {
                                    MotionState state = model.update(value, velocity, deltaTime);
                                    motion.value = state.value;
                                    motion.velocity = state.velocity;
                                }
                                motion.value = Math.max(motion.value, -3.4028235E38f);
                                motion.value = Math.min(motion.value, Float.MAX_VALUE);
                                float clampedValue = motion.value;
                                float currentVelocity = motion.velocity;
                                SpringModel checkModel = motion.spring;
                                // The spring settles only when both speed and distance to the
                                // target are under their thresholds; otherwise finished drops to
                                // zero and the motion stays registered.
                                if (Math.abs(currentVelocity) < checkModel.velocityThreshold
                                        && Math.abs(clampedValue - ((float) checkModel.finalPosition)) < checkModel.valueThreshold) {
                                    motion.value = (float) motion.spring.finalPosition;
                                    motion.velocity = 0.0f;
                                } else {
                                    finished = 0;
                                }
                            }
                            motion.value = Math.min(motion.value, Float.MAX_VALUE);
                            motion.value = Math.max(motion.value, -3.4028235E38f);
                            motion.applyValue(motion.value);
                            if (finished != 0) {
                                ArrayList endListeners = motion.endListeners;
                                motion.running = false;
                                FrameLoop current = SpringMotion.currentLoop();
                                current.delayedStarts.remove(motion);
                                ArrayList currentCallbacks = current.callbacks;
                                int indexOf = currentCallbacks.indexOf(motion);
                                if (indexOf >= 0) {
                                    // Finished motions are nulled rather than removed so the index
                                    // loop over callbacks stays valid; listDirty triggers
                                    // compaction after the loop.
                                    currentCallbacks.set(indexOf, null);
                                    current.listDirty = true;
                                }
                                motion.lastFrameTime = 0L;
                                // Any remaining end listener makes the task stop through
                                // Checks.unsupported and return before compaction and reposting.
                                for (int j = 0; j < endListeners.size(); j++) {
                                    if (endListeners.get(j) != null) {
                                        Checks.unsupported();
                                        return;
                                    }
                                }
                                for (int j = endListeners.size() - 1; j >= 0; j--) {
                                    if (endListeners.get(j) == null) {
                                        endListeners.remove(j);
                                    }
                                }
                            }
                        }
                    }
                }
                if (loop.listDirty) {
                    for (int j = callbacks.size() - 1; j >= 0; j--) {
                        if (callbacks.get(j) == null) {
                            callbacks.remove(j);
                        }
                    }
                    // On API 33 and later the duration scale listener is unregistered once no
                    // motions remain, and the reference is cleared so it can be registered again
                    // later.
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        ObjectRef listenerRef = loop.scaleListenerRef;
                        ValueAnimator.unregisterDurationScaleChangeListener((ScaleListener) listenerRef.value);
                        listenerRef.value = null;
                    }
                    loop.listDirty = false;
                }
                // The next frame is requested only while motions remain, which lets the loop stop
                // by itself when all have finished.
                if (callbacks.size() > 0) {
                    ((Choreographer) loop.choreographerRef.value).postFrameCallback(
                            new androidx.profileinstaller.f_2(loop.frameRunnable));
                }
                return;
            }
            case 17: {
                FontLoader fontLoader = (FontLoader) target;
                synchronized (fontLoader.lock) {
                    // Loading is skipped if the callback was already cleared; the lock guards
                    // every access to loadCallback.
                    if (fontLoader.loadCallback == null) {
                        return;
                    }
                }
                Throwable th2 = null;
                try {
                    FontResult fontResult = fontLoader.fetchFont();
                    int resultCode = fontResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (fontLoader.lock) {
                        }
                    }
                    if (resultCode == 0) {
                        FontRepo fontRepo;
                        try {
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            FontResult[] fontResults = {fontResult};
                            CompatUtils.beginSection("TypefaceCompat.createFromFontInfo");
                            Typeface typeface;
                            try {
                                typeface = TypefaceFactory.impl.createFromFontInfo(fontLoader.context, fontResults, 0);
                            } finally {
                                Trace.endSection();
                            }
                            MappedByteBuffer buffer = CompatUtils.mapFile(fontLoader.context, fontResult.uri);
                            // Both the typeface and the mapped font file are needed to build the
                            // FontRepo; a missing one is turned into a failure that reaches
                            // onFailed.
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                fontRepo = new FontRepo(typeface, android.support.v4.media.session.f_2.E(buffer));
                            } finally {
                                Trace.endSection();
                            }
                        } finally {
                            Trace.endSection();
                        }
                        // The callback is read again under the lock because it may have been
                        // cleared while the font was being built.
                        synchronized (fontLoader.lock) {
                            LoadCallback loadCallback = fontLoader.loadCallback;
                            if (loadCallback != null) {
                                loadCallback.onLoaded(fontRepo);
                            }
                        }
                        fontLoader.cleanUp();
                        return;
                    } else {
                        // Any result code other than 0 is reported to onFailed, and cleanUp runs
                        // on both the success and the failure path.
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                } catch (Throwable th4) {
                    th2 = th4;
                }
                synchronized (fontLoader.lock) {
                    LoadCallback loadCallback = fontLoader.loadCallback;
                    if (loadCallback != null) {
                        loadCallback.onFailed(th2);
                    }
                }
                fontLoader.cleanUp();
                return;
            }
            case 18:
                ((Player) this.target).switchFullScreen();
                return;
            case 19:
                ((VideoListAdapter.VideoListHolder) target).getMCover().setVisibility(8);
                return;
            case 20:
                QMTPlayerArbiterPlugin.a((QMTPlayerArbiterPlugin) target);
                return;
            case 21:
                VideoDetailsActivity.runPending((VideoDetailsActivity) ((TaskRunnable) target).target);
                return;
            default:
                ((PendingAction) target).perform();
        }
    }

}
