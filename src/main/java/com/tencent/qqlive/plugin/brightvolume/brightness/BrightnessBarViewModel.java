/*
 * Brightness seek bar view model that uses BrightnessBarView. setCurrentBrightness stores the
 * value in the progress observable, whose observer calls refreshLight, so the bar shows the value
 * minus 26.
 */
package com.tencent.qqlive.plugin.brightvolume.brightness;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;
import com.tencent.qqlive.plugin.brightvolume.ISeekChangeListener;

public class BrightnessBarViewModel extends BVSeekBarViewModel {
    public BrightnessBarViewModel(VMTBasePlugin<?, ?, ?> context, ISeekChangeListener seekBarChangedListener) {
        super(context, seekBarChangedListener);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return BrightnessBarView.class;
    }

    public void setCurrentBrightness(int progress) {
        getProgress().set(progress);
    }

}
