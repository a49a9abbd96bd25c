/*
 * Holds the state behind the play button: the click listener supplied by its plugin and an
 * observable playing flag that PlayButtonComponentView subscribes to and redraws from.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.playbutton;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

/**
 * FileName : PlayButtonComponentViewModel
 */
public class PlayButtonComponentViewModel extends VMTBaseUIComponentViewModel {

    protected View.OnClickListener onClickListener;

    protected final VMTObservableData<Boolean> isPlayingField = new VMTObservableData<>();

    public PlayButtonComponentViewModel(VMTBasePlugin<?, ?, ?> plugin, View.OnClickListener onClickListener) {
        super(plugin);
        this.onClickListener = onClickListener;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseUIComponentViewModel>> getDefaultViewType() {
        return PlayButtonComponentView.class;
    }

    /**
     * Pushes the new flag to the observers of isPlayingField, which is how the button's icon
     * changes.
     */
    public void updatePlayState(boolean isPlaying) {
        isPlayingField.set(isPlaying);
    }
}
