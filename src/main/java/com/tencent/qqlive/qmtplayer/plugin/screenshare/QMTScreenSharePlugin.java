/*
 * Drives the screenshot share panel's lifecycle within the player. The receiver calls
 * clearScreenShot when a screenshot starts, and showPanel then onScreenShotFinish when it ends. It
 * calls dismiss on back or a screen mode change, and the panel's back button also reaches dismiss.
 * Showing the panel pauses playback and locks auto rotation; dismissing hides the view model,
 * unlocks rotation and requests play. The stored screenshot info, together with the view model's
 * visibility, decides whether the panel counts as active.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshare;

import android.view.View;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPauseEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.screenrotate.event.RequestLockAutoRotationEvent;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.entity.QMTScreenShotInfo;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.event.RequestSaveFileToAlbumEvent;
import com.tencent.qqlive.qmtplayer.plugin.sharemenu.event.RequestDokiMenuShowEvent;

public class QMTScreenSharePlugin extends VMTBasePlugin<IQMTScreenShareDataSource, VMTBasePluginInfo,
        VMTBasePluginViewConfig> implements QMTScreenShareVM.OnScreenClickListener {

    private static final String TAG = "QMTScreenSharePlugin";

    private QMTScreenShareVM mQMTScreenShareVM;

    private QMTScreenShotInfo mQMTScreenShotInfo;

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTScreenShareReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.MIDDLE;
    }

    /**
     * Lazily creates the view model, passing this plugin as both owner and back-click listener.
     * Every caller goes through this getter, so the plugin keeps a single instance.
     */
    private QMTScreenShareVM getVM() {
        if (mQMTScreenShareVM == null) {
            mQMTScreenShareVM = new QMTScreenShareVM(this, this);
        }
        return mQMTScreenShareVM;
    }

    /**
     * Returns an empty string when no player info is available.
     */
    private String getVid() {
        String vid = "";
        if (getPlayerInfo() != null) {
            vid = getPlayerInfo().getVid();
        }
        return vid;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    public void clearScreenShot() {
        mQMTScreenShotInfo = null;
    }

    public void dismiss() {
        getVM().setVisibility(View.GONE);
        postEvent(new RequestLockAutoRotationEvent(false));
        postEvent(new RequestPlayEvent(QMTScreenSharePlugin.TAG));
    }

    /**
     * True only when a screenshot has been received and the panel is visible. The receiver checks
     * this before consuming back, save and screen mode events.
     */
    public boolean isPluginActive() {
        boolean vmActive = mQMTScreenShotInfo != null && getVM().getVisibility() == View.VISIBLE;
        return vmActive;
    }

    @Override
    public void onBackClick(View v) {
        dismiss();
    }

    /**
     * When the panel is already visible, it is refreshed with the new image at once; otherwise the
     * info waits for the next showPanel.
     */
    public void onScreenShotFinish(QMTScreenShotInfo qmtScreenShotInfo) {
        mQMTScreenShotInfo = qmtScreenShotInfo;
        if (getVM().getVisibility() == View.VISIBLE) {
            updateSharePanel();
        }
    }

    public void saveToAlbum() {
        if (mQMTScreenShotInfo != null) {
            postEvent(new RequestSaveFileToAlbumEvent(mQMTScreenShotInfo.getPath()));
        }
    }

    /**
     * updateSharePanel uses whatever info is stored at this moment. After clearScreenShot that is
     * null, so only the menu request is posted until onScreenShotFinish supplies the image.
     */
    public void showPanel() {
        getVM().setVisibility(View.VISIBLE);
        updateSharePanel();
        postEvent(new RequestPauseEvent(QMTScreenSharePlugin.TAG, false));
        postEvent(new RequestLockAutoRotationEvent(true));
    }

    public void updateSharePanel() {
        if (mQMTScreenShotInfo != null && mQMTScreenShotInfo.getPath() != null) {
            // Always passes discussType true, so the publish layout and the blurred background are
            // used.
            getVM().updateScreenShot(mQMTScreenShotInfo.getPath(), true);
        }
        // Posted even when there is no path, so the menu appears alongside an empty preview.
        postEvent(new RequestDokiMenuShowEvent(true));
    }

}
