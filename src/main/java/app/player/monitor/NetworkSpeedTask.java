/*
 * Computes download speed as the bytes received per second since the previous run, using
 * TrafficStats totals and whole-second elapsed time, and stores it as text in playerInfo. The
 * method is synchronized so overlapping runs update the saved byte count and time together.
 */
package app.player.monitor;

import android.net.TrafficStats;
import android.os.SystemClock;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfoImpl;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

/** 根据总接收字节数计算下载速度 */
public final class NetworkSpeedTask implements Runnable {
   
    public final VMTPlayerInfoImpl playerInfo;
    public long lastTimeSeconds;
    public long lastRxBytes;
    
    public NetworkSpeedTask(VMTPlayerInfoImpl playerInfo) {
        // A null playerInfo throws NullPointerException here, at construction.
        playerInfo.getClass();
        this.playerInfo = playerInfo;
    }

    @Override
    public final void run()
    {
        synchronized (this){
            long currentRxBytes = 0L;
            try {
                currentRxBytes = TrafficStats.getTotalRxBytes();
            } catch (Exception e) {
                VMTPlayerLogger.e("ComputeNetworkSpeed", "", e);
            }
            long currentTimeSeconds = SystemClock.elapsedRealtime() / 1000;
            // A run within the same second as the previous one is skipped and leaves the old text
            // in place.
            if (currentTimeSeconds > this.lastTimeSeconds) {
                long deltaTime = currentTimeSeconds - this.lastTimeSeconds;
                long speed = (currentRxBytes - this.lastRxBytes) / deltaTime;
                String speedStr = "0.0KB/s";
                // For example, 500 B/s gives 10*500/1024 = 4, shown as "0.4KB/s", and 2097152 B/s
                // gives 2048 KB, shown as "2MB/s". A negative speed, or 104857600 B/s or more,
                // keeps "0.0KB/s".
                if (0 > speed || 1023 < speed) {
                    if (1024L <= speed && 104857600L > speed) {
                        int speedInt = (int) (speed / 1024L);
                        if (speedInt >= 1024) {
                            speedStr = String.valueOf(speedInt / 1024) + "MB/s";
                        } else {
                            speedStr = String.valueOf(speedInt) + "KB/s";
                        }
                    }
                } else {
                    speedStr = "0." + ((int) ((10 * speed) / 1024)) + "KB/s";
                }
                this.lastRxBytes = currentRxBytes;
                this.lastTimeSeconds = currentTimeSeconds;
                this.playerInfo.setDownloadSpeed(speedStr);
            }
        }
    }
}
