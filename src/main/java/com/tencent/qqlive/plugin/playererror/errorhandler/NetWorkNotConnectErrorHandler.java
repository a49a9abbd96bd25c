/*
 * Claims an error whenever the device has no connected network, whatever the error code. It then
 * shows the no-network message with a retry-labelled button that retries through the base
 * listener.
 */
package com.tencent.qqlive.plugin.playererror.errorhandler;

import android.net.NetworkInfo;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;
import com.tencent.qqlive.plugin.playererror.R;
import com.tencent.qqlive.plugin.tipsmanager.statetip.QMTErrorTipInfo;

import util.CollectionUtils;

import netmonitor.NetworkState;

public class NetWorkNotConnectErrorHandler extends AbstractErrorHandler {

    @Override
    public QMTErrorTipInfo createErrorTipInfo(ErrorInfo errorInfo) {
        return showWifiStatusErrorTip(CollectionUtils.getString(R.string.no_network_message), CollectionUtils.getString(R.string.error_retry_btn));
    }

    @Override
    public boolean needHandle(ErrorInfo errorInfo) {
        NetworkInfo info = NetworkState.getInstance().networkInfo;
        // Null network info counts as not connected, so the handler claims the error in that case
        // as well.
        return !(info != null && info.isConnected());
    }
}
