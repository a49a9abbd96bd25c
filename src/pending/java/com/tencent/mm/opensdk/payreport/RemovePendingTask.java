/*
 * Runs on PayStore's worker thread and deletes the entry for prepayId only when its stored t
 * equals the given transaction id, so a newer save for the same prepay id from another session is
 * kept.
 */
package com.tencent.mm.opensdk.payreport;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.utils.Log;

import json.JsonObject;

final class RemovePendingTask implements Runnable {
    final Context appContext;
    final String prepayId;
    final String transactionId;

    public RemovePendingTask(Context context, String prepayId, String transactionId) {
        this.appContext = context;
        this.prepayId = prepayId;
        this.transactionId = transactionId;
    }

    @Override
    public void run() {
        try {
            SharedPreferences sp = appContext.getSharedPreferences(PayStore.PENDING_FILE, Context.MODE_PRIVATE);
            JsonObject pending = PayStore.loadPending(sp);
            JsonObject item = pending.optJSONObject(prepayId);
            String savedTransactionId = item != null
                    ? item.optString("t", null) : null;
            // A missing entry gives a null saved id, so the method returns without writing.
            if (!transactionId.equals(savedTransactionId)) {
                return;
            }
            pending.remove(prepayId);
            // commit writes synchronously on the worker thread, so the next queued task reads the
            // updated map.
            sp.edit().putString(PayStore.KEY_PENDING_MAP, pending.toString()).commit();
        } catch (Throwable e) {
            Log.w(PayStore.TAG, "store remove ex: " + e.getMessage());
        }
    }
}
