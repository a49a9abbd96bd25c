/*
 * Intent event asking the player to add one or more tracks, each given as a pair of track info and
 * player video info; both constructors fill the same list.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.track;

import android.util.Pair;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 添加轨道事件
 */
public final class RequestAddTrackEvent extends BasePlayerIntentEvent {

    private final List<Pair<TVKTrackInfo, TVKPlayerVideoInfo>> mTrackInfoList = new ArrayList<>();

    public RequestAddTrackEvent(TVKTrackInfo tvkTrackInfo, TVKPlayerVideoInfo tvkPlayerVideoInfo) {

        mTrackInfoList.add(new Pair<>(tvkTrackInfo, tvkPlayerVideoInfo));
    }

    /**
     * Copies each varargs pair into the list in order; with no arguments the list stays empty.
     */
    public RequestAddTrackEvent(Pair<TVKTrackInfo, TVKPlayerVideoInfo>... trackInfo) {

        mTrackInfoList.addAll(Arrays.asList(trackInfo));
    }

    /**
     * Returns the internal list itself, so changes made through it are seen by every later reader
     * of this event.
     */
    public List<Pair<TVKTrackInfo, TVKPlayerVideoInfo>> getTrackInfoList() {
        return mTrackInfoList;
    }
}
