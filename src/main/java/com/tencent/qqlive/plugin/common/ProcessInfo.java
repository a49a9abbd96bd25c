/*
 * An immutable pair of play and buffer progress values. The constructor stores them without range
 * checks.
 */
package com.tencent.qqlive.plugin.common;

/**
 * 用于进度条绘制的进度信息
 */
public class ProcessInfo {
    public final float mPlayProcess;   //播放进度
    public final float mBufferProcess; //缓存进度

    public ProcessInfo(float playProcess, float bufferProcess) {
        mPlayProcess = playProcess;
        mBufferProcess = bufferProcess;
    }
}
