/*
 * Connects the back-play plugin to the player and the page. Attaching to the player clears the
 * casting flag and triggers a refresh. Attaching to the page creates the view model and shows it.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.backplayplugin;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

public class QMTBackPlayBaseReceiver extends VMTBasePluginReceiver<QMTBackPlayPlugin> {
    private QMTBackPlayViewModel mQMTBackPlayViewModel;

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // Passing false resets casting. If a view model already exists, its observers redraw.
        refreshBackPlayView(false);
    }

    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
        // Created only once, then reused on later page attaches.
        if(mQMTBackPlayViewModel == null) {
            mQMTBackPlayViewModel = new QMTBackPlayViewModel(mAttachedPlugin);
        }
        mQMTBackPlayViewModel.setVisibility(View.VISIBLE);
    }

    private void refreshBackPlayView(boolean isDlnaCasting) {
        mAttachedPlugin.setDlnaCasting(isDlnaCasting);
        if(mQMTBackPlayViewModel != null) {
            mQMTBackPlayViewModel.mBackPlayRefreshField.setValue(isDlnaCasting);
        }

    }
}
