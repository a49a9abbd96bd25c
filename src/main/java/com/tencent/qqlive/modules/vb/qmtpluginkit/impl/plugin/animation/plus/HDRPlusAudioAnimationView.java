/*
 * HDR+ view variant whose only change is the finish text, which is shown only on Wi-Fi after a
 * successful switch.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.plus;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.R;
import com.tencent.qqlive.utils.APN;

import netmonitor.NetworkState;

public class HDRPlusAudioAnimationView extends HDRPlusAnimationView {

    @Override
    public int getSwitchFinishTextSource() {
        // Resource id 0 is returned otherwise, for example on mobile data or when the success
        // field is false or unset.
        int source = 0;
        if (NetworkState.getInstance().apn == APN.WIFI && definitionSwitchSuccess()) {
            source = R.string.play_hdr_plus_audio_wifi_exact_value;
        }
        return source;
    }

    /**
     * A null Boolean counts as failure instead of being unboxed.
     */
    private boolean definitionSwitchSuccess() {
        if (mVM != null && mVM.videoPrepareDefinitionSuccessField.get() != null) {
            return mVM.videoPrepareDefinitionSuccessField.get();
        }
        return false;
    }
}
