/*
 * Runs on PayStore's worker thread to look up and consume the entry for a prepay id, pruning
 * expired entries along the way. It then always invokes the callback, on the worker thread, with a
 * snapshot whose fields stay null or 0 when nothing matched or an error occurred.
 */
package com.tencent.mm.opensdk.payreport;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.utils.Log;

import json.JsonObject;

final class ResolvePendingTask implements Runnable {
    final Context appContext;
    final String prepayId;
    final PayStore.ResolveCallback callback;

    public ResolvePendingTask(Context context, String prepayId, PayStore.ResolveCallback callback) {
        this.appContext = context;
        this.prepayId = prepayId;
        this.callback = callback;
    }

    @Override
    public void run() {
        PayStore.PendingPayInfo result = new PayStore.PendingPayInfo();
        try {
            if (appContext != null && prepayId != null && prepayId.length() > 0) {
                SharedPreferences sp = appContext.getSharedPreferences(PayStore.PENDING_FILE, Context.MODE_PRIVATE);
                JsonObject pending = PayStore.loadPending(sp);
                // Pruning happens before the lookup, so an entry past the TTL is treated as
                // missing.
                boolean changed = PayStore.pruneExpired(pending, System.currentTimeMillis());
                JsonObject item = pending.optJSONObject(prepayId);
                if (item != null) {
                    String transactionId = item.optString("t", null);
                    if (transactionId != null && transactionId.length() > 0) {
                        result.transactionId = transactionId;
                        result.startTimeMillis = item.optLong("s", 0L);
                        result.partnerId = item.optString("p", null);
                    }
                    // The entry is removed even when its t is empty, so each prepay id can be
                    // resolved at most once.
                    pending.remove(prepayId);
                    changed = true;
                }
                // The file is rewritten only when pruning or the lookup changed the map.
                if (changed) {
                    sp.edit().putString(PayStore.KEY_PENDING_MAP, pending.toString()).commit();
                }
            }
        } catch (Throwable e) {
            Log.w(PayStore.TAG, "store resolve ex: " + e.getMessage());
        }
        // Runs outside the storage try block so the callback fires even after a storage failure;
        // exceptions it throws are swallowed.
        try {
            callback.onResolved(result);
        } catch (Throwable ignored) {
        }
    }
}
