// Stand-in for a Tencent Cloud TRec SDK internal that the tree's TRec copy (TRecManager, TRecConfig, beans) calls.
// TRec's cloud is a remote service and none is reached here: the SDK's settings are kept per instance id in SharedPreferences.
package com.tencent.trec.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheHelper {
    public static Boolean get(Context context, SPBase.Key<Boolean> key) {
        return prefs(context).getBoolean(key.name, key.defaultValue);
    }

    public static void set(Context context, SPBase.Key<Boolean> key) {
        prefs(context).edit().putBoolean(key.name, key.value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SPBase.fileName, Context.MODE_PRIVATE);
    }
}
