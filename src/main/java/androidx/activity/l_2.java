package androidx.activity;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.appcompat.widget.Toolbar;

import actions.PendingAction;
import com.drabetro.zett.app.TitanApp;
import com.drabetro.zett.player.HandleNotAuthorized;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfoImpl;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.seek.OnSeekStateChangedEvent;
import com.tencent.qqlive.svpplayer.PlayerInitConfig;
import com.tencent.qqlive.svpplayer.PlayerInitTaskKt;
import com.lanvenex.projection.wan.websocket.WanWssClientManager;
import com.lanvenex.projection.wan.websocket.WanWssEventTask;
import com.lanvenex.projection.wan.websocket.body.request.TVComReq;
import com.lanvenex.projection.wan.websocket.entity.Config;
import com.umeng.commonsdk.UMConfigure;
import java.io.IOException;
import java.io.InputStream;
import app.animator.NetworkListener;
import app.player.error.ErrorDispatchTask;
import app.player.error.ErrorHandler;
import holder.ListenerHolder;
import listener.ActionListener;
import player.seek.SeekHandler;
import app.tasks.CancelListener;
import app.tasks.TaskDispatchRunnable;

public final class l_2 implements Runnable {
    /**
     * Selects which case of run() executes; any value from 0 to 28 picks a numbered case, and
     * every other value falls through to the default case.
     */
    public final int b;
    /**
     * The target of the chosen case, cast in that case to its expected type; a mismatch between
     * the id and the object's type fails with ClassCastException when run() executes.
     */
    public final Object c;

    public l_2(Object obj, int i) {
        this.b = i;
        this.c = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The switch dispatches on the id; each case treats this.c as a different type, so the id
        // and the object must always be paired as the case expects.
        int i = this.b;
        Object obj = this.c;
        switch (i) {
            case 3:
                ((Toolbar) obj).showOverflowMenu();
                return;
            case 7:
                // Here obj is the case-8 task that posted this one, so its own target supplies the
                // seek handler.
                SeekHandler completedSeekHandler = (SeekHandler) ((l_2) obj).c;
                VMTPlayerInfoImpl playerInfo = completedSeekHandler.playerInfo;
                // The offset is the last requested seek time minus where playback actually landed,
                // and the landing point then becomes the new last seek time.
                playerInfo.setSeekOffset(playerInfo.getLastSeekToTime() - playerInfo.getCurrentPosition());
                playerInfo.setLastSeekToTime(playerInfo.getCurrentPosition());
                completedSeekHandler.log("VMTSeekHandler", "seek complete seekOffset:" + playerInfo.getSeekOffset());
                return;
            case 8:
                SeekHandler seekHandler = (SeekHandler) obj;
                seekHandler.log("VMTSeekHandler", "onSeekComplete currentPosition:" + seekHandler.playerInfo.getCurrentPosition());
                seekHandler.sendEvent(new OnSeekStateChangedEvent(false));
                // Set to -1 until the delayed task below computes the real offset, 400 ms after
                // the seek completes.
                seekHandler.playerInfo.setSeekOffset(-1L);
                seekHandler.handler.postDelayed(new l_2(this, 7), 400L);
                seekHandler.playerInfo.setSeeking(false);
                seekHandler.playerInfo.setIsMediaPlayerSeeking(false);
                return;
            case 10:
                WanWssClientManager socketClient = (WanWssClientManager) obj;
                Handler handler = socketClient.handler;
                int failCount = socketClient.heartbeatFailCount;
                Config config = socketClient.config;
                // While the failure counter is below the configured limit, or there is no
                // connection (client is null), a heartbeat is sent and this task is rescheduled
                // after the configured period. Once the counter reaches the limit with a
                // connection present, the counter is reset and the connection fails instead.
                if (failCount != config.heartbeat.failNum || socketClient.client == null) {
                    socketClient.heartbeatFailCount = failCount + 1;
                    String heartbeat = new TVComReq().build("heartbeat", 0);
                    handler.post(new WanWssEventTask(socketClient, heartbeat, 1));
                    handler.postDelayed(this, config.heartbeat.period);
                    return;
                }
                socketClient.heartbeatFailCount = 0;
                socketClient.onFailure(socketClient.failCode());
                return;
            case 17:
                ((PendingAction) obj).execute();
                return;
            case 18:
                ActionListener actionListener = ((ListenerHolder) obj).listener;
                if (actionListener != null) {
                    actionListener.onAction();
                    return;
                }
                return;
            case 20:
                // Priority 10 runs this initialization at background priority.
                android.os.Process.setThreadPriority(10);
                TitanApp titanApp = (TitanApp) obj;
                InputStream inputStream = null;
                TitanApp currentApp = TitanApp.instance;
                try {
                    inputStream = titanApp.getAssets().open("license_2849_2024-05-05.lic");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    PlayerInitTaskKt.init(new PlayerInitConfig(titanApp).setDebug(false).setLicense(inputStream, "").setNotAuthorizedCallback(HandleNotAuthorized::handleNotAuthorized));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UMConfigure.init(titanApp, "YOUR_UMENG_APP_KEY", titanApp.getChannelId(), 1, "");
                MobSDK.init(titanApp);
                MobSDK.submitPolicyGrantResult(true);
                // The singleton is created when absent before the static API client is set and
                // registered.
                if (NetworkListener.instance == null) {
                    NetworkListener.instance = new NetworkListener();
                }
                NetworkListener.instance.getClass();
                NetworkListener.wxApi = WXAPIFactory.createWXAPI(TitanApp.instance, "YOUR_WECHAT_APP_ID", false);
                if (NetworkListener.instance == null) {
                    NetworkListener.instance = new NetworkListener();
                }
                NetworkListener.instance.getClass();
                NetworkListener.wxApi.registerApp("YOUR_WECHAT_APP_ID");
                titanApp.finishInit();
                return;
            case 21:
                ErrorHandler errorHandler = (ErrorHandler) obj;
                errorHandler.log("TVKErrorPlayerPluginHandler", "DelayRunnable, mLastError is null:" + (errorHandler.lastError == null));
                errorHandler.delayPending = false;
                Pair pair = errorHandler.lastError;
                if (pair != null) {
                    ErrorInfo errorInfo = (ErrorInfo) pair.first;
                    int model = errorInfo.getModel();
                    int what = errorInfo.getWhat();
                    int position = errorInfo.getPosition();
                    String detailInfo = errorInfo.getDetailInfo();
                    Object extra = errorHandler.lastError.second;
                    String fullErrorCode = errorInfo.getFullErrorCode();
                    String detailErrorMessage = errorInfo.getDetailErrorMessage();
                    // The error is handled right away when this runs on the main thread; otherwise
                    // a task carrying the same fields is posted to the main thread.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        ErrorInfo mainThreadInfo = new ErrorInfo(model, what, position, detailInfo, extra);
                        mainThreadInfo.setFullErrorCode(fullErrorCode);
                        mainThreadInfo.setDetailErrorMessage(detailErrorMessage);
                        errorHandler.handleError(mainThreadInfo);
                    } else {
                        errorHandler.post(new ErrorDispatchTask(errorHandler, model, what, position, detailInfo, extra, fullErrorCode, detailErrorMessage));
                    }
                    // The stored error is cleared after dispatch, so each error is handled at most
                    // once.
                    errorHandler.lastError = null;
                    return;
                }
                return;
            default:
                // The cancel callback runs under the task's lock, which keeps it from overlapping
                // other code that holds the same lock.
                synchronized (((TaskDispatchRunnable) obj).lock) {
                    ((CancelListener) ((TaskDispatchRunnable) obj).listener).onCanceled();
                }
                return;
        }
    }
}

