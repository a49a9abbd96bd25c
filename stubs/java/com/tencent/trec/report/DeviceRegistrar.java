// Stand-in for a Tencent Cloud TRec SDK internal that the tree's TRec copy (TRecManager, TRecConfig, beans) calls.
// TRec's cloud is a remote service and none is reached here: no device info is reported.
package com.tencent.trec.report;

import android.content.Context;

public class DeviceRegistrar {
    public static void start(Context context) {
    }

    public static void stop() {
    }
}
