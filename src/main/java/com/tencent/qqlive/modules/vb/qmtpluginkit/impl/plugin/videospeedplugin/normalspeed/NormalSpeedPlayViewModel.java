/*
 * Holds the state shared with NormalSpeedPlayView: the ISpeedPlayDis the view reads speeds from
 * and reports taps to, and two LiveData fields the view observes to rebuild its buttons or change
 * wrapping. setVideoDetailSpeedPlayDis has to be called before the view binds; otherwise the view
 * skips all setup.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.normalspeed;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.normalspeed.field.MultiWrapField;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.normalspeed.field.NormalSpeedRefreshField;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.playrate.ISpeedPlayDis;

public class NormalSpeedPlayViewModel extends VMTBaseUIComponentViewModel {

    private Class<?> mContainerClass;

    protected ISpeedPlayDis mVideoDetailSpeedPlayDis;

    public NormalSpeedPlayViewModel(VMTBasePlugin<?, ?, ?> vmtBasePlugin) {
        super(vmtBasePlugin);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseUIComponentViewModel>> getDefaultViewType() {
        return NormalSpeedPlayView.class;
    }

    protected NormalSpeedRefreshField mNormalSpeedRefreshField = new NormalSpeedRefreshField();
    protected MultiWrapField multiWrapField = new MultiWrapField();

    public void refresh(boolean dlnaCasting) {
        // Each call notifies the view even if the value is unchanged, and the view rebuilds its
        // buttons from the dis rather than from this value.
        mNormalSpeedRefreshField.setValue(dlnaCasting);
    }

    public void setContainerClass(Class<?> containerClass) {
        mContainerClass = containerClass;
    }

    public Class<?> getContainerClass() {
        return mContainerClass;
    }

    public void setMultiWrap(int flexWrap) {
        // The value goes straight to FlexboxLayout.setFlexWrap in the bound view.
        multiWrapField.setValue(flexWrap);
    }

    public void setVideoDetailSpeedPlayDis(ISpeedPlayDis videoDetailSpeedPlayDis) {
        mVideoDetailSpeedPlayDis = videoDetailSpeedPlayDis;
    }
}
