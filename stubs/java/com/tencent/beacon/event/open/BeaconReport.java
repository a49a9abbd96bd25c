// Stand-in for Tencent Beacon analytics' com.tencent.beacon.event.open.BeaconReport: no Beacon service is
// reached, so a reported event only goes to logcat.
package com.tencent.beacon.event.open;

import android.util.Log;

public class BeaconReport {
    private static final BeaconReport INSTANCE = new BeaconReport();

    public static BeaconReport getInstance() {
        return INSTANCE;
    }

    public void report(BeaconEvent event) {
        Log.d("BeaconReport", "event " + event.getCode());
    }
}
