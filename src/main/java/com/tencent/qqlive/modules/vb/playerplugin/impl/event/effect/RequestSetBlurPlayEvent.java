/*
 * Intent event turning blurred-picture playback on or off, with its parameters carried as a
 * JSONArray.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.effect;

import org.json.JSONArray;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

/***
 * @Description 开启/关闭画面模糊播放
 */
public final class RequestSetBlurPlayEvent extends BasePlayerIntentEvent {
    private JSONArray blurPlayParams;

    /**
     * The array is kept by reference, so later changes the caller makes to it show through
     * getBlurPlayParams.
     */
    public RequestSetBlurPlayEvent(JSONArray blurPlayParams) {
        this.blurPlayParams = blurPlayParams;
    }

    public final JSONArray getBlurPlayParams() {
        return blurPlayParams;
    }
}
