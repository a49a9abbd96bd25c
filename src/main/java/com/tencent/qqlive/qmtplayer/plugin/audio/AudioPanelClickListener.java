/*
 * Routes a view click to one of two static handlers on AudioPanelVM, chosen by the integer tag
 * fixed at construction, and passes along the view model and clicked view.
 */
package com.tencent.qqlive.qmtplayer.plugin.audio;

import android.view.View;

public final class AudioPanelClickListener implements View.OnClickListener {
    public final int clickType;
    public final AudioPanelVM panelVM;

    public AudioPanelClickListener(AudioPanelVM panelVM, int clickType) {
        this.clickType = clickType;
        this.panelVM = panelVM;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                AudioPanelVM.onPlayerIconClicked(this.panelVM, view);
                return;
            // Any clickType other than 0 lands here, so a new tag value needs its own case or it
            // reaches onHdrPlusClicked.
            default:
                AudioPanelVM.onHdrPlusClicked(this.panelVM, view);
                return;
        }
    }
}
