/*
 * Exposes the repeat-play plugin's state to a view through an observable flag, which is seeded
 * from the plugin at construction and afterwards changes only through setRepeatField. A toggle
 * request does not change the flag directly; it posts an event to the plugin.
 */
package com.tencent.qqlive.plugin.repeatplay.vm;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.repeatplay.QMTRepeatPlayPlugin;
import com.tencent.qqlive.plugin.repeatplay.event.RequestRepeatPlayEvent;

public class QMTRepeatPlayViewModel extends VMTBasePluginViewModel {

    private final QMTRepeatPlayPlugin mPlugin;

    public final VMTObservableData<Boolean> mIsRepeat = new VMTObservableData<>();


    public QMTRepeatPlayViewModel(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
        // The cast throws ClassCastException for any plugin that is not a QMTRepeatPlayPlugin.
        mPlugin = ((QMTRepeatPlayPlugin) plugin);
        mIsRepeat.set(mPlugin.getCurRepeatState());
    }

    @Override
    public VMTLayerEnum getLayer() {
        return null;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBasePluginViewModel>> getDefaultViewType() {
        return null;
    }


    public boolean getIsEnable() {
        return mPlugin.isEnable();
    }

    public void postRequestRepeatPlay() {
        // Inverts the plugin's current state rather than mIsRepeat, so a stale flag cannot skew
        // the request: if the plugin reports true, the event carries false.
        mPlugin.postEvent(new RequestRepeatPlayEvent(!mPlugin.getCurRepeatState()));
    }

    public void setRepeatField(boolean enable) {
        mIsRepeat.set(enable);
    }


}
