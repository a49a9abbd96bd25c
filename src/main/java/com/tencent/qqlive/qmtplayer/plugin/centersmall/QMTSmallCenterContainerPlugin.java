/*
 * Shows or hides a small centre container on the player's control bar as a panel appears or
 * disappears, and exposes whether the container is showing. The receiver forwards each panel
 * visibility event to onPanelVisible. That method creates the view model lazily on the first
 * visible event and passes the visibility on to it. The shared info object is created with the
 * plugin and handed to the view model, so the showing flag read through getSharedInfo reflects the
 * view.
 */
package com.tencent.qqlive.qmtplayer.plugin.centersmall;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.IQMTSmallCenterContainerPluginInfo;

public class QMTSmallCenterContainerPlugin extends VMTBasePlugin<IVMTPluginDataSource, IQMTSmallCenterContainerPluginInfo, VMTBasePluginViewConfig> {
    private QMTSmallCenterContainerPluginInfoImpl mPluginInfo;

    private QMTSmallCenterContainerPluginVM mContainerPluginVM;

    public QMTSmallCenterContainerPlugin() {
        mPluginInfo = new QMTSmallCenterContainerPluginInfoImpl();
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTSmallCenterReceiver.class;
    }

    private void initVm() {
        if (mContainerPluginVM == null) {
            mContainerPluginVM = new QMTSmallCenterContainerPluginVM(this, mPluginInfo);
        }

    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.HIGH;
    }

    public void onPanelVisible(boolean visible) {
        if (visible) {
            initVm();
            mContainerPluginVM.setVisibility(View.VISIBLE);
        } else {
            if (mContainerPluginVM != null) {
                mContainerPluginVM.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public IQMTSmallCenterContainerPluginInfo getSharedInfo() {
        return mPluginInfo;
    }
}
