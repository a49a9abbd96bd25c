/*
 * View model for the volume bar that binds to VolumeBarView by default and writes volume values
 * into the progress and max observables inherited from the seek-bar view model.
 */
package com.tencent.qqlive.plugin.brightvolume.voice;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;
import com.tencent.qqlive.plugin.brightvolume.ISeekChangeListener;
import com.tencent.qqlive.plugin.brightvolume.brightness.BVSeekBarViewModel;

public class VolumeBarViewModel extends BVSeekBarViewModel {

    public VolumeBarViewModel(VMTBasePlugin<?, ?, ?> plugin, ISeekChangeListener listener) {
        super(plugin, listener);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return VolumeBarView.class;
    }

    /**
     * Written unchecked, with no clamping against the current max.
     */
    public void setCurrentVolume(int currentVolume) {
        getProgress().set(currentVolume);
    }

    /**
     * Replaces the inherited max observable; this is separate from the fixed 100 that
     * VolumeBarView returns from getMaxValue.
     */
    public void setMaxVolume(int maxVolume) {
        getMax().set(maxVolume);
    }
}
