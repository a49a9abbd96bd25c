/*
 * Packs an int, an untyped target object and a kind selector into one Runnable, so one class can
 * carry several unrelated deferred actions to whatever executor runs it. run() switches on kind,
 * casts target to the type that branch expects, and reads arg as that branch's number: a font
 * failure reason, a scan error, a value for TVKThreadPool.runTask, a logo alpha, a playback error
 * type, a fade multiplier or a batch request id. The fields are final and set once by a
 * constructor, so each run of the same instance repeats the same action. A target that does not
 * match its kind fails with a ClassCastException when run.
 */
package app.task;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.transmissionsdk.utils.TransportType;
import com.tencent.qqlive.plugin.castscreen.core.ScanDeviceCallBack;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.TVKFeatureFactory;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKFormatIDChooser;
import com.tencent.qqlive.tvkplayer.tools.http.api.ITVKHttpProcessor;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKThreadPool;
import com.tencent.qqlive.tvkplayer.tools.utils.RequestIdGenerator;
import com.tencent.qqlive.tvkplayer.tools.utils.LongLogPrinter;

import util.TextUtil;
import app.dlna.AppUtils;
import app.dlna.DlnaPlayerManager;
import app.playback.LogoDrawState;
import app.playback.LogoSurface;
import ui.animation.CanvasLocker;
import ui.animation.FadeTask;
import logging.Logger2;
import batchvinfo.BatchRequestInfo;
import batchvinfo.BatchVinfoCallback;
import batchvinfo.BatchVinfoTask;
import vodrequest.VideoParams;
import vodrequest.VodCgiRequest;
import requestbuilder.VinfoRequestBuilder;
import org.json.JSONObject;
import http.HttpManager;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

public final class DispatchTask implements Runnable {

    /**
     * Fixes kind to 2, so target must be a Runnable that is handed to TVKThreadPool.runTask
     * together with the int.
     */
    public DispatchTask(int arg, Runnable runnable) {
        this.kind = 2;
        this.arg = arg;
        this.target = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every case returns on its own; kind 5 and any value other than 0 to 4 and 6 fall to the
        // default branch, which treats target as a BatchVinfoTask.
        switch (kind) {
            case 0:
                // A font request failed: the font callback gets the reason.
                ((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(arg);
                return;
            case 1:
                // arg goes unchanged to the static dispatcher as the scan error value.
                ScanDeviceCallBack.dispatchScanError((ScanDeviceCallBack) target, arg);
                return;
            case 2:
                // The int from the two-argument constructor is forwarded together with the
                // Runnable.
                TVKThreadPool.runTask(arg, (Runnable) target);
                return;
            case 3: {
                LogoDrawState logoDrawState = (LogoDrawState) target;
                // arg is used as the alpha on both drawing paths, so callers pass 0 to 255, the
                // range that ImageView.setImageAlpha and Paint.setAlpha take.
                int progress = arg;
                ImageView targetLogo = logoDrawState.logoView;
                // On the ImageView path the drawable is set and faded directly, and the surface is
                // not touched.
                if (logoDrawState.drawOnImageView) {
                    targetLogo.setImageDrawable(logoDrawState.logoDrawable);
                    targetLogo.setImageAlpha(progress);
                    return;
                }
                Bitmap logoBitmap = logoDrawState.logoBitmap;
                Logger2 logger = logoDrawState.logger;
                LogoSurface surface = logoDrawState.surface;
                Canvas lockedCanvas;
                // A surface that is not ready is skipped with a log line, leaving whatever was
                // drawn there before.
                if (!surface.ready) {
                    logger.info("surface is not ready");
                    return;
                }
                // Set to null before the try so the finally block can tell whether a canvas was
                // locked and must be posted.
                lockedCanvas = null;
                try {
                    try {
                        lockedCanvas = CanvasLocker.lockCanvas(logoDrawState.hostView.getContext(), surface);
                        if (lockedCanvas == null) {
                            logger.warn("drawLogoOnCanvas, canvas is null");
                            return;
                        }
                        // Clearing first stops a lower alpha from blending over the previous
                        // frame; with a null bitmap the surface is simply left cleared.
                        LogoDrawState.clearCanvas(lockedCanvas);
                        if (logoBitmap != null) {
                            Paint paint = new Paint();
                            paint.setFilterBitmap(true);
                            paint.setAlpha(progress);

                            // tile the logo bitmap over the whole surface
                            for (int x = 0; x <= logoDrawState.maxX; x += logoBitmap.getWidth()) {
                                for (int y = 0; y <= logoDrawState.maxY; y += logoBitmap.getHeight()) {
                                    lockedCanvas.drawBitmap(logoBitmap, (float) x, (float) y, paint);
                                }
                            }
                        }
                        return;
                    } catch (Exception ex) {
                        logger.error("drawCanvas has exception:" + ex.toString());
                        return;
                    }
                } finally {
                    // Runs after a successful lock on the normal path and on the exception path,
                    // so a draw error does not leave the surface locked.
                    if (lockedCanvas != null) {
                        surface.getHolder().unlockCanvasAndPost(lockedCanvas);
                    }
                }
            }
            case 4: {
                DlnaPlayerManager dlnaManager = (DlnaPlayerManager) target;
                int errorType = arg;
                TsVideoInfo mediaInfo;
                // When the manager already holds an info object it is reused and changed in place;
                // otherwise a fresh one carries only the fields set here.
                if (dlnaManager.videoInfo != null) {
                    mediaInfo = dlnaManager.videoInfo;
                } else {
                    mediaInfo = new TsVideoInfo();
                }
                mediaInfo.offset = dlnaManager.devicePosition;
                mediaInfo.duration = dlnaManager.duration;
                String statusStr;
                // Status values outside 1 to 5, including 0, are reported as idle.
                switch (dlnaManager.status) {
                    case 1:
                        statusStr = "start_buffer";
                        break;
                    case 2:
                        statusStr = "pause";
                        break;
                    case 3:
                        statusStr = "play";
                        break;
                    case 4:
                        statusStr = "stop";
                        break;
                    case 5:
                        statusStr = "error";
                        break;
                    default:
                        statusStr = "idle";
                        break;
                }
                mediaInfo.status = statusStr;
                String type;
                if (TextUtils.equals("error", mediaInfo.status)) {
                    // result carries arg only for the error status; for other statuses a reused
                    // info object keeps whatever result it held before.
                    mediaInfo.result = String.valueOf(errorType);
                }
                long currTime = System.currentTimeMillis();
                // A positive position is dropped within 1000 ms of transportSucTime: with
                // transportSucTime 5000, now 5600 and position 30 the callback is skipped, while
                // now 6000 passes this check.
                if (currTime - dlnaManager.transportSucTime < 1000L && dlnaManager.devicePosition > 0) {
                    AppUtils.logWarn("DlnaPlayerManager", "doCallBack,忽略 " + dlnaManager.devicePosition + " time:" + currTime + " mTransportSucTime:" + dlnaManager.transportSucTime);
                } else if (dlnaManager.volumeListener != null && !TextUtils.equals(mediaInfo.status, "idle")) {
                    String TAG = "DlnaPlayerManager";
                    AppUtils.logInfo(TAG, "doCallBack,offset=" + mediaInfo.offset + ",duration=" + mediaInfo.duration + ",status=" + mediaInfo.status);
                    // Only non-idle statuses reach the listener, always tagged as a LAN transport;
                    // a null listener or an idle status falls to the warning below.
                    dlnaManager.volumeListener.onPlayChange(mediaInfo.status, mediaInfo, TransportType.LAN);
                } else {
                    type = "DlnaPlayerManager";
                    AppUtils.logWarn(type, "doCallBack,忽略 " + mediaInfo.status);
                }
                return;
            }
            case 6: {
                FadeTask fade = (FadeTask) target;
                int progress = arg;
                // The alpha is targetAlpha times arg, so arg acts as a multiplier, not a level:
                // targetAlpha 128 with arg 1 gives 128, and arg 0 hides the image.
                fade.view.setImageAlpha(fade.targetAlpha * progress);
                return;
            }
            default: {
                BatchVinfoTask batchTask = (BatchVinfoTask) target;
                int taskId = arg;
                HashMap headers = null;
                String host = "";

                // A missing entry for this task id reports failure 111001 and sends nothing.
                BatchRequestInfo requestInfo = batchTask.requests.get(taskId);
                if (requestInfo == null) {
                    batchTask.logger.error("[executeRequest] cannot find request info with task id=" + taskId);
                    batchTask.callback.onFailure(taskId, new TVKError(BatchVinfoTask.MODULE_BATCH_VINFO, 111001));
                } else {
                    Map videoInfos = requestInfo.videoInfos;
                    TVKUserInfo userInfo = requestInfo.userInfo;
                    // count > 0 becomes the VIP flag passed to builder.params for every item in
                    // this batch.
                    boolean isVipUser = requestInfo.count > 0;
                    JSONObject requests = new JSONObject();
                    Iterator entries = videoInfos.entrySet().iterator();

                    while (entries.hasNext()) {
                        Map.Entry entry = (Map.Entry) entries.next();
                        TVKPlayerVideoInfo videoInfo = (TVKPlayerVideoInfo) entry.getValue();
                        // Only valid assets of the two accepted asset types are added; others are
                        // logged and skipped, so the batch may hold fewer items than videoInfos,
                        // and if none qualify the host stays empty and the task fails below.
                        if (videoInfo != null && videoInfo.isAssetValid() && (videoInfo.getAsset().getAssetType() == 131072 || videoInfo.getAsset().getAssetType() == 524288)) {
                            VideoParams params = new VideoParams(videoInfo, videoInfo.getAsset(), userInfo);
                            params.definition = videoInfo.getDefinition();
                            params.formatId = TVKFormatIDChooser.chooseFormatID(videoInfo);
                            params.requestType = 4;
                            params.requestId = RequestIdGenerator.newId();
                            VodCgiRequest request = new VodCgiRequest(params);
                            VinfoRequestBuilder builder = new VinfoRequestBuilder(batchTask.context, request, BatchVinfoTask.REQUEST_CONFIG, TVKFeatureFactory.createFeatureParamGroupForBatchVinfo(videoInfo), 0);
                            // Headers come from the first accepted item only, with a JSON content
                            // type added; later builders' headers are not used.
                            if (headers == null) {
                                headers = builder.headers();
                                headers.put("Content-Type", "application/json");
                            }

                            // The host is also chosen once, by the first item's hostType: 3 reads
                            // one config key and any other value reads the dual-stack key; if the
                            // config value is empty, the next item tries again.
                            if (TextUtils.isEmpty(host)) {
                                if (builder.hostType == 3) {
                                    host = com.tencent.qqlive.tvkplayer.tools.config.TVKConfig.getString("batch_vinfo_cgi_host");
                                } else {
                                    host = com.tencent.qqlive.tvkplayer.tools.config.TVKConfig.getString("batch_vinfo_dualstack_cgi_host");
                                }
                            }

                            // Each item is stored in requests under its map key as one query
                            // string built from the builder's params and encoded with UTF-8.
                            String key = (String) entry.getKey();
                            HashMap requestParams = builder.params(isVipUser);

                            try {
                                requests.put(key, com.tencent.qqlive.tvkplayer.tools.utils.QueryStringBuilder.build(requestParams, "UTF-8"));
                            } catch (JSONException ex) {
                                // A failed put drops only this item after logging; the loop goes
                                // on with the rest.
                                TVKLog.error("TVKVodBatchVinfoRequestBuilder", "[addRequest] honestly make no sense: " + ex);
                            }
                        } else {
                            batchTask.logger.error(new StringBuilder("[executeRequest] incorrect asset: ")
                                    .append(videoInfo == null ? "null" : (Object) videoInfo.getAsset()).toString());
                        }
                    }

                    // An empty host means no item qualified or the config gave no value; the
                    // task's entry is removed and failure 111002 is reported.
                    if (TextUtils.isEmpty(host)) {
                        batchTask.logger.error("[executeRequest] cannot generate request host url");
                        batchTask.requests.remove(Integer.valueOf(taskId));
                        batchTask.callback.onFailure(taskId, new TVKError(BatchVinfoTask.MODULE_BATCH_VINFO, 111002));
                    } else {
                        JSONObject body = new JSONObject();

                        try {
                            // The body has the form {"no_filter_err":0,"requests":{key: query
                            // string, ...}}.
                            body.put("no_filter_err", 0);
                            body.put("requests", requests);
                        } catch (JSONException ex) {
                            TVKLog.error("TVKVodBatchVinfoRequestBuilder", "[build] honestly make no sense: " + ex);
                        }

                        String requestBody = body.toString();
                        batchTask.logger.info(TextUtil.concatIntWith(taskId, "[executeRequest] task id=", ", request body:"));
                        Logger2 logger = batchTask.logger;
                        // Fails at once if the task has no logger, before the method reference is
                        // taken for LongLogPrinter.
                        Objects.requireNonNull(logger);
                        LongLogPrinter.print(requestBody, logger::info);
                        // Sent as a POST with a 5000 ms timeout; on this path the task's entry
                        // stays in requests, and the response goes to a BatchVinfoCallback built
                        // from the task and this id.
                        HttpManager.instance.send(new ITVKHttpProcessor.TVKHttpRequest.Builder(ITVKHttpProcessor.TVKHttpRequest.HttpMethod.POST, host)
                                .callerName("TVKBatchVinfoRequester").headers(headers).body(requestBody.getBytes(StandardCharsets.UTF_8))
                                .timeoutMs(5000L).build(), new BatchVinfoCallback(batchTask, taskId));
                    }
                }
                return;
            }
        }
    }

    /**
     * kind selects the branch in run(), and target must be of the type that branch casts to.
     */
    public DispatchTask(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Its meaning depends on kind: a reason, an error value, an alpha, a multiplier or a task id.
     */
    public final int arg;
    public final Object target;
    public final int kind;
}
