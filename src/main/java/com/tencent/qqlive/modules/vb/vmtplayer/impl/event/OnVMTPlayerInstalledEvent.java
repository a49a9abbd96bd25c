package com.tencent.qqlive.modules.vb.vmtplayer.impl.event;

import androidx.annotation.Keep;

/**
 * 播放器引擎安装事件
 */
@Keep
public final class OnVMTPlayerInstalledEvent {
}
