package com.tencent.qqlive.modules.vb.playerplugin.impl.event.effect;

import cc.JsonArray;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

/***
 * @Description 开启/关闭画面模糊播放
 */
public final class RequestSetBlurPlayEvent extends BasePlayerIntentEvent {
    /**
     * Parameters are held by reference and the field is not final, unlike the other events.
     */
    private JsonArray blurPlayParams;

    public RequestSetBlurPlayEvent(JsonArray blurPlayParams) {
        this.blurPlayParams = blurPlayParams;
    }

    public final JsonArray getBlurPlayParams() {
        return blurPlayParams;
    }
}
