/*
 * Runs one of many small deferred actions under a single Runnable type: the int type picks a
 * switch branch, and target supplies the object that branch casts and acts on. Callers build an
 * instance and hand it to a scheduler; for example, FlickerRunnable schedules type 0 to restore a
 * logo's default alpha. run() does its work on each execution and keeps no state between runs.
 * Most branches are a single call. The larger ones are type 5, which turns cached offline video
 * info into a callback, and type 15, which replays an event log file, deletes it and reports its
 * records.
 */
package app.playback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cache.OfflineCacheCallback;
import callback.VinfoCallback;
import cgi.HostPreconnector;
import cgi.SetMap;
import com.drabetro.zett.video.adapter.VideoListAdapter;
import com.drabetro.zett.video.ui.VideoDetailsActivity;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.cross.CrossApi;
import com.tencent.qapmsdk.cross.CrossInfo;
import com.tencent.qapmsdk.device.DeviceInfo;
import com.tencent.qqlive.plugin.playerarbiterplugin.QMTPlayerArbiterPlugin;
import com.tencent.qqlive.svpplayer.Player;
import com.tencent.qqlive.tvkplayer.api.TVKCKeyHelper;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVideoInfoFromType;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.http.api.ITVKHttpProcessor;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKNetworkUtils;
import com.tencent.qqlive.tvkplayer.vinfo.apiinner.ITVKCGIRequestBase;
import env.AppEnv;
import eventlog.EventLogFile;
import app.callbacks.PlayerPluginHandler;
import app.dlna.DlnaPlayerManager;
import app.player.monitor.HeartbeatHandler;
import app.view.AspectRatioLayout;
import logging.PlayerLogger;
import pending.PendingAction;
import report.EventReporter;
import result.ResultPair;
import task.TaskRunnable;
import vinfo.VinfoStatus;
import vinfo.VinfoStore;
import vinfo.VodInfoRequest;
import vinfo.VodRequestParams;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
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
    /**
     * Selects the switch branch in run(). It is fixed at construction, so an instance performs the
     * same action every time it runs.
     */
    public final int type;
    /**
     * The object the chosen branch casts and acts on. Its required class depends on type:
     * FlickerRunnable for 0, VodInfoRequest for 5, EventReporter for 15, and so on.
     */
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Runs the action chosen by type; target must be of the class that its case casts to, or a
     * ClassCastException is thrown. Kinds 13 and 17 (emoji2's font-request metadata loader), 14
     * (material's side-sheet settling) and 16 (dynamicanimation's frame loop) ran those libraries'
     * own code over their non-public members and are not here; they fall to the default.
     */
    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                LogoDrawState owner = ((FlickerRunnable) target).owner;
                // The default alpha is a percentage mapped onto 0–255 and truncated: 50 gives
                // 50*255/100 = 127.5, set as 127. This undoes the flicker alpha that
                // FlickerRunnable applied before scheduling this case.
                owner.setAlpha((int) (owner.logoInfo.getDefaultAlpha() * 255.0F / 100.0F));
                return;
            }
            case 1: {
                LoadTask loadTask = (LoadTask) target;
                // Any exception from the load is logged as a warning and swallowed, so the thread
                // running this task never sees it.
                try {
                    LoadTask.load(loadTask.request.source);
                } catch (Exception e) {
                    loadTask.logger.warn(e.toString());
                }
                return;
            }
            case 2: {
                // Empties each set in place but keeps every key, so later lookups find empty sets
                // rather than missing entries.
                Iterator it = ((SetMap) target).sets.values().iterator();
                while (it.hasNext()) {
                    ((Set) it.next()).clear();
                }
                return;
            }
            case 3: {
                HostPreconnector preconnector = (HostPreconnector) target;
                // Sends one GET to each of three hosts read from the player config, in this order:
                // the dual-stack vinfo host, the v4-only vinfo host, then the live dual-stack
                // host.
                ITVKHttpProcessor.TVKHttpRequest.HttpMethod method = ITVKHttpProcessor.TVKHttpRequest.HttpMethod.GET;
                HostPreconnector.request(new ITVKHttpProcessor.TVKHttpRequest.Builder(method,
                        com.tencent.qqlive.tvkplayer.tools.config.TVKConfig.getString("vinfo_cgi_dualstack_host")).build());
                HostPreconnector.request(new ITVKHttpProcessor.TVKHttpRequest.Builder(method,
                        com.tencent.qqlive.tvkplayer.tools.config.TVKConfig.getString("vinfo_cgi_v4only_host")).build());
                HostPreconnector.request(new ITVKHttpProcessor.TVKHttpRequest.Builder(method,
                        com.tencent.qqlive.tvkplayer.tools.config.TVKConfig.getString("live_dualstack_cgi_host")).build());
                // Reset only after all three request() calls have returned.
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
                // Stays empty unless the request is offline and has a cache callback. An empty or
                // null value from the cache also counts as empty, and the request then takes the
                // error path below even when it is not offline.
                String offlineVinfo = "";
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
                    // Network type 1, which the log text calls wifi, leads to offline error 25,
                    // whose log says the request changes to online. Every other type leads to
                    // error 24.
                    if (TVKNetworkUtils.getNetworkType() != 1) {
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
                    // The parse result pairs a status (first) with the video info (second). The
                    // second is read only when status.code is 0.
                    ResultPair parsed = request.parser.parse(offlineVinfo);
                    VinfoStatus status = (VinfoStatus) parsed.first;
                    if (status.code != 0) {
                        // Cancellation is checked only after the cache has been read and parsed. A
                        // canceled request therefore gets neither onFailure nor onSuccess.
                        if (request.state == ITVKCGIRequestBase.RequestState.STATE_CANCELED) {
                            logger.debug("VOD CGI: [vinfo][dealOnFail] canceled and return");
                        } else {
                            // Parser codes are moved into the 1300000 range, so status code 5
                            // becomes error 1300005. The raw cached text, the instruction and the
                            // IP limitation info travel with the error as extra info.
                            int errorCode = status.code + 1300000;
                            TVKError error = new TVKError(com.tencent.qqlive.tvkplayer.tools.utils.TVKErrorCodes.Module.a, errorCode,
                                    status.message);
                            error.addExtraInfo(TVKError.ExtraInfoKey.DETAIL_INFO, offlineVinfo);
                            error.addExtraInfo(TVKError.ExtraInfoKey.ERROR_INSTRUCTION, status.instruction);
                            error.addExtraInfo(TVKError.ExtraInfoKey.IP_LIMITATION_INFO, status.ipLimitation);
                            callback.onFailure(requestId, error);
                        }
                    } else {
                        TVKVodVideoInfo videoInfo = (TVKVodVideoInfo) parsed.second;
                        // Tags the info with the FROM_TYPE_DL_PROXY origin before it is stored or
                        // delivered.
                        videoInfo.setFromType(TVKVideoInfoFromType.FROM_TYPE_DL_PROXY);
                        if (request.state == ITVKCGIRequestBase.RequestState.STATE_CANCELED) {
                            logger.debug("VOD CGI: [vinfo][handleOnSuccess] canceled and return");
                        } else {
                            // Saved to VinfoStore before onSuccess is called, on the same thread.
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
                // Runs once a stop has finished; the device itself was stopped already.
                ((DlnaPlayerManager) target).reset(false);
                return;
            case 8:
                CrossApi.b.a((CrossInfo) target);
                return;
            case 9:
                DeviceInfo.b_2.a((DeviceInfo) target);
                return;
            case 10:
                ((HeartbeatHandler) target).doHeartbeat();
                return;
            case 11:
                ((AspectRatioLayout) target).requestLayout();
                return;
            case 12: {
                PlayerPluginHandler pluginHandler = (PlayerPluginHandler) target;
                // Logs the asynchronous stop first, then calls invokeStopMutex on the same
                // handler.
                pluginHandler.log("VMTPlayerPluginHandler", "mAsyncStopRunnable call invokeStopMutex()");
                pluginHandler.invokeStopMutex();
                return;
            }
            case 15: {
                EventReporter reporter = (EventReporter) target;
                ArrayList codes = new ArrayList();
                ArrayList details = new ArrayList();
                Context context = reporter.context;
                // With no context, nothing is read and the report loop below has nothing to send.
                if (context != null) {
                    // The log file lives in the external cache dir. If it is missing,
                    // FileInputStream throws, the IOException is only logged, and the exists()
                    // check skips the delete.
                    File file = new File(context.getExternalCacheDir() + File.separator + EventLogFile.fileName);
                    BufferedReader bufferedReader = null;
                    try {
                        try {
                            FileInputStream fiStream = new FileInputStream(file);
                            bufferedReader = new BufferedReader(new InputStreamReader(fiStream));
                            String line;
                            Map fields = new HashMap();
                            String code = "";
                            // Records are blocks. An "Event code: " line (12 characters, dropped
                            // by substring(12)) opens a record, and the following key/value lines
                            // fill its map. A new code line flushes the previous record. Key lines
                            // that come before the first code line join the first record's map.
                            while ((line = bufferedReader.readLine()) != null) {
                                if (line.startsWith("Event code: ")) {
                                    if (!code.isEmpty()) {
                                        codes.add(code);
                                        details.add(fields);
                                        fields = new HashMap();
                                    }
                                    code = line.substring(12);
                                } else {
                                    if (line.contains(": ")) {
                                        // The limit of 2 splits only at the first ": ", so "time:
                                        // 10:00: ok" stores key "time" with value "10:00: ok".
                                        // Lines without ": " are skipped.
                                        String[] parts = line.split(": ", 2);
                                        fields.put(parts[0], parts[1]);
                                    }
                                }
                            }
                            // Flushes the last record, which no later code line would emit.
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
                            } catch (IOException e) {
                                Log.e("FileUtils", "Error closing BufferedReader", e);
                            }
                        }
                        // The file is deleted whether or not reading succeeded. After a successful
                        // delete, these events are not read again on a later run.
                        if (file.exists() && !file.delete()) {
                            Log.e("FileUtils", "Error deleting file");
                        }

                    } catch (Throwable readError) {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException e) {
                                Log.e("FileUtils", "Error closing BufferedReader", e);
                            }
                        }
                        if (file.exists() && !file.delete()) {
                            Log.e("FileUtils", "Error deleting file");
                        }

                        throw readError;
                    }
                }

                // Reporting starts only after the file is closed and deleted. Codes and details
                // share indices, with one map per code.
                for (int i = 0; i < codes.size(); i++) {
                    reporter.report((String) codes.get(i), (Map) details.get(i));
                }
                return;
            }
            case 18:
                ((Player) this.target).switchFullScreen();
                return;
            case 19:
                ((VideoListAdapter.VideoListHolder) target).getMCover().setVisibility(View.GONE);
                return;
            case 20:
                ((QMTPlayerArbiterPlugin) target).handlePagePauseCheck();
                return;
            case 21:
                // Unwraps the TaskRunnable's own target, which must be a VideoDetailsActivity.
                VideoDetailsActivity.runPending((VideoDetailsActivity) ((TaskRunnable) target).target);
                return;
            // Every type without a case above, such as 13, 22 or -1, needs a PendingAction target
            // here.
            default:
                ((PendingAction) target).perform();
        }
    }

}
