/*
 * Persists a small map keyed by prepay id in a private SharedPreferences file, so a payment
 * response can be matched to the transaction that started it. The map is one JSON string under
 * KEY_PENDING_MAP; each entry holds t (transaction id), s (start time), an optional p (partner id)
 * and w (write time). savePending, resolvePending and removePending each submit a task to one
 * single-thread executor, so the tasks' load, modify and commit cycles run one at a time in
 * submission order. loadPending, pruneExpired and trimOldest are the shared helpers those tasks
 * use to read the map and bound it by age and size.
 */
package com.tencent.mm.opensdk.payreport;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import json.JsonObject;

/**
 * Keeps the prepay_id -> transaction_id/startTime mapping in SharedPreferences.
 * All reads and writes run on a single background worker thread.
 */
final class PayStore {

    static final String TAG = "MicroMsg.SDK.PayReport";
    static final String PENDING_FILE = "wx_pay_report_pending";
    static final String KEY_PENDING_MAP = "pending_map";
    /**
     * trimOldest keeps at most this many entries after each save.
     */
    private static final int MAX_PENDING_ENTRIES = 8;
    /**
     * Entries whose write time is more than ten minutes old are dropped on save and resolve.
     */
    private static final long PENDING_TTL_MS = 10 * 60 * 1000L;

    /**
     * One worker thread serializes every read-modify-write of the preference file; there is no
     * other locking around the map.
     */
    private static final ExecutorService executor =
            Executors.newSingleThreadExecutor(new StoreThreadFactory());

    /** Simple snapshot carried through the callback. */
    public static final class PendingPayInfo {
        String transactionId;
        long startTimeMillis;
        String partnerId;
    }

    public interface ResolveCallback {
        void onResolved(PendingPayInfo info);
    }

    /** Saves pending transaction info on the background worker thread. */
    public static void savePending(Context context, String prepayId, String transactionId,
            long startTimeMillis, String partnerId) {
        // Invalid arguments are ignored without a log entry.
        if (context == null || prepayId == null || prepayId.length() == 0 || transactionId == null) {
            return;
        }
        final Context appContext = getAppContext(context);
        try {
            executor.execute(new SavePendingTask(appContext, transactionId,
                    startTimeMillis, partnerId, prepayId));
        } catch (Throwable e) {
            Log.w(TAG, "store save submit ex: " + e.getMessage());
        }
    }

    /**
     * Resolves and removes a previously saved pending mapping by prepay_id on the
     * background worker thread. The callback always runs, with an empty snapshot
     * when nothing was found or the task could not be submitted.
     */
    public static void resolvePending(Context context, String prepayId, ResolveCallback callback) {
        // A null context is allowed here; the task then skips storage and still calls back with an
        // empty snapshot.
        Context appContext = context != null ? getAppContext(context) : null;
        Runnable task = new ResolvePendingTask(appContext, prepayId, callback);
        try {
            executor.execute(task);
        } catch (Throwable e) {
            Log.w(TAG, "store resolve submit ex: " + e.getMessage());
            try {
                // This fallback runs the callback on the caller's thread, not the worker thread.
                callback.onResolved(new PendingPayInfo());
            } catch (Throwable ignored) {
            }
        }
    }

    /** Removes pending transaction info only when it still belongs to the client session. */
    public static void removePending(Context context, String prepayId, String transactionId) {
        if (context == null || prepayId == null || prepayId.length() == 0 || transactionId == null) {
            return;
        }
        final Context appContext = getAppContext(context);
        try {
            executor.execute(new RemovePendingTask(appContext, prepayId, transactionId));
        } catch (Throwable e) {
            Log.w(TAG, "store remove submit ex: " + e.getMessage());
        }
    }

    /**
     * Falls back to the given context when getApplicationContext returns null or throws.
     */
    private static Context getAppContext(Context context) {
        try {
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                return appContext;
            }
        } catch (Throwable ignored) {
        }
        return context;
    }

    /**
     * Removes entries with no positive write time or older than the TTL. Example: with now at
     * 1,000,000 and w at 300,000 the age is 700,000, above 600,000, so the entry goes. Keys are
     * collected first and removed afterwards so the key iterator is not used while the map
     * changes. Returns whether anything was removed, including a partial count if an error occurs.
     */
    static boolean pruneExpired(JsonObject pending, long now) {
        boolean changed = false;
        try {
            List<String> expired = new ArrayList<String>();
            Iterator<String> it = pending.keys();
            while (it.hasNext()) {
                String key = it.next();
                JsonObject obj = pending.optJSONObject(key);
                long writeTime = obj != null ? obj.optLong("w", 0L) : 0L;
                if (writeTime <= 0 || now - writeTime > PENDING_TTL_MS) {
                    expired.add(key);
                }
            }
            for (int i = 0; i < expired.size(); i++) {
                pending.remove(expired.get(i));
                changed = true;
            }
            return changed;
        } catch (Throwable e) {
            return changed;
        }
    }

    /**
     * A missing, empty or unparseable value yields an empty map, so bad stored data is replaced on
     * the next commit.
     */
    static JsonObject loadPending(SharedPreferences sp) {
        String raw = null;
        try {
            raw = sp.getString(KEY_PENDING_MAP, null);
        } catch (Throwable ignored) {
        }
        if (raw != null && raw.length() > 0) {
            try {
                return new JsonObject(raw);
            } catch (Throwable ignored) {
                // ignore bad stored json and rebuild a fresh map below.
            }
        }
        return new JsonObject();
    }

    /**
     * Repeatedly evicts the entry with the smallest write time until at most eight remain; entries
     * without a w count as 0 and go first. With nine entries, one pass removes one entry.
     */
    public static void trimOldest(JsonObject pending) {
        try {
            while (pending.length() > MAX_PENDING_ENTRIES) {
                Iterator<String> it = pending.keys();
                String oldestKey = null;
                long oldest = Long.MAX_VALUE;
                while (it.hasNext()) {
                    String key = it.next();
                    JsonObject obj = pending.optJSONObject(key);
                    long writeTime = obj != null ? obj.optLong("w", 0L) : 0L;
                    if (writeTime < oldest) {
                        oldest = writeTime;
                        oldestKey = key;
                    }
                }
                if (oldestKey == null) {
                    break;
                }
                pending.remove(oldestKey);
            }
        } catch (Throwable ignored) {
        }
    }
}
