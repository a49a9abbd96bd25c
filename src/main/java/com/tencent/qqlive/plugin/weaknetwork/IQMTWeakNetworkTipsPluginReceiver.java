/*
 * Tells the weak-network tips plugin whether to show a suggest-pause tip and whether the screen is
 * small.
 */
package com.tencent.qqlive.plugin.weaknetwork;

public interface IQMTWeakNetworkTipsPluginReceiver {

    boolean isNeedShowSuggestPauseTip();

    boolean isSmallScreen();
}
