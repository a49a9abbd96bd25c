package com.tencent.qqlive.modules.vb.vmtplayer.impl.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.c_2;
import androidx.transition.Transition;

import com.drabetro.zett.deepLinking.DeepLinkingUtils;
import com.drabetro.zett.index.bean.Icon;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.index.bean.ShareFuncBean;
import com.drabetro.zett.subject.ui.SubjectDetailsActivity;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.TouchDispatcher;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTPlayerLayout;
import com.tencent.qqlive.plugin.playererror.QMTPlayerErrorPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import app.home.adapter.IndexMultiAdapter;
import index.adapter.ModuleAdapter;
import app.adapter.listener.OnItemLongClickListener;
import app.callbacks.ErrorLogger;
import media.VolumeController;
import persistence.EventMetadata;
import persistence.EventStore;
import persistence.PersistedEvent;
import persistence.StoreConfig;
import persistence.StoreFunction;
import app.share.dialog.LandscapeShareDialog;
import listener.AdViewModel;
import support.AudioVideoSwitcher;
import support.ComponentApi;
import sync.CriticalSection;
import transport.PlayerHost;
import upload.EventUploader;

/**
 * One callback type shared by several interfaces; kind selects the branch where an interface
 * method has more than one, and primary and secondary are cast to whatever that branch expects, so
 * a wrong pairing fails with ClassCastException at call time.
 */
public final class DispatchingCallback implements AdViewModel, androidx.core.os.b_2, OnItemLongClickListener, CriticalSection, StoreFunction, ComponentApi {
    public final int kind;
    public final Object primary;
    public final Object secondary;


    public DispatchingCallback(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.primary;
        PlayerHost playerHost = (PlayerHost) this.secondary;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        StoreConfig config = eventStore.config;
        // Loads the requested priority first, then tops up from the other priorities until
        // loadBatchSize is reached; e.g. a batch size of 100 with 70 matching events leaves 30 for
        // the remaining priorities.
        ArrayList events = eventStore.loadEvents(database, playerHost, config.loadBatchSize);
        for (Priority priority : Priority.values()) {
            if (priority != playerHost.priority) {
                int remaining = config.loadBatchSize - events.size();
                // Once the batch is full no further priority is queried.
                if (remaining <= 0) {
                    break;
                }
                AudioVideoSwitcher audioVideoSwitcher = PlayerHost.builder();
                audioVideoSwitcher.setBackendName(playerHost.backendName);
                if (priority == null) {
                    ErrorLogger.reportError("Null priority");
                    // Returning null here discards events already loaded for this call.
                    return null;
                }
                audioVideoSwitcher.priority = priority;
                audioVideoSwitcher.extras = playerHost.extras;
                events.addAll(eventStore.loadEvents(database, audioVideoSwitcher.build(), remaining));
            }
        }
        HashMap metadataById = new HashMap();
        // Builds "event_id IN (1,2,3)" from the loaded ids; with no events it becomes "event_id IN
        // ()".
        StringBuilder selection = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); index++) {
            selection.append(((PersistedEvent) events.get(index)).id);
            if (index < events.size() - 1) {
                selection.append(',');
            }
        }
        selection.append(')');
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null);
        try {
            Cursor cursor = query;
            // Metadata rows are grouped by event id into sets, so identical name and value pairs
            // for one event collapse into one entry.
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set set = (Set) metadataById.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    metadataById.put(eventId, set);
                }
                set.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            query.close();
        }
        // Events with metadata are replaced in place through the iterator, keeping the loaded
        // order; events without metadata stay unchanged.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
            long eventId = persistedEvent.id;
            if (metadataById.containsKey(eventId)) {
                VolumeController metadataBuilder = persistedEvent.event.toBuilder();
                for (EventMetadata metadata : (Set<EventMetadata>) metadataById.get(eventId)) {
                    metadataBuilder.addMetadata(metadata.name, metadata.value);
                }
                listIterator.set(new PersistedEvent(eventId, persistedEvent.context, metadataBuilder.build()));
            }
        }
        return events;
    }

    @Override
    public final void onVideoUrlUpdated(String str) {
        QMTPlayerErrorPlugin.reloadWithNewUrl((QMTPlayerErrorPlugin) this.primary, (VMTVideoInfo) this.secondary, str);
    }

    @Override
    public final Object execute() {
        Object obj = null;
        switch (this.kind) {
            case 6:
                EventUploader uploader = (EventUploader) this.primary;
                Iterable<Long> iterable = (Iterable) this.secondary;
                EventStore eventStore = uploader.eventStore;
                eventStore.getClass();
                // An empty id collection issues no DELETE, avoiding an empty IN list.
                if (iterable.iterator().hasNext()) {
                    eventStore.getDatabase().compileStatement("DELETE FROM events WHERE _id in " + EventStore.toIdList(iterable)).execute();
                    break;
                }
                break;
            default:
                EventUploader metricsUploader = (EventUploader) this.primary;
                // Every other kind treats secondary as a map from name to dropped count and
                // records each entry as dropped with an invalid payload reason.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.secondary).entrySet()) {
                    metricsUploader.healthMetrics.recordDropped(((Integer) entry.getValue()).intValue(), LogEventDropped$Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                break;
        }
        return obj;
    }

    @Override
    public final void onItemLongClick(com.chad.library.adapter.base.h_2 adapter, View view, int position) {
        Object source = this.secondary;
        Object target = this.primary;
        // Kinds 3 and 4 read the item from the adapter list or a plain list at position; any other
        // kind goes to the share dialog.
        switch (this.kind) {
            case 3:
                ((ModuleAdapter) target).openResource((ResBean) ((IndexMultiAdapter) source).a.get(position));
                return;
            case 4:
                List list = (List) source;
                DeepLinkingUtils.showDeepLinking((SubjectDetailsActivity) target, ((Icon) list.get(position)).getUrl());
                return;
            default:
                ((LandscapeShareDialog) target).onFuncClick((ShareFuncBean) ((IndexMultiAdapter) source).a.get(position));
                return;
        }
    }

    @Override
    public final void onCancel() {
        Transition transition = (Transition) this.primary;
        c_2 endRunnable = (c_2) this.secondary;
        // The transition is cancelled before the end runnable runs, so the runnable sees the
        // cancelled state.
        transition.cancel();
        endRunnable.run();
    }

    @Override
    public final void onNotify(Object obj) {
        // Kind 0 notifies a data observer; any other kind forwards a touch event, with primary as
        // a boolean array the handler can write into.
        switch (this.kind) {
            case 0:
                VMTObservableData.notifyObserver(this.primary, this.secondary, (OnDataChangedObserver) obj);
                return;
            default:
                VMTPlayerLayout.handleTouchEventTo((boolean[]) this.primary, (MotionEvent) this.secondary, (TouchDispatcher.TouchInterceptor) obj);
                return;
        }
    }
}
