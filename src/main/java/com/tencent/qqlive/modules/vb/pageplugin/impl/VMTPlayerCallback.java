/*
 * Page-side listener for player states and error details forwarded by VMTBasePagePlugin, which
 * holds it only weakly.
 */
package com.tencent.qqlive.modules.vb.pageplugin.impl;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerState;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;

@Keep
public interface VMTPlayerCallback {

    void onPlayerStateChanged(VMTPlayerState state);

    void onError(ErrorInfo errorInfo);
}
