/*
 * View model for the speed button. updateSpeed pushes a value into mSpeedValueField, which the
 * bound SpeedButtonComponentView observes to redraw its text. The click listener given at
 * construction is attached to that view when it binds.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.button;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class SpeedButtonComponentViewModel extends VMTBaseUIComponentViewModel {

    public SpeedButtonComponentViewModel(VMTBasePlugin<?, ?, ?> vmtBasePlugin, View.OnClickListener onClickListener) {
        super(vmtBasePlugin);
        mOnClickListener = onClickListener;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseUIComponentViewModel>> getDefaultViewType() {
        return SpeedButtonComponentView.class;
    }

    public final SpeedValueField mSpeedValueField = new SpeedValueField();
    protected View.OnClickListener mOnClickListener;

    /**
     * LiveData.setValue must be called on the main thread, so callers of updateSpeed must be on it
     * too.
     */
    public void updateSpeed(float speed) {
        mSpeedValueField.setValue(speed);
    }
}
