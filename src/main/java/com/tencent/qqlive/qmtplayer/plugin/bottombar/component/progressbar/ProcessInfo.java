/*
 * Immutable pair of played and buffered fractions, which the view scales by the bar's max.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar;

public class ProcessInfo {

    public final float mPlayProcess;

    public final float mBufferProcess;

    public ProcessInfo(float playProcess, float bufferProcess) {
        mPlayProcess = playProcess;
        mBufferProcess = bufferProcess;
    }
}
