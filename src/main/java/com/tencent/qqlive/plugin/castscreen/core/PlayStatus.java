/*
 * Implements PlayListener by turning the device's callbacks into observable values that the UI can
 * watch. There are two play-change paths, a URL mode carrying SingleUrlVideo and a cid+vid mode
 * carrying VideoInfo. Both map the status string to a VMTPlayerState wrapped in a ValueWrapper,
 * and both publish a TimePoint of duration and offset. Setting reports update the danmu, speed and
 * mute values. A "sync" report is unwrapped and fed back through the same handler. The clarity
 * list and the speed list are plain fields that are replaced wholesale rather than observed.
 */
package com.tencent.qqlive.plugin.castscreen.core;

import android.text.TextUtils;

import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.VideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import app.holder.TaskHolder;
import app.holder.ValueWrapper;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

import projection.callback.PlayListener;

/**
 * 播放状态
 * 1、设备进度和倍速
 * 2、设备全部清晰度
 * 3、设备是否静音、音量大小
 * 4、是否开启弹幕
 * 5、播放状态:初始/播放/停止/暂停/播放完成
 *
 */
public class PlayStatus implements PlayListener {
    private final static String TAG = "CastScreen:PlayStatus";
    public final VMTObservableData<Boolean> curIsDanmuOpen = new VMTObservableData<>();
    public final VMTObservableData<String> curSpeed = new VMTObservableData<>();
    public final VMTObservableData<Boolean> curIsMute = new VMTObservableData<>();
    public final VMTObservableData<Volume> curVolume = new VMTObservableData<>();
    public final VMTObservableData<ValueWrapper> curPlayState = new VMTObservableData<>();
    public final VMTObservableData<TimePoint> curPlayPosition = new VMTObservableData<>();
    /**
     * Replaced by a new list on each cid+vid play change. It is not observable, so readers must
     * read it again after a change. It stays null until the first such callback.
     */
    public ArrayList<ClarityInfo> curDefinitionList;
    /**
     * Rebuilt on every speed setting report and holds only non-empty entries. It stays null until
     * the first report.
     */
    public LinkedList<String> mCurSpeedList;


    /**
     * Null entries are dropped. A null clarityList gives an empty list, not null.
     */
    private void calcDefinitionList(VideoInfo videoInfo) {
        curDefinitionList = new ArrayList<>();
        if (videoInfo.clarityList != null) {
            for (ClarityInfo clarityInfo : videoInfo.clarityList) {
                if (clarityInfo != null) {
                    curDefinitionList.add(clarityInfo);
                }
            }
        }
    }

    /**
     * Any string not listed, such as "buffering" or "", maps to INIT. Both callers check status
     * for null first, since a switch on a null String throws.
     */
    private void calcPlayStatus(String status) {
        switch (status) {
            case "play" -> curPlayState.set(valueWrapper(VMTPlayerState.PLAYING));
            case "pause" ->
                    curPlayState.set(valueWrapper(VMTPlayerState.PAUSED));
            case "stop" -> curPlayState.set(valueWrapper(VMTPlayerState.STOPPED));
            case "complete" ->
                    curPlayState.set(valueWrapper(VMTPlayerState.COMPLETION));
            default -> curPlayState.set(valueWrapper(VMTPlayerState.INIT));
        }
    }

    /**
     * For {"list":["1.0","","2.0"],"playback_speed":"2.0"} the list becomes [1.0, 2.0] and the
     * speed is "2.0", because "speed" is missing. optString yields "" for a missing key, so
     * curSpeed is set to "" when neither field is present.
     */
    private void handleSpeedChanged(JSONObject value) {
        JSONArray speedRateList = value.optJSONArray("list");
        mCurSpeedList = new LinkedList<>();
        if (speedRateList != null) {
            for (int i = 0; i < speedRateList.length(); i++) {
                String speedRate = speedRateList.optString(i);
                if (!TextUtils.isEmpty(speedRate)) {
                    mCurSpeedList.add(speedRate);
                }
            }
        }
        String newSpeed = value.optString("speed");
        if (TextUtils.isEmpty(newSpeed)) { //兼容播放速率和倍速两种字段
            newSpeed = value.optString("playback_speed");
        }
        curSpeed.set(newSpeed);
    }

    private ValueWrapper valueWrapper(VMTPlayerState state) {
        return new ValueWrapper(new TaskHolder(state, 0));
    }

    @Override
    public void onPlayChange(String status, SingleUrlVideo videoInfo) {
        VMTPlayerLogger.i(TAG, "url模式：播放状态变为 status=" + status + " videoInfo=" + videoInfo + "  offset=" + (videoInfo != null ? videoInfo.offset : null));
        // In URL mode the status alone is enough to update the state. The position is only
        // published when video info is present, and the clarity list is left untouched.
        if (status != null) {
            calcPlayStatus(status);
            if (videoInfo != null) {
                curPlayPosition.set(new TimePoint(videoInfo.duration, videoInfo.offset));
            }
        }
    }

    @Override
    public void onPlayChange(String status, VideoInfo videoInfo) {
        VMTPlayerLogger.i(TAG, "cid+vid模式：播放状态变为 status=" + status + " videoInfo=" + videoInfo);
        // In cid+vid mode both arguments are required; if either is null, the whole callback is
        // ignored.
        if (status != null && videoInfo != null) {
            calcPlayStatus(status);
            calcDefinitionList(videoInfo);
            curPlayPosition.set(new TimePoint(videoInfo.duration, videoInfo.offset));
        }
    }

    @Override
    public void onSettingChange(String item, JSONObject value) {
        VMTPlayerLogger.i(TAG, "设备设置改变： item=" + item + " value=" + value);
        if (item == null || value == null) {
            return;
        }
        if (TextUtils.equals("danmu", item)) {
            // optInt returns 0 when "type" is missing, so a report without it reads as danmu
            // closed.
            int onOrOff = value.optInt("type");
            curIsDanmuOpen.set(onOrOff != 0);
        } else if (TextUtils.equals("playback_speed", item) || TextUtils.equals("speed", item)) {
            handleSpeedChanged(value);
        } else if (TextUtils.equals("mute", item)) {
            // optBoolean returns false for a missing "mute" key.
            boolean curIsMuteValue = value.optBoolean("mute");
            curIsMute.set(curIsMuteValue);
        } else if (TextUtils.equals("sync", item)) {
            // A sync report carries another item/value pair. If the nested value is missing,
            // optJSONObject gives null and the null check ends the recursion. A missing item gives
            // "", which matches no branch.
            onSettingChange(value.optString("item"), value.optJSONObject("value"));
        }
    }

    @Override
    public void onVolumeChanged(Volume volume) {
        // volume must not be null, because it is dereferenced for the log line before it is
        // published.
        VMTPlayerLogger.i(TAG, "设备音量改变： volume=" + volume.toString());
        curVolume.set(volume);
    }
}
