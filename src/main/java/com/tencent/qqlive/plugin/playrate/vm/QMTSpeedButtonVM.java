/*
 * Keeps the speed shown by a speed button as observable data. The value starts from the owning
 * speed plugin's current speed when the view model is built, and setSpeed replaces it later.
 * isSpeedEnable asks the plugin each time it is called and keeps no copy.
 */
package com.tencent.qqlive.plugin.playrate.vm;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.playrate.QMTSpeedPlayPlugin;

public class QMTSpeedButtonVM extends VMTBasePluginViewModel {

    private final QMTSpeedPlayPlugin mPlugin;

    public final VMTObservableData<Float> mSpeedField = new VMTObservableData<>();

    public QMTSpeedButtonVM(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
        // The cast throws ClassCastException unless the plugin passed in is a QMTSpeedPlayPlugin.
        mPlugin = (QMTSpeedPlayPlugin) plugin;
        mSpeedField.set(mPlugin.getCurSpeed());
    }

    @Override
    public VMTLayerEnum getLayer() {
        return null;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBasePluginViewModel>> getDefaultViewType() {

        return null;
    }

    public boolean isSpeedEnable() {
        return mPlugin.isEnableSpeedPlay();
    }

    public void setSpeed(float speed) {
        mSpeedField.set(speed);
    }
}
