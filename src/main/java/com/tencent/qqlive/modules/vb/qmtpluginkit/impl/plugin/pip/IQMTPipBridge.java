/*
 * Bridge that lets the host veto the picture-in-picture entry.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

public interface IQMTPipBridge {
    boolean cannotShowEntry();
}
