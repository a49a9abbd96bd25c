package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.playdata.IdRecord;
import app.playdata.VolumeController;

/**
 * Told by the system's open id provider that its ids changed: every cached id expires, so the
 * next fetchOpenId asks the provider again.
 */
public final class OpenIdChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        VolumeController ids = VolumeController.getInstance();
        for (String key : new String[]{"udid", "oaid", "vaid", "aaid"}) {
            IdRecord record = ids.getIdRecord(key);
            // A key with no record is skipped.
            if (record != null) {
                // 0 is earlier than any wall-clock time, so the record counts as expired. Its
                // cached value stays in place.
                record.expiryMillis = 0L;
            }
        }
    }
}
