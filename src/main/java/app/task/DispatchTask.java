package app.task;

import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.transmissionsdk.utils.TransportType;
import com.tencent.qqlive.plugin.castscreen.core.ScanDeviceCallBack;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.d0_2;

import util.TextUtil;
import app.dlna.AppUtils;
import app.dlna.DlnaPlayerManager;
import ui.animation.FadeTask;
import batchvinfo.BatchVinfoTask;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

/**
 * One Runnable that carries a kind tag, an int argument and a target object, so a single class can
 * post several different int-parameterised actions; run() casts target to the type that matches
 * kind, and a mismatched pair fails with ClassCastException.
 */
public final class DispatchTask implements Runnable {

    /**
     * Fixes kind to 2, so target must be a Runnable that is handed to d0_2.c together with the
     * int.
     */
    public DispatchTask(int i, Runnable runnable) {
        this.kind = 2;
        this.arg = i;
        this.target = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind above 6, or below 0, falls through to the batch request branch, so target must
        // then be a BatchVinfoTask.
        switch (kind) {
            case 0:
                // A font request failed: the font callback gets the reason.
                ((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(arg);
                return;
            case 1:
                ScanDeviceCallBack.dispatchScanError((ScanDeviceCallBack) target, arg);
                return;
            case 2:
                d0_2.c(arg, (Runnable) target);
                return;
            case 4: {
                DlnaPlayerManager mediaInfo1 = (DlnaPlayerManager) target;
                int errorType = arg;
                TsVideoInfo mediaInfo;
                // Reuses the stored video info when present, so the offset, duration and status
                // written below change that shared object.
                if (mediaInfo1.videoInfo != null) {
                    mediaInfo = mediaInfo1.videoInfo;
                } else {
                    mediaInfo = new TsVideoInfo();
                }
                mediaInfo.offset = mediaInfo1.devicePosition;
                mediaInfo.duration = mediaInfo1.duration;
                String statusStr;
                switch (mediaInfo1.status) {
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
                // Only the error status carries the error code in result; for other statuses
                // result keeps whatever value it had before.
                if (TextUtils.equals("error", mediaInfo.status)) {
                    mediaInfo.result = String.valueOf(errorType);
                }
                long currTime = System.currentTimeMillis();
                // Position reports within one second of a successful transport are dropped, so a
                // stale position is not reported right after a new transport; a position of 0
                // still passes.
                if (currTime - mediaInfo1.transportSucTime < 1000L && mediaInfo1.devicePosition > 0) {
                    AppUtils.logWarn("DlnaPlayerManager", "doCallBack,忽略 " + mediaInfo1.devicePosition + " time:" + currTime + " mTransportSucTime:" + mediaInfo1.transportSucTime);
                } else if (mediaInfo1.volumeListener != null && !TextUtils.equals(mediaInfo.status, "idle")) {
                    String TAG = "DlnaPlayerManager";
                    AppUtils.logInfo(TAG, "doCallBack,offset=" + mediaInfo.offset + ",duration=" + mediaInfo.duration + ",status=" + mediaInfo.status);
                    mediaInfo1.volumeListener.onPlayChange(mediaInfo.status, mediaInfo, TransportType.LAN);
                } else {
                    type = "DlnaPlayerManager";
                    AppUtils.logWarn(type, "doCallBack,忽略 " + mediaInfo.status);
                }
                return;
            }
            case 6: {
                FadeTask fade = (FadeTask) target;
                int progress = arg;
                // Scales targetAlpha by the integer arg, so arg is expected to be a step count
                // that keeps the product within the image alpha range.
                fade.view.setImageAlpha(fade.targetAlpha * progress);
                return;
            }
            default:
                // The batch video-info request of the TVK engine: the stand-in requester runs it.
                ((BatchVinfoTask) target).executeRequest(arg);
                return;
        }
    }

    public DispatchTask(int i, int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
        this.arg = i;
    }

    public final int arg;
    public final Object target;
    public final int kind;
}
