package app.playback;

import com.drabetro.zett.video.adapter.VideoListAdapter;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.device.DeviceInfo;
import com.tencent.qqlive.plugin.playerarbiterplugin.QMTPlayerArbiterPlugin;
import com.tencent.qqlive.svpplayer.Player;
import com.tencent.qqlive.tvkplayer.api.TVKCKeyHelper;

import app.callbacks.PlayerPluginHandler;
import app.dlna.DlnaPlayerManager;
import app.player.monitor.HeartbeatHandler;
import app.view.AspectRatioLayout;
import pending.PendingAction;

import java.security.cert.X509Certificate;

/**
 * 按类型对目标对象执行对应逻辑的通用任务
 */
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Runs the action chosen by type; target must be of the class that its case casts to, or a
     * ClassCastException is thrown.
     */
    @Override
    public final void run() {
        switch (this.type) {
            case 4:
                Logger.a_2.a((Logger.a_2) target);
                return;
            case 6:
                TVKCKeyHelper.updateCertificateChain((X509Certificate[]) target);
                return;
            case 7:
                // Runs once a stop has finished; the device itself was stopped already.
                ((DlnaPlayerManager) target).reset(false);
                return;
            case 9:
                DeviceInfo.b_2.a((DeviceInfo) target);
                return;
            case 10:
                ((HeartbeatHandler) target).doHeartbeat();
                return;
            case 11:
                ((AspectRatioLayout) target).requestLayout();
                return;
            case 12: {
                PlayerPluginHandler pluginHandler = (PlayerPluginHandler) target;
                pluginHandler.log("VMTPlayerPluginHandler", "mAsyncStopRunnable call invokeStopMutex()");
                pluginHandler.invokeStopMutex();
                return;
            }
            case 18:
                ((Player) this.target).switchFullScreen();
                return;
            case 19:
                ((VideoListAdapter.VideoListHolder) target).getMCover().setVisibility(8);
                return;
            case 20:
                ((QMTPlayerArbiterPlugin) target).handlePagePauseCheck();
                return;
            default:
                ((PendingAction) target).perform();
        }
    }

}
