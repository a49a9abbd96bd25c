/*
 * Queries the tips plugin makes on its receiver: the start-loading text, the buffering state, and
 * whether loading tips are blocked.
 */
package com.tencent.qqlive.plugin.tipsmanager;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;

public interface ITipsManagerPluginReceiver {
    String getLoadingInfo(@NonNull VMTPlayerInfo playerInfo, @NonNull IQMTTipsPluginDataSource dataSource);

    boolean isPlayerBuffering();

    boolean isCannotShowLoading();
}
