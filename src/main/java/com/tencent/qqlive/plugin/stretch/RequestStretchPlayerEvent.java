/*
 * Immutable event carrying a scale flag and a target view, addressed to the stretch plugin, whose
 * receiver reads both fields.
 */
package com.tencent.qqlive.plugin.stretch;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

/**
 * 请求拉伸播放器画面
 */

public class RequestStretchPlayerEvent implements IVMTIntentEvent {

    private final boolean mIsScale;

    private final View mView;


    public RequestStretchPlayerEvent(boolean isScale, View view) {
        mIsScale = isScale;
        mView = view;
    }

    /**
     * Names QMTStretchPlugin as the plugin class this event is addressed to.
     */
    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTStretchPlugin.class;
    }

    public View getView() {
        return mView;
    }

    public boolean isScale() {
        return mIsScale;
    }
}
