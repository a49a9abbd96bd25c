/*
 * Turns TVK player errors into an ERROR state notification that carries an enriched ErrorInfo.
 * onInit registers the plugin as the player's error listener, and onError snapshots the position
 * and posts handleError with a new ErrorInfo. handleError checks delayPending first and may only
 * park the error. Otherwise it saves a resume point, stops playback, decides on quick play, and
 * copies queue and tip details from a TVKNetVideoInfo before calling notifyState.
 */
package app.player.error;

import android.text.TextUtils;
import android.util.Pair;

import androidx.activity.PostedTask;

import com.drabetro.zett.utils.TrackCallback;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.OnErrorInterceptedEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.QueueInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTPlayerInfoUtils;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTVideoInfoUtils;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

import util.VersionConfig;
import org.json.JSONObject;
import plugin.BasePlugin;

/** 处理TVK播放器错误的插件 */
public final class ErrorHandler extends BasePlugin 
    implements ITVKMediaPlayer.OnErrorListener {
    
    /**
     * Holds the last intercepted error with its extra info; it is cleared when an error is
     * reported normally.
     */
    public Pair lastError;
    public final PostedTask deferredErrorTask = new PostedTask(this, 21);
    /**
     * While true, handleError stores errors in lastError and posts OnErrorInterceptedEvent instead
     * of reporting the ERROR state.
     */
    public boolean delayPending;

    @Override
    public final void onInit() {
        player.setOnErrorListener(this);
    }

    @Override
    public final boolean onError(ITVKMediaPlayer player, TVKError error) {
        if (error == null) {
            return false;
        }
        // The position is read in the callback, so the posted work reports where playback was when
        // the error arrived.
        int position = (int) player.getCurrentPosition();
        post(() -> handleError(new ErrorInfo(error.getMainErrorCode(), error.getSubErrorCode(), position,
                (String) error.getExtraInfo(TVKError.ExtraInfoKey.DETAIL_INFO), error.getExtraInfo(TVKError.ExtraInfoKey.NET_VIDEO_INFO))));
        return false;
    }

    public final void handleError(ErrorInfo info) {
        if (info == null) {
            log("TVKErrorPlayerPluginHandler", "errorInfo is null!");
            return;
        }
        Object extra = info.getInfo();
        if (this.delayPending) {
            this.lastError = new Pair<>(info, extra);
            postEvent(new OnErrorInterceptedEvent());
            log("TVKErrorPlayerPluginHandler", "onError Intercepted");
            return;
        }
        this.lastError = null;
        VMTVideoInfo videoInfo = this.playerInfo.getCurrentVideoInfo();
        int seekTime = info.getPosition();
        // The resume point is saved only for non-live videos with a positive position, and the
        // HLS-ad-free position from playerInfo is preferred.
        if (videoInfo != null && seekTime > 0 && !VMTVideoInfoUtils.isLive(videoInfo)) {
            if (this.playerInfo != null) {
                videoInfo.appointedSkipStartMs = VMTPlayerInfoUtils.getCurrentPositionWithoutHLSAd(this.playerInfo);
            } else {
                videoInfo.appointedSkipStartMs = seekTime;
            }
        }
        if (this.playerInfo.isPlaying()) {
            player.stop();
        }
        this.playerInfo.setMediaAdPlaying(false);
        boolean isPlayerJsonValid = VMTVideoInfoUtils.isQuickPlayerJsonValid(videoInfo);
        int what = info.getWhat();
        // Quick play needs valid quick player JSON, and then either what 1300080 or what 1300061
        // with a suitable exem code from detailInfo.
        boolean isQuickPlay = false;
        if (!isPlayerJsonValid) {
            isQuickPlay = false;
        } else if (1300080 == what) {
            isQuickPlay = true;
        } else if (1300061 == what) {
            String detailInfo = info.getDetailInfo();
            int exemErrorCode = 0;
            if (!TextUtils.isEmpty(detailInfo)) {
                // detailInfo holding XML is parsed by VersionConfig.parseTrack, with the code
                // taken from action. Any other text is read as JSON, with the code in exem. A
                // parse failure is printed and leaves the code at 0.
                if (detailInfo.contains("<?xml")) {
                    TrackCallback cgiResult = VersionConfig.parseTrack(detailInfo);
                    if (cgiResult != null && !TextUtils.isEmpty(cgiResult.action)) {
                        try {
                            exemErrorCode = Integer.parseInt(cgiResult.action);
                        } catch (Throwable parseError) {
                            parseError.printStackTrace();
                        }
                    }
                } else {
                    try { //请求详情返回错误信息json串
                        JSONObject json = new JSONObject(detailInfo);
                        String exem = json.optString("exem");
                        if (!TextUtils.isEmpty(exem)) {
                            exemErrorCode = Integer.parseInt(exem);
                        }
                    } catch (Throwable parseError) {
                        parseError.printStackTrace();
                    }
                }
            }
            log("TVKErrorPlayerPluginHandler", "isErrorCodeNotAllowQuickPlay errorCode:" + exemErrorCode);
            // Codes 3130 through 3139, or any negative code, enable quick play. For example,
            // "3135" gives true, while 0 from a missing or unparsable value gives false.
            if ((exemErrorCode >= 3130 && exemErrorCode <= 3139) || exemErrorCode < 0) {
                isQuickPlay = true;
            }
        }
        info.setQuickPlay(isQuickPlay);
        Object infoObj = info.getInfo();
        if (infoObj instanceof TVKNetVideoInfo) {
            TVKNetVideoInfo netInfo = (TVKNetVideoInfo) infoObj;
            int queueStatus = netInfo.getQueueStatus();
            // Queue details are attached only for queue status 1. A negative rank is clamped to 0,
            // and the audio-only flag is set only if a current definition exists.
            if (queueStatus == 1) {
                QueueInfo queueInfo = new QueueInfo();
                queueInfo.setQueueStatus(queueStatus);
                TVKNetVideoInfo.DefnInfo defnInfo = netInfo.getCurDefinition();
                if (defnInfo != null) {
                    queueInfo.setHaveVoice(defnInfo.isAudioOnly());
                }
                queueInfo.setQueueNumber(Math.max(netInfo.getQueueRank(), 0));
                queueInfo.setSessionKey(netInfo.getQueueSessionKey());
                queueInfo.setVipCanJump(netInfo.getQueueVipJump());
                info.setQueueInfo(queueInfo);
            }
            info.setTips(netInfo.getErrtitle());
            info.setReason(netInfo.getErrInfo());
        }
        log("TVKErrorPlayerPluginHandler",
                "onError: model:" + info.getModel() + 
                " what:" + info.getWhat() + " isQuickPlay:" + isPlayerJsonValid);
        // ERROR is reported last, so listeners see the quick play flag, queue data, tips and
        // reason.
        this.notifyState(VMTPlayerState.ERROR, info);
    }
}
