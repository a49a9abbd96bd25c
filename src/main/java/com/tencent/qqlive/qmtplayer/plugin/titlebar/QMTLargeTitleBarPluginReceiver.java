/*
 * Receiver for the large title bar. It inherits the panel visibility handling of
 * QMTTitleBarPluginReceiver unchanged.
 */
package com.tencent.qqlive.qmtplayer.plugin.titlebar;

public class QMTLargeTitleBarPluginReceiver extends QMTTitleBarPluginReceiver {
}
