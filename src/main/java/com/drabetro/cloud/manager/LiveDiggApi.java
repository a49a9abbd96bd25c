package com.drabetro.cloud.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

/**
 * Whether the member liked a live item, kept on the phone; a query answers with message 102 (a Boolean).
 */
public class LiveDiggApi {

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("cloud_live_digg", Context.MODE_PRIVATE);
    }

    /**
     * The three ids are joined with "/", e.g. site 3, member 42, item 1001 gives "3/42/1001". A
     * null id becomes "null".
     */
    private static String key(String siteId, String memberId, String contentId) {
        return siteId + "/" + memberId + "/" + contentId;
    }

    public static void queryDiggState(Context context, String siteId, String memberId, String contentId, Handler handler) {
        // An item never saved counts as not liked.
        boolean liked = store(context).getBoolean(key(siteId, memberId, contentId), false);
        // The answer is queued on the handler before this returns, as a Boolean in obj.
        handler.sendMessage(Message.obtain(handler, 102, liked));
    }

    public static void saveDiggState(Context context, String siteId, String memberId, String contentId, boolean liked) {
        store(context).edit().putBoolean(key(siteId, memberId, contentId), liked).apply();
    }
}
