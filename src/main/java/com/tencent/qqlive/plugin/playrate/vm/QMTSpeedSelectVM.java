/*
 * Keeps the speed selected in a speed picker as observable data, starting from the speed plugin's
 * current speed at construction. After that, only setSpeed changes it; it does not follow the
 * plugin. The enabled check reads the plugin each time it is called.
 */
package com.tencent.qqlive.plugin.playrate.vm;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.playrate.QMTSpeedPlayPlugin;

public class QMTSpeedSelectVM extends VMTBasePluginViewModel {

    private final QMTSpeedPlayPlugin mPlugin;

    /**
     * Observers of this field see the initial plugin speed and each value later passed to
     * setSpeed.
     */
    public final VMTObservableData<Float> speedField = new VMTObservableData<>();

    public QMTSpeedSelectVM(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
        mPlugin = (QMTSpeedPlayPlugin) plugin;
        speedField.set(mPlugin.getCurSpeed());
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

    public void  setSpeed(float speed) {
        speedField.set(speed);
    }
}
