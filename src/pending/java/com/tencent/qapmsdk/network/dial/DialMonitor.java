/*
 * Plugs network dial checks into the monitor plugin lifecycle. start runs only when the dial
 * config's flag bits overlap the launch switch. It then passes the polling interval, upload batch
 * size and upload delay to the shared DialTaskManager before calling init. stop clears its tasks,
 * and the other lifecycle hooks do nothing.
 */
package com.tencent.qapmsdk.network.dial;

import com.tencent.qapmsdk.base.config.SDKConfig;
import com.tencent.qapmsdk.base.listener.IBaseListener;
import com.tencent.qapmsdk.base.monitorplugin.QAPMMonitorPlugin;
import com.tencent.qapmsdk.MonitorConfig;
import com.tencent.qapmsdk.QAPMHolder;

public class DialMonitor extends QAPMMonitorPlugin {

    @Override
    public void start() {
        long flag = SDKConfig.LAUNCH_SWITCH;
        MonitorConfig config = QAPMHolder.dialConfig;
        // No shared bit between the launch switch and the dial flag means dialing stays off.
        if ((flag & config.flag) <= 0L) {
            return;
        }
        // The holder's dial config must be a DialConfig, or this cast throws ClassCastException.
        MonitorConfig.DialConfig dialConfig = (MonitorConfig.DialConfig) config;
        DialTaskManager.getInstance().setCheckInterval(dialConfig.pollingInterval);
        DialTaskManager.getInstance().setReportBatchSize(dialConfig.uploadQueueCount);
        DialTaskManager.getInstance().setReportDelayMs(dialConfig.uploadInterval);
        // Called only after the three settings above have been applied.
        DialTaskManager.getInstance().init();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {
        DialTaskManager.getInstance().clearTasks();
    }

    @Override
    public void clearUp() {

    }

    @Override
    public void reportHistoryData() {

    }

    @Override
    public void setListener(IBaseListener listener) {

    }

}
