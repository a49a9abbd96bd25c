// Stand-in for TPNS com.huawei.android.hms.tpns.HWHmsMessageService, the service of the Huawei push
// channel (in the real SDK it extends HMS's HmsMessageService, which no registry here serves). The
// vendor-channel glue (util.DeliveryTask) keeps the last token in `token`, saved under the key
// tokenKey() in "tpush.vip.shareprefs". No Huawei push service is there, so nothing hands it a new
// token.
package com.huawei.android.hms.tpns;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HWHmsMessageService extends Service {
    public static String token = "";

    public static String tokenKey() {
        return "huawei_token";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
