/*
 * Plugin base that also acts as a video view provider. It forwards acquireVideoView and
 * restoreVideoView to a provider set through setIVMTTVKOperator, and holds that provider weakly so
 * the plugin does not keep it alive.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTTVKOperatorHolder;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoViewProvider;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * TVK扩展的播放器插件
 *
 * @param <DataSource>
 */
public abstract class VMTBaseTvkOperatePlugin<DataSource extends IVMTPluginDataSource, Info extends VMTBasePluginInfo, ViewConfig extends VMTBasePluginViewConfig> extends VMTBasePlugin<DataSource, Info, ViewConfig> implements
        VMTTVKOperatorHolder,
        VMTVideoViewProvider {
    /**
     * Null until setIVMTTVKOperator is called.
     */
    private WeakReference<VMTVideoViewProvider> mIVMTTVKOperatorWeakRef;

    @Override
    public final void setIVMTTVKOperator(VMTVideoViewProvider ivmttvkOperator) {
        // Null providers are rejected with NullPointerException.
        Objects.requireNonNull(ivmttvkOperator);
        this.mIVMTTVKOperatorWeakRef = new WeakReference<>(ivmttvkOperator);
    }

    @Override
    public final ITVKVideoViewBase acquireVideoView() {
        // Returns null when no provider was set or the provider has been garbage collected.
        if (mIVMTTVKOperatorWeakRef != null) {
            VMTVideoViewProvider ivmttvkOperator = mIVMTTVKOperatorWeakRef.get();
            if (ivmttvkOperator != null) {
                return ivmttvkOperator.acquireVideoView();
            }
        }
        return null;
    }

    @Override
    public final boolean restoreVideoView(ITVKVideoViewBase videoView) {
        // Returns false when the provider is unset or has been collected.
        if (mIVMTTVKOperatorWeakRef != null) {
            VMTVideoViewProvider ivmttvkOperator = mIVMTTVKOperatorWeakRef.get();
            if (ivmttvkOperator != null) {
                return ivmttvkOperator.restoreVideoView(videoView);
            }
        }
        return false;
    }
}
