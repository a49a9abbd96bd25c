// Stand-in for a Tencent Cloud TRec SDK internal that the tree's TRec copy (TRecManager, TRecConfig, beans) calls.
// TRec's cloud is a remote service and none is reached here: init refreshes the credentials as the SDK does before its first call, gives the device a guid
// of its own (kept in SharedPreferences) in place of the cloud's, and marks the SDK initialised.
package com.tencent.trec.cloud;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.trec.TRecIOperateCallback;
import com.tencent.trec.TRecManager;

import java.util.UUID;

public class CloudManager {
    private static volatile CloudManager instance;
    private final SharedPreferences prefs;

    private CloudManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("trec_cloud", Context.MODE_PRIVATE);
    }

    public static CloudManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CloudManager.class) {
                if (instance == null) {
                    instance = new CloudManager(context);
                }
            }
        }
        return instance;
    }

    public String getGuid() {
        return prefs.getString("guid", "");
    }

    public void init(TRecIOperateCallback callback) {
        CredentialsManager.getInstance().refreshIfExpired();
        String guid = getGuid();
        if (guid.isEmpty()) {
            guid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("guid", guid).apply();
        }
        TRecManager.setInitStatus(true);
        if (callback != null) {
            callback.onSuccess(new CloudResponseEntity(guid));
        }
    }
}
