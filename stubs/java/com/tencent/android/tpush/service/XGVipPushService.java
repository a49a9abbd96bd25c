// Stand-in for TPNS com.tencent.android.tpush.service.XGVipPushService, the push service of the TPNS AAR.
// The vendor-channel glue (util.DeliveryTask) reads the field `i` only to learn whether the class is
// there, and then sends its feedback with the "vip" action the receivers listen for.
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XGVipPushService extends Service {
    public static int i;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
