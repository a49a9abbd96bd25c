/*
 * Records one cast start: the video info, the target device, and the elapsed-realtime start time.
 * The dispatcher uses the start time for its 30 second vid check and for report play times.
 * CastPlayDispatcher sets the three flags so that the response report, the receive report and the
 * auto seek each happen at most once per session.
 */
package app.transport;

import util.TextUtil;

import android.os.SystemClock;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;

public final class StartVideoSession {
    public final DeviceWrapper deviceWrapper;
    public boolean reportedPlayResult = false;
    public boolean reportedResponse = false;
    public boolean seeking = false;
    public final long startTime;
    public final TsVideoInfo tsVideoInfo;

    public StartVideoSession(TsVideoInfo tsVideoInfo, DeviceWrapper deviceWrapper) {
        // elapsedRealtime counts from boot and does not move when the wall clock is changed, so
        // the time differences stay non-negative.
        this.startTime = SystemClock.elapsedRealtime();
        this.tsVideoInfo = tsVideoInfo;
        this.deviceWrapper = deviceWrapper;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StartVideo{startTime=");
        sb.append(this.startTime);
        sb.append(", tsVideoInfo=");
        sb.append(this.tsVideoInfo);
        sb.append(", deviceWrapper=");
        sb.append(this.deviceWrapper);
        sb.append(", isReportPlayResult=");
        sb.append(this.reportedPlayResult);
        sb.append(", isDoSeek=");
        return TextUtil.appendBooleanChar(sb, this.seeking, '}');
    }
}
