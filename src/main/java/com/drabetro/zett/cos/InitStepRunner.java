/*
 * A Runnable that performs one action chosen by an integer step fixed at construction. When posted
 * to CosUtils.mainHandler, the (callbacks, state) constructor yields step 0 and the (callbacks,
 * complete, total) constructor yields step 1, and run sends both to the same break-only case.
 * Steps 2 to 9 each call one static routine and break, steps 10 to 12 return early, and any other
 * value falls to the default call of TPMgr.b().
 */
package com.drabetro.zett.cos;

import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.qapmsdk.base.looper.NativeStackHelper;
import com.tencent.qapmsdk.sb_2;
import com.tencent.qapmsdk.va_2;
import com.tencent.qapmsdk.x1_2;
import com.tencent.qapmsdk.x4_2;
import com.tencent.qqlive.plugin.network.NetworkManager;
import com.tencent.qqlive.tvkplayer.tools.utils.z_2;
import com.tencent.thumbplayer.api.manager.TPMgr;

import app.dlna.AppUtils;
import app.transport.PlayPosHelper;

import app.upload.AudioVideoSwitcher;

public final class InitStepRunner implements Runnable {
    /**
     * Selects the branch in run; values outside 0 to 12 take the default branch.
     */
    public final int step;

    public InitStepRunner(int step) {
        this.step = step;
    }

    public InitStepRunner(AudioVideoSwitcher callbacks, TransferState state) {
        this.step = 0;
    }

    public InitStepRunner(AudioVideoSwitcher callbacks, long complete, long total) {
        this.step = 1;
    }

    @Override
    public final void run() {
        switch (this.step) {
            // The empty upload-done callback of the transport scheduler's alarm receiver.
            case 10:
                return;
            case 11:
                AppUtils.logInfo("QQLivePlayPos", "tv doesn't return status, ");
                // Listeners receive currentVideoInfo with status "stop" before PlayPosHelper.reset
                // is called, so this order must be kept.
                PlayPosHelper.currentVideoInfo.status = "stop";
                PlayPosHelper.playListener.notifyListeners(PlayPosHelper.currentVideoInfo);
                PlayPosHelper.reset();
                return;
            case 12:
                AppUtils.logInfo("QQLivePlayPos", "== reset end===");
                PlayPosHelper.lastPlayTime = 0L;
                return;
            case 0: // 空操作
            case 1:
                break;
            case 2:
                NetworkManager.registerNetworkBroadcast();
                break;
            case 3:
                z_2.e();
                break;
            case 4:
                sb_2.b();
                break;
            case 5:
                va_2.e();
                break;
            case 6:
                x1_2.b();
                break;
            case 7:
                x1_2.c();
                break;
            case 8:
                x4_2.a();
                break;
            case 9:
                NativeStackHelper.c();
                break;
            default:
                TPMgr.b();
                break;
        }
    }

    private final void handleState() {
    }

    private final void handleProgress() {
    }
}
