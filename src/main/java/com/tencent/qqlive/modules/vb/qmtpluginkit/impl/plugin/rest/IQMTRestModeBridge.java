/*
 * Four read-only boolean queries about the current playback state.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest;

public interface IQMTRestModeBridge {
    boolean isDlnaCasting();

    boolean isVerticalStream();

    boolean isInPip();

    boolean isSmallScreen();
}
