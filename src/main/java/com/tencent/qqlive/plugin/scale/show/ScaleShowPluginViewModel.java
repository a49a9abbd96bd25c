/*
 * Holds the current scale text for a plugin whose default view is ScaleShowPluginView on the
 * floating layer. showScale stores a string in scaleData, which passes the old and new values to
 * its observers, such as the bound view.
 */
package com.tencent.qqlive.plugin.scale.show;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.scale.ScalePlugin;

public class ScaleShowPluginViewModel extends VMTBasePluginViewModel {

    /**
     * Package-private, so the view in this package can add and remove its observer directly.
     */
    final VMTObservableData<String> scaleData = new VMTObservableData<>();

    public ScaleShowPluginViewModel(ScalePlugin plugin) {
        super(plugin);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBasePluginViewModel>> getDefaultViewType() {
        return ScaleShowPluginView.class;
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.FLOATING_LAYER;
    }

    public void showScale(String scale){
        this.scaleData.set(scale);
    }
}
