/*
 * Tracks the playing cast video and schedules position work on the shared async worker handler.
 * reportPlayChange hands each status to that handler, which stores the dispatcher and video info
 * and, while the status is "play", schedules resetTask one second later; reset cancels the pending
 * tasks and posts a new reset step. The static fields are shared across the process, and the cache
 * holds the player managers that PlayerTransport creates and reuses.
 */
package app.transport;

import android.os.Handler;

import com.drabetro.zett.cos.InitStepRunner;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.common.entity.TsVideoInfo;

import app.executor.AudioVideoSwitcher;
import app.dlna.AppUtils;
import app.task.TaskRunnable;

public abstract class PlayPosHelper {

    public static CastPlayDispatcher playListener;

    public static long lastPlayTime;

    /**
     * volatile so a read on another thread sees the latest info stored on the worker thread.
     */
    public static volatile TsVideoInfo currentVideoInfo;

    public static int playPosition;

    public static final TaskRunnable resetTask = new TaskRunnable(7);

    public static final InitStepRunner timeoutTask = new InitStepRunner(11);

    public static final TaskRunnable updateTask = new TaskRunnable(6);

    public static final AudioVideoSwitcher cache = new AudioVideoSwitcher(22, false);

    public static final PlayerTransport transport = new PlayerTransport();

    /**
     * A null video info is only logged; nothing is cancelled or stored.
     */
    public static synchronized void reportPlayChange(TsVideoInfo tsVideoInfo, CastPlayDispatcher castPlayDispatcher) {
        if (tsVideoInfo != null) {
            // The pending timeout is cancelled at once, on the caller's thread, before the update
            // itself is posted.
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(timeoutTask);
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(() -> {
                // The last status drives the position ticker: it runs each second while playing.
                playListener = castPlayDispatcher;
                currentVideoInfo = tsVideoInfo;
                Handler handler = ThreadPoolUtils.getAsyncWorkThreadPublicHandler();
                // Removing before posting keeps at most one resetTask pending, so a burst of play
                // reports yields a single run one second after the last; a status other than
                // "play" leaves none pending.
                handler.removeCallbacks(resetTask);
                if ("play".equals(tsVideoInfo.status)) {
                    handler.postDelayed(resetTask, 1000L);
                }
            });
            return;
        }
        AppUtils.logError("QQLivePlayPos", "onPlayChange fail,check parameter");
    }

    public static void reset() {
        AppUtils.logInfo("QQLivePlayPos", "== reset start===");
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(resetTask);
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(timeoutTask);
        // Posted after both cancels on the same handler, so it runs after work posted there
        // earlier; each reset posts a fresh runner.
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(new InitStepRunner(12));
    }
}
