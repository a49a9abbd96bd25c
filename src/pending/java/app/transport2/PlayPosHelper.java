package app.transport2;

import androidx.appcompat.app.r_2;

import com.drabetro.zett.cos.InitStepRunner;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.common.entity.TsVideoInfo;

import switcher.AudioVideoSwitcher;
import app.dlna.AppUtils;
import app.task2.TaskRunnable;

public abstract class PlayPosHelper {

    public static CastPlayDispatcher playListener;

    public static long lastPlayTime;

    public static volatile TsVideoInfo currentVideoInfo;

    public static int playPosition;

    public static final TaskRunnable resetTask = new TaskRunnable(7);

    public static final InitStepRunner timeoutTask = new InitStepRunner(11);

    public static final TaskRunnable updateTask = new TaskRunnable(6);

    public static final AudioVideoSwitcher cache = new AudioVideoSwitcher(22, false);

    public static final PlayerTransport transport = new PlayerTransport();

    public static synchronized void reportPlayChange(TsVideoInfo tsVideoInfo, CastPlayDispatcher castPlayDispatcher) {
        if (tsVideoInfo != null) {
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(timeoutTask);
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(new r_2(26, castPlayDispatcher, tsVideoInfo));
            return;
        }
        AppUtils.logError("QQLivePlayPos", "onPlayChange fail,check parameter");
    }

    public static void reset() {
        AppUtils.logInfo("QQLivePlayPos", "== reset start===");
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(resetTask);
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(timeoutTask);
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(new InitStepRunner(12));
    }
}
