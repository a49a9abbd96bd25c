/*
 * Shared state published by QMTHeadsetPlugin: whether muted playback was active when a headset was
 * plugged in, cleared by reset when the plugin detaches from a page.
 */
package com.tencent.qqlive.plugin.headset;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;

/**
 * 耳机插拔需要保持的状态等
 */
public class QMTHeadsetPluginInfo extends VMTBasePluginInfo {

    /**
     * 耳机插入时是否处于静音播放
     */
    boolean mIsMutePlayBeforeInsertHeadset = false;

    public boolean isMutePlayBeforeInsertHeadset() {
        return mIsMutePlayBeforeInsertHeadset;
    }

    public void reset() {
        mIsMutePlayBeforeInsertHeadset = false;
    }
}
