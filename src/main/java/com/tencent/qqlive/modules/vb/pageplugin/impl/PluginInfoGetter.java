/*
 * Supplies the first half of an observe pairing: given a plugin info object, it returns one
 * observable field of it, picked by a fixed integer kind. The result feeds a DataChangedDispatcher
 * whose kind must accept that field's value type. VMTBasePagePluginReceiver, for instance, pairs
 * getter kind 0 with dispatcher kind 0 for player state.
 */
package com.tencent.qqlive.modules.vb.pageplugin.impl;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Function;
import com.tencent.qqlive.plugin.common.IQMTBackPlayPluginInfo;
import com.tencent.qqlive.plugin.common.IQMTControlBarPluginInfo;
import com.tencent.qqlive.plugin.common.IQMTLockScreenPluginInfo;
import com.tencent.qqlive.plugin.common.IQMTNetworkInterruptInfo;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;

import definition.DefinitionHandler;

// Selects which observable field of a plugin info object is read, chosen by kind.
public final class PluginInfoGetter implements Function {
    /**
     * Values 0 to 10 each read one field. Any value above 10 or below 0 falls to the constant
     * fallback in apply.
     */
    public final int kind;

    // Always selects the default kind, which yields Boolean.TRUE.
    public PluginInfoGetter(DefinitionHandler handler) {
        this.kind = 11;
    }

    /**
     * Casts the source to the info type the kind expects and returns the field that the observer
     * then watches. A source of another type throws ClassCastException.
     */
    @Override
    public final Object apply(Object source) {
        switch (kind) {
            case 0:
                return ((VMTPlayerInfo) source).getObservableState();
            case 1:
                return ((IQMTNetworkInterruptInfo) source).isPausedByMobileNet();
            case 2:
                return ((IQMTControlBarPluginInfo) source).getIsViewShowingField();
            case 3:
                return ((IQMTScreenModePluginInfo) source).getScreenModeObservable();
            case 4:
                return ((VMTPlayerInfo) source).isMute();
            case 5:
                return ((IQMTScreenModePluginInfo) source).isForceFullScreen();
            case 6:
                return ((IQMTLockScreenPluginInfo) source).isLocked();
            case 7:
                return ((VMTPlayerInfo) source).isBuffering();
            case 8:
                return ((IQMTScreenModePluginInfo) source).isSmallScreen();
            case 9:
                return ((VMTPlayerInfo) source).isAudioPlaying();
            case 10:
                return ((IQMTBackPlayPluginInfo) source).isPlayBackground();
            default:
                return Boolean.TRUE;
        }
    }

    /**
     * Used by receivers to choose a field explicitly; the kind is not range-checked.
     */
    public PluginInfoGetter(int kind) {
        this.kind = kind;
    }
}
