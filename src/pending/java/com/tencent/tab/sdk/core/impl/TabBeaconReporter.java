/*
 * Turns a TabBeaconReportInfo into a beacon event and submits it through the BeaconReport
 * singleton. The return value tells whether that submission succeeded.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.injector.report.ITabReport;
import com.tencent.tab.sdk.core.export.injector.report.TabBeaconReportInfo;
import com.tencent.tabbeacon.event.open.BeaconEvent;
import com.tencent.tabbeacon.event.open.BeaconReport;
import com.tencent.tabbeacon.event.open.EventResult;
import com.tencent.tabbeacon.event.open.EventType;

final class TabBeaconReporter implements ITabReport {

    private final BeaconReport mBeaconReport;

    public TabBeaconReporter() {
        mBeaconReport = BeaconReport.getInstance();
    }

    @Override
    public boolean reportBeaconEvent(TabBeaconReportInfo beaconReportInfo) {
        boolean res = false;
        // A realtime report info maps to EventType.REALTIME, and every other one maps to
        // EventType.NORMAL.
        EventType eventType = beaconReportInfo.isRealTime() ? EventType.REALTIME : EventType.NORMAL;
        BeaconEvent beaconEvent = BeaconEvent.builder().withAppKey(beaconReportInfo.getAppKey())
                .withCode(beaconReportInfo.getEventName()).withParams(beaconReportInfo.getEventParams()).withType(eventType)
                .withIsSucceed(beaconReportInfo.isSuccess()).build();
        EventResult eventResult = mBeaconReport.report(beaconEvent);
        // A null result counts as failure, so true is returned only for a non-null result whose
        // isSuccess is true.
        if (eventResult != null && eventResult.isSuccess()) {
            res = true;
        }
        return res;
    }

}
