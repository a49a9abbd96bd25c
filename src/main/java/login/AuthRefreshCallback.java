package login;

import android.support.v4.media.session.CastSdkHelper;
import android.text.TextUtils;

import com.lanvenex.projection.common.entity.TsVideoInfo;

import org.json.JSONObject;

import java.util.HashMap;

import app.common.CommonHelper;
import app.dlna.AppUtils;
import app.volume.VolumeHolder;
import network.RequestError;
import player.PlayerManager;
import request.ResponseCallback;

/**
 * The answer to a login refresh before a cast: a fresh session ({"vusession":..}) replaces the
 * stored one, the result is reported, and the video is played either way.
 */
public final class AuthRefreshCallback implements ResponseCallback {
    public final LoginAuthHelper authHelper;
    public final String tvId;
    public final PlayerManager playerManager;
    public final TsVideoInfo video;
    public final String vusession;

    public AuthRefreshCallback(LoginAuthHelper authHelper, String tvId, PlayerManager playerManager, TsVideoInfo video, String vusession) {
        this.authHelper = authHelper;
        this.tvId = tvId;
        this.playerManager = playerManager;
        this.video = video;
        this.vusession = vusession;
    }

    @Override
    public void onRequestSuccess(Object response, boolean fromCache) {
        String fresh = null;
        try {
            // An answer that is not JSON is logged and handled like an answer without a session.
            fresh = new JSONObject(String.valueOf(response)).optString("vusession", null);
        } catch (Exception e) {
            AppUtils.logError("LoginState", "refresh answer unreadable:" + e);
        }
        // An empty or missing session keeps the stored one.
        if (!TextUtils.isEmpty(fresh)) {
            VolumeHolder.controller.metadata = fresh;
        }
        // The result is "0" only when a new session arrived, "-1" otherwise; failures report the
        // error code.
        finish(TextUtils.isEmpty(fresh) ? "-1" : "0");
    }

    @Override
    public void onRequestFailure(RequestError error) {
        AppUtils.logError("LoginState", "refresh fail:" + error);
        finish(String.valueOf(error.code));
    }

    private void finish(String result) {
        HashMap<String, String> params = new HashMap<>();
        if (tvId != null) {
            params.put("tv_id", tvId);
        }
        params.put("phone_id", CommonHelper.hostName);
        params.put("result", result);
        // The cost is measured from authHelper.refreshStartTime, which must be set before the
        // request.
        params.put("cost", String.valueOf(System.currentTimeMillis() - authHelper.refreshStartTime));
        CastSdkHelper.report("phone_vuid_refresh_end", params);
        // Playback follows on success and failure alike, so a failed refresh never blocks the
        // cast; it starts after the report.
        playerManager.play(video);
    }
}
