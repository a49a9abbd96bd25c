/*
 * Declares the progress plugin's view model. It names ShortVideoProgressPluginView as the view to
 * build and places it on the control-bar layer, the same layer the pause indicator uses.
 */
package com.tencent.qqlive.plugin.shortvideoprogress;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public class ShortVideoProgressPluginViewModel extends VMTBasePluginViewModel {

	public ShortVideoProgressPluginViewModel(VMTBasePlugin<?, ?, ?> plugin) {
		super(plugin);
	}

	@Override
	public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
		return ShortVideoProgressPluginView.class;
	}

	@Override
	public VMTLayerEnum getLayer() {
		return VMTLayerEnum.CONTROL_BAR_LAYER;
	}

}
