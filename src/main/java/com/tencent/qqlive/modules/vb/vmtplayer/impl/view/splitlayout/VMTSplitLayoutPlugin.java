/*
 * Plugin that exposes split-layout state to other code. It implements SplitLayoutCallback by
 * writing each reported change into its VMTSplitLayoutInfoImpl. It returns that same object as its
 * shared info, so readers observe exactly what the callback last set.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view.splitlayout;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

public class VMTSplitLayoutPlugin
        extends VMTBasePlugin<IVMTPluginDataSource, IVMTSplitLayoutInfo, VMTBasePluginViewConfig>
        implements SplitLayoutCallback {

    /**
     * Created once per plugin. Since getSharedInfo always returns it, observers stay bound to one
     * set of values.
     */
    private final VMTSplitLayoutInfoImpl info = new VMTSplitLayoutInfoImpl();

    public VMTSplitLayoutPlugin() {
    }

    @Override
    public IVMTSplitLayoutInfo getSharedInfo() {
        return info;
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return null;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.DISABLE;
    }

    @Override
    public void setInSplitLayout(boolean isInSplitLayout) {
        info.setIsInSplitLayout(isInSplitLayout);
    }

    @Override
    public void setAnimating(boolean isAnimating) {
        info.setAnimating(isAnimating);
    }

    @Override
    public void setSplitProgress(float progress) {
        info.setProgress(progress);
    }

    @Override
    public void startSplitAnimation(SplitAnimationParams params, boolean hasCustomAnimation) {
        // The flag stored here is what readers of useCustomProgress see. The params go to the
        // info's setter.
        info.setUseCustomProgress(hasCustomAnimation);
        info.setSplitAnimationParams(params);
    }
}
