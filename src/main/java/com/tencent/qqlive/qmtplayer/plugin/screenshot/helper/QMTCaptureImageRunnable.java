/*
 * Runs one of two static QMTCaptureImageAbility posting calls on whatever thread executes it,
 * choosing by the mode fixed at construction.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot.helper;

/**
 * 根据 mode 调用 QMTCaptureImageAbility 对应方法的runnable
 */
public final class QMTCaptureImageRunnable implements java.lang.Runnable {
    public final int mode;
    public final QMTCaptureImageAbility ability;

    public QMTCaptureImageRunnable(QMTCaptureImageAbility ability, int mode) {
        this.mode = mode;
        this.ability = ability;
    }

    @Override
    public final void run() {
        // Only mode 0 posts the capture-image event; every other value, negatives included, posts
        // the real-time info event.
        switch (this.mode) {
            case 0:
                QMTCaptureImageAbility.postCaptureImageEvent(this.ability);
                return;
            default:
                QMTCaptureImageAbility.postRealTimeInfoEvent(this.ability);
                return;
        }
    }
}
