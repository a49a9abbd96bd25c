/*
 * Runs one small background job chosen by the id fixed at construction: loading app preferences,
 * purging RxJava's scheduler pools, sending a bounded series of play-sync messages, advancing an
 * automatic play position, or reopening preferences from a context. The play jobs read and update
 * static state in PlayPosHelper, namely the send counter, the current video info and the last play
 * time. They schedule follow-up runnables kept there on the shared async work handler with fixed
 * delays, so repetition comes from posting rather than from a loop. Ids 1 and 2 do nothing.
 */
package app.task;

import android.content.Context;
import android.os.Trace;

import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;

import io.reactivex.internal.schedulers.SchedulerPoolFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import app.transport.PlayPosHelper;

import app.dlna.AppUtils;

import app.sync.SyncManagerHolder;

import player.PlayerManager;


public final class TaskRunnable implements Runnable{
    public final int taskId;
    public TaskRunnable(int id) {
        this.taskId = id;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0:
                AppPreferences.loadPreferences();
                return;
            case 3:
                // RxJava keeps its pools in a package-private map; this is its own purge task.
                Map<ScheduledThreadPoolExecutor, Object> pools;
                try {
                    // The static map is not public, so it is opened by reflection; if the field
                    // cannot be found or read, the task ends without purging anything.
                    java.lang.reflect.Field field = SchedulerPoolFactory.class.getDeclaredField("POOLS");
                    field.setAccessible(true);
                    pools = (Map<ScheduledThreadPoolExecutor, Object>) field.get(null);
                } catch (ReflectiveOperationException e) {
                    return;
                }
                // Iterating a copy of the keys lets shut-down executors be removed from the live
                // map without a ConcurrentModificationException.
                Iterator<ScheduledThreadPoolExecutor> iterator = new ArrayList<>(pools.keySet()).iterator();
                while (iterator.hasNext()) {
                    ScheduledThreadPoolExecutor next = iterator.next();
                    // Shut-down executors are dropped from the map; live ones get purge(), which
                    // clears cancelled tasks from their queues.
                    if (next.isShutdown()) {
                        pools.remove(next);
                    } else {
                        next.purge();
                    }
                }
                return;
            case 6:
                PlayerManager playerManager = PlayPosHelper.transport.playerManager;
                // A sync is sent only while playPosition is below 4, and each send raises it by
                // one, so starting from 0 at most four sends pass here; with no player manager
                // nothing is sent or posted.
                if (playerManager != null && PlayPosHelper.playPosition < 4) {
                    AppUtils.logInfo("CastReceiveWaiter", "send play sync, times:" + PlayPosHelper.playPosition);
                    SyncManagerHolder.instance.sendSync(playerManager, 4);
                    PlayPosHelper.playPosition++;
                    ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(PlayPosHelper.updateTask, 500L);
                    return;
                } else {
                    return;
                }
            case 7:
                if (PlayPosHelper.currentVideoInfo == null) {
                    AppUtils.logError("QQLivePlayPos", "can' find tsVideoInfo");
                    return;
                } else {
                    AppUtils.logDebug("QQLivePlayPos", "auto pos, video offset:" + PlayPosHelper.currentVideoInfo.offset);
                    PlayPosHelper.playListener.notifyListeners(PlayPosHelper.currentVideoInfo);
                    PlayPosHelper.lastPlayTime = PlayPosHelper.currentVideoInfo.offset;
                    // A positive duration that the offset has reached ends the advancing and posts
                    // timeoutTask after 5 s; a duration of 0 or less never counts as reached.
                    if (PlayPosHelper.lastPlayTime >= PlayPosHelper.currentVideoInfo.duration && PlayPosHelper.currentVideoInfo.duration > 0) {
                        AppUtils.logInfo("QQLivePlayPos", "auto pos, need stop because of offset >= duration");
                        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(PlayPosHelper.timeoutTask, 5000L);
                    } else {
                        // Listeners got the offset before this step: offset 10 with duration 120
                        // notifies 10, stores 10 as the last play time, then moves to 11 and posts
                        // resetTask 1 s later.
                        PlayPosHelper.currentVideoInfo.offset = PlayPosHelper.currentVideoInfo.offset + 1L;
                        AppUtils.logDebug("QQLivePlayPos", "auto pos, pos:" + PlayPosHelper.lastPlayTime);
                        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(PlayPosHelper.resetTask, 1000L);
                        return;
                    }
                    return;
                }
            case 8:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // emoji2's EmojiCompat (loaded here once configured) is not in this build: nothing to load.
                    return;
                } finally {
                    // Runs even on the early return, so the trace section begun above is closed.
                    Trace.endSection();
                }

            case 9:
                    try {
                        Context context = core.ViewFinder.context;
                        // Preferences are reopened only with a known context, otherwise an error
                        // is logged; exceptions from opening or loading are printed and not
                        // rethrown.
                        if (context != null) {
                            try {
                                AppPreferences.preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
                                AppPreferences.loadPreferences();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            AppUtils.logError("", "Context is null!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;

            case 1:
                case 2:
                    break;


            case 4:
                throw null;

            case 5:
                throw null;

            default:
                throw null;
        }
    }

    @Override
    public String toString() {
        // Id 2 gives itself a fixed name for logs and thread dumps; other ids keep Object's
        // default text.
        switch (taskId) {
            case 2:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }

    /**
     * owner is not stored; only the id decides what run does.
     */
    public TaskRunnable(Object owner, int id) {
        this.taskId = id;
    }

    private void skip() {

    }

    private void idle() {
    }
}
