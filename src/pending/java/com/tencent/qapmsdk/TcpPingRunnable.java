/*
 * Runs one TCP connect probe per invocation and reports each result to the listener. It then
 * reposts itself on the handler after config.period, stopping once the run count reaches
 * packageCount.
 */
package com.tencent.qapmsdk;

import android.os.Handler;
import android.text.TextUtils;

import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.network.NetUtil;
import com.tencent.qapmsdk.network.PingResult;

import java.net.InetAddress;

public class TcpPingRunnable implements Runnable {
    public final Handler handler;

    public final DialResult task;
    public final DialTaskListener reporter;

    public TcpPingRunnable(Handler workHandler, DialResult task, DialTaskListener callback) {
        this.handler = workHandler;
        this.task = task;
        this.reporter = callback;
    }

    @Override
    public void run() {
        // startTime is reset on every run, so each report covers only that probe.
        task.startTime = System.currentTimeMillis();

        try {
            // DNS is resolved only when no IP is stored yet; later runs reuse the first result.
            if (TextUtils.isEmpty(task.ip)) {
                InetAddress inetAddress = InetAddress.getByName(task.config.dialDomain);
                task.ip = inetAddress.getHostAddress();
            }

            Logger.INSTANCE.i("QAPM_dial_TCPPingRunnable", "run tcp task, domain = " + task.config.dialDomain + ", ip = " + task.ip);
            PingResult result = NetUtil.tcpping(task.ip, task.config.port, task.config.timeout);
            task.duration = result.duration;
            task.success = result.success;
        } catch (Throwable e) {
            // On failure, duration and success keep their previous values before the report is
            // sent.
            Logger.INSTANCE.w("QAPM_dial_TCPPingRunnable", "run tcp failed, " + e.getMessage());
        }

        // Every run counts, failed or not, so with packageCount 3 the probe runs three times and
        // then stops.
        task.retryCount++;
        reporter.onTaskFinished(task, DialNetType.TCP);

        task.setRunning(false);

        if (task.retryCount >= task.config.packageCount) {
            return;
        }

        handler.postDelayed(this, task.config.period);
    }
}
