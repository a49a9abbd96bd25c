/*
 * Callback that receives the integer result code of an audio effect operation.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiofx;

import androidx.annotation.Keep;

@Keep
public interface IVMTAudioFxOperateCallback {
    void onAudioFxOperateResult(int retCode);
}
