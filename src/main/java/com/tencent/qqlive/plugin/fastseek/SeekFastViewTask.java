/*
 * Runnable that forwards a stored view to one of three static QMTSeekFastView callbacks, chosen by
 * the integer action code fixed at construction.
 */
package com.tencent.qqlive.plugin.fastseek;

public final class SeekFastViewTask implements Runnable {

    public final int action;
    public final QMTSeekFastView view;

    public SeekFastViewTask(QMTSeekFastView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                QMTSeekFastView.forwardSpeedTimeout(this.view);
                return;
            case 1:
                QMTSeekFastView.forwardBackTimeout(this.view);
                return;
            // Any code other than 0 or 1, such as 2 or -1, falls through to showing the guide view
            // instead of being rejected.
            default:
                QMTSeekFastView.forwardShowGuideView(this.view);
        }
    }
}
