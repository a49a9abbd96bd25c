/*
 * Forwards data-change callbacks to static handlers on QMTPipPluginReceiver, passing the stored
 * receiver and choosing the handler by a kind code fixed at construction.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import app.holder.ValueWrapper;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;

public final class PipDataObserver implements OnDataChangedObserver {

    public final int kind;

    public final QMTPipPluginReceiver receiver;

    public PipDataObserver(final QMTPipPluginReceiver receiver, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onDataChanged(Object oldValue, Object newValue) {
        switch (kind) {
            // Kind 0 treats both values as Boolean flags, so a non-Boolean value throws
            // ClassCastException.
            case 0 : {
                QMTPipPluginReceiver.onFlagChanged(receiver, (Boolean) oldValue, (Boolean) newValue);
            } break;
            // Any other kind casts both values to ValueWrapper instead.
            default : {
                QMTPipPluginReceiver.onWrapperChanged(receiver, (ValueWrapper) oldValue, (ValueWrapper) newValue);
            }
        }
    }


}
