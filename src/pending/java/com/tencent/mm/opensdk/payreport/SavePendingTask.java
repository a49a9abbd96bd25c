/*
 * Runs on PayStore's worker thread to record a transaction under its prepay id, overwriting any
 * earlier entry for that id. It loads the map, prunes expired entries, inserts the new entry
 * stamped with the current time, trims the map to the size limit and commits the result.
 */
package com.tencent.mm.opensdk.payreport;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.utils.Log;

import json.JsonObject;

final class SavePendingTask implements Runnable {
    final Context appContext;
    final String transactionId;
    final long startTimeMillis;
    final String partnerId;
    final String prepayId;

    public SavePendingTask(Context context, String transactionId, long startTimeMillis,
            String partnerId, String prepayId) {
        this.appContext = context;
        this.prepayId = prepayId;
        this.transactionId = transactionId;
        this.startTimeMillis = startTimeMillis;
        this.partnerId = partnerId;
    }

    @Override
    public void run() {
        try {
            SharedPreferences sp = appContext.getSharedPreferences(PayStore.PENDING_FILE, Context.MODE_PRIVATE);
            JsonObject pending = PayStore.loadPending(sp);
            // The same timestamp serves as the pruning reference and as the new entry's write time
            // w.
            long now = System.currentTimeMillis();
            PayStore.pruneExpired(pending, now);
            JsonObject item = new JsonObject();
            item.put("t", transactionId);
            item.put("s", startTimeMillis);
            // putOpt leaves out p when partnerId is null, so resolving reads it back as null.
            item.putOpt("p", partnerId);
            item.put("w", now);
            pending.put(prepayId, item);
            // Trimming runs after the insert, so with eight existing entries the one with the
            // smallest write time is evicted to make room.
            PayStore.trimOldest(pending);
            sp.edit().putString(PayStore.KEY_PENDING_MAP, pending.toString()).commit();
        } catch (Throwable e) {
            Log.w(PayStore.TAG, "store save ex: " + e.getMessage());
        }
    }
}
