/*
 * Supplies the definition panel's data and actions through QMTCastScreenPlugin: the list comes
 * from the plugin's current video info, and a chosen index goes back to the plugin, after which
 * the panel is removed.
 */
package com.tencent.qqlive.plugin.castscreen.view.definition;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;
import com.tencent.qqlive.plugin.castscreen.QMTCastScreenPlugin;

import java.util.List;

/**
 * 清晰度ViewModel
 */
public class CastDefinitionViewModel extends VMTBasePluginViewModel {

    private QMTCastScreenPlugin mPlugin;

    public CastDefinitionViewModel(QMTCastScreenPlugin plugin) {
        super(plugin);
        mPlugin = plugin;
    }

    /**
     * Read fresh on each call, so each bind reflects the video info the plugin holds at that
     * moment.
     */
    public List<VMTDefinition> getDefinitionList() {
        return mPlugin.getVideoInfo().getDefinitions();
    }


    /**
     * Forwards the index first and then unregisters, so the panel closes only after the switch has
     * been requested.
     */
    public void definitionChanged(int index) {
        mPlugin.definitionChanged(index);
        unregisterViewModel();
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return CastDefinitionView.class;
    }


    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.CONTROL_BAR_LAYER;
    }
}
