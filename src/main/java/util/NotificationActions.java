/*
 * Resets an action builder's semantic action to 0, SEMANTIC_ACTION_NONE.
 */
package util;

import android.app.Notification;

public abstract class NotificationActions {

    public static void clearSemanticAction(Notification.Action.Builder builder) {
        builder.setSemanticAction(0);
    }
}
