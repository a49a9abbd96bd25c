/*
 * Collects tracking events on one looper thread and decides when they leave memory. Callers post
 * Messages, and handleMessage routes each one by its what code. Some codes report a single event
 * at once, some batch it into eventQueue, and others report a directory, write an encrypted string
 * or flush. Batched events wait in the shared concurrent queue until enqueue sees the size or time
 * limit passed, a flush is forced or a flush message arrives; lastFlushTime marks the last batch
 * sent. While the breadcrumb config reports a problem, page-change and UI-action events are held
 * back, and flushMemory writes what is queued to disk once a crash is hit.
 */
package com.tencent.qapmsdk;

import android.os.Handler;
import android.os.Message;

import com.tencent.qapmsdk.Json.JsonArrayWrapper;
import com.tencent.qapmsdk.Json.JsonObjectWrapper;
import com.tencent.qapmsdk.athena.eventcon.core.EventCon;
import com.tencent.qapmsdk.athena.eventcon.core.EventConMeta;
import com.tencent.qapmsdk.athena.eventcon.core.EventController;
import com.tencent.qapmsdk.base.encrypt.SMUtils;
import com.tencent.qapmsdk.common.logger.Logger;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class EventHandler implements Handler.Callback {

    private static final String TAG = "QAPM_athena_EventHandler";

    /**
     * Created lazily by getInstance; being volatile lets the double-checked lock publish a fully
     * built object to other threads.
     */
    public static volatile EventHandler instance = null;
    public Handler handler;
    /**
     * Start of the current batching window; enqueue compares it with the realtime upload period,
     * and both flush paths reset it.
     */
    public long lastFlushTime = System.currentTimeMillis();
    /**
     * A concurrent queue, because events may be added, iterated and removed from different
     * threads, and its iterators do not throw when elements are removed during a loop.
     */
    public Queue<TrackEvent> eventQueue = new ConcurrentLinkedQueue<>();

    public static EventHandler getInstance() {
        if (instance == null) {
            synchronized (EventHandler.class) {
                if (instance == null) {
                    instance = new EventHandler();
                }
            }
        }
        return instance;
    }

    public EventHandler() {
        // Binding to ThreadManager's looper makes every posted message run one at a time on that
        // looper's thread.
        handler = new Handler(ThreadManager.getLooper(), this);
    }

    public void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 1001 and 1004 skip batching, and 1003 batches. For 1002 and 1003, an arg1 of 1
        // acts as the flag. Unknown codes are only logged.
        switch (msg.what) {
            case 1001:
            case 1004:
                EventController.reportEvent((TrackEvent) msg.obj);
                break;
            case 1007:
                flushMemory();
                break;
            case 1002:
                EventController.reportDirectory(EventStore.getDirPath(), false, msg.arg1 == 1);
                break;
            case 1003:
                TrackEvent trackEvent = (TrackEvent) msg.obj;
                boolean force = msg.arg1 == 1;

                enqueue(trackEvent, force);
                break;
            case 1006:
                EncryptedFileRecorder.getInstance().write((String) msg.obj);
                break;
            case 1005:
                MonitorConfig.BreadCrumbConfig crashConfig = (MonitorConfig.BreadCrumbConfig) PluginRegistry.breadCrumbConfig;
                // UI events are flushed too only when no problem is hit; otherwise they stay
                // queued.
                flushEvents(!crashConfig.isHitProblem());
                break;
            default:
                Logger.INSTANCE.e(TAG, "can't accept msg.what: " + msg.what);
                break;
        }
        // Returning true marks every message as handled, so the Handler does nothing more with it.
        return true;
    }

    /**
     * Moves the matching events out of the queue into a list and reports them, even when the list
     * is empty. With uiEvent false, page-change and UI-action events stay behind.
     */
    public void flushEvents(boolean uiEvent) {
        ArrayList<TrackEvent> events = new ArrayList<>();
        for (TrackEvent event : eventQueue) {
            if (uiEvent || !isUiEvent(event)) {
                events.add(event);
                eventQueue.remove(event);
            }
        }
        EventController.reportEvents(events);
        lastFlushTime = System.currentTimeMillis();
    }

    public boolean isUiEvent(TrackEvent event) {
        // Null counts as not a UI event, so callers can pass queue entries without checking them
        // first.
        if (event == null) {
            return false;
        }
        return event.getType() == EventType.EVENT_PAGE_CHANGE
                || event.getType() == EventType.EVENT_UI_ACTION;
    }

    public final void flushMemory() {
        try {
            MonitorConfig.BreadCrumbConfig crashBreadConfig = (MonitorConfig.BreadCrumbConfig) PluginRegistry.breadCrumbConfig;
            // Runs only when events are queued and the breadcrumb config reports a crash hit. It
            // drains the whole queue, so a second call finds it empty and does nothing.
            if (!eventQueue.isEmpty() && crashBreadConfig.isCrashHit()) {
                // With upload enabled, the events go out as one encrypted JSON document holding
                // meta and events, in a timestamped .bak file under the event store directory.
                // Otherwise each event becomes one JSON line, and the lines go to the encrypted
                // recorder.
                if (UploadPolicy.isEnabled()) {
                    JsonObjectWrapper requestJson = new JsonObjectWrapper();
                    requestJson.put("meta", EventConMeta.getInstance().getMetaJson());
                    JsonArrayWrapper events = new JsonArrayWrapper();
                    while (!eventQueue.isEmpty()) {
                        TrackEvent event = eventQueue.poll();
                        if (event == null) continue;
                        events.put(event.toJsonObject());
                    }
                    requestJson.put("events", events);
                    EncryptedFile file = SMUtils.instance.encrypt(CodecUtils.safeEncode(requestJson.toString()), true);
                    if (file != null) {
                        CacheFileUtils.writeFile(EventStore.getDirPath() + "/event-" + System.currentTimeMillis() + ".bak", file.toString(), false);
                        Logger.INSTANCE.i(TAG, "flush memory now!, " + requestJson.toString());
                    }
                } else {
                    StringBuilder sb = new StringBuilder();
                    while (!eventQueue.isEmpty()) {
                        TrackEvent event = eventQueue.poll();
                        if (event == null) continue;
                        sb.append(event.toJsonObject().toString()).append("\n");
                    }
                    String eventString = sb.toString();
                    Logger.INSTANCE.i(TAG, "flush memory now!, ", eventString);
                    EncryptedFileRecorder.getInstance().write(eventString);
                }
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so the looper thread keeps processing messages.
            Logger.INSTANCE.exception(TAG, e);
        }
    }

    public final void enqueue(TrackEvent event, boolean forceFlush) {
        eventQueue.offer(event);
        final int size = eventQueue.size();
        Logger.INSTANCE.d(TAG, com.umeng.analytics.pro.a0_2.c(size, "log size :"));
        MonitorConfig.BreadCrumbConfig breadCrumbConfig = (MonitorConfig.BreadCrumbConfig) PluginRegistry.breadCrumbConfig;
        // Events stay batched while the queue holds fewer than 100, the window has not run out and
        // no flush is forced. Example: a period of 10 gives a limit of 10000 ms. With 50 events
        // and the last flush 4000 ms ago, they wait; at 12000 ms ago, they are sent.
        if (size < 100
                && System.currentTimeMillis() - lastFlushTime <= (long) EventCon.getInstance().getUploadRealtimePeriod() * 1000
                && !forceFlush) {
            Logger.INSTANCE.d(TAG, "go on ");
            return;
        }
        ArrayList<TrackEvent> events = new ArrayList<>();
        for (TrackEvent trackEvent : eventQueue) {
            // While a problem is hit, UI events are skipped and left in the queue; every other
            // entry is reported and removed.
            if (trackEvent != null && breadCrumbConfig.isHitProblem() && isUiEvent(trackEvent)) {
                continue;
            }
            events.add(trackEvent);
            eventQueue.remove(trackEvent);
        }
        EventController.reportEvents(events);
        lastFlushTime = System.currentTimeMillis();
        //丢掉第一条数据
        if (eventQueue.size() >= 100) {
            eventQueue.poll();
        }
    }
}
