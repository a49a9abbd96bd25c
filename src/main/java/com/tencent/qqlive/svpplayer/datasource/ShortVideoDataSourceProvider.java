/*
 * Provides the data sources that the short-video player plugins query: network, tips, seek preview
 * and progress bar. It turns on auto-play on mobile networks, returns null from all four
 * progress-bar style getters, and builds a new PreviewService for each preview request.
 */
package com.tencent.qqlive.svpplayer.datasource;

import android.graphics.drawable.Drawable;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTDataSourceProvider;
import com.tencent.qqlive.plugin.common.PaddingInfo;
import com.tencent.qqlive.plugin.networkinterrupt.INetworkPluginDataSource;
import com.tencent.qqlive.plugin.seekpreivew.IPreviewServiceBridge;
import com.tencent.qqlive.plugin.seekpreivew.ISeekPreviewDataSource;
import com.tencent.qqlive.plugin.shortvideoprogress.IShortVideoProgressPluginDataSource;
import com.tencent.qqlive.plugin.tipsmanager.IQMTTipsPluginDataSource;

public class ShortVideoDataSourceProvider extends VMTDataSourceProvider implements INetworkPluginDataSource, IQMTTipsPluginDataSource, ISeekPreviewDataSource,
        IShortVideoProgressPluginDataSource{
    /**
     * 是否自动播放
     *
     * @return true： 自动播放 ； false: 手动播放
     */
    @Override
    public boolean isAutoPlayInMobileNet() {
        // Returns true, unlike the long-video provider.
        return true;
    }

    @Override
    public Float getProgressHeight() {
        // Height, bar style, padding and thumb style all return null, so none of them carries a
        // value from this provider.
        return null;
    }

    @Override
    public Drawable getProgressBarStyle() {
        return null;
    }

    @Override
    public PaddingInfo getProgressPadding() {
        return null;
    }

    @Override
    public Drawable getProgressThumbStyle() {
        return null;
    }

    /**
     * A new PreviewService is created on each call rather than cached.
     */
    public IPreviewServiceBridge getPreviewService() {
        return new PreviewService();
    }
}
