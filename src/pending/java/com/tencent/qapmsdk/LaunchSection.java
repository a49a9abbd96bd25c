/*
 * Times one launch stage on a LaunchRecord and reports it as JSON. The constructor stamps the
 * start time and status 0, and finish stamps the end time once. save combines the record with the
 * current LaunchPhase phases and passes the result to Reporter.report, using a caller-supplied
 * extra object as the base when one is set.
 */
package com.tencent.qapmsdk;

import com.tencent.qapmsdk.Json.JsonArray;
import com.tencent.qapmsdk.Json.JsonObject;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.launch.LaunchPhase;

import java.util.ArrayList;

public class LaunchSection  {

    public LaunchRecord record;
    public boolean finished = false;
    public boolean slow = false;
    public JsonObject extra = null;

    public LaunchSection(LaunchRecord launchRecord, long timestamp, LaunchContext launchContext) {
        // The record is held by reference, so the setters below change the caller's LaunchRecord.
        this.record = launchRecord;
        // The start time is the timestamp passed by the caller.
        this.record.startTime = timestamp;
        this.record.status = 0;
    }

    /**
     * Builds a fixed placeholder stack: one "main" slice with a single "no stack" frame spanning
     * the given times, tagged with the calling thread's id.
     */
    public final JsonObject buildStack(long startTime, long endTime) {
        JsonArray calls = new JsonArray();
        calls.put("no stack");

        JsonObject frame = new JsonObject();
        frame.put("calls", calls);

        JsonObject thread = new JsonObject();
        thread.put("frame", frame);
        thread.put("start_time", startTime);
        thread.put("end_time", endTime);

        JsonArray threads = new JsonArray();
        threads.put(thread);

        JsonObject slice = new JsonObject();
        slice.put("duration", 49);
        slice.put("repeat_count", 1);
        slice.put("name", "main");
        slice.put("id", Thread.currentThread().getId());
        slice.put("threads", threads);

        JsonArray sliceArray = new JsonArray();
        sliceArray.put(slice);

        JsonObject result = new JsonObject();
        result.put("time_slices", sliceArray);
        return result;
    }
    public void save() {
        // For start 1000 and end 32000 the cost is 31000, which is above 30000, so slow becomes
        // true even if reporting later fails.
        long cost = this.record.endTime - this.record.startTime;
        boolean isPage = !LaunchStages.nonPageStages.contains(this.record.stage);
        this.slow = cost > 30000;
        try {
            JsonObject json;
            if (this.extra != null) {
                // The extra object is filled in place, so the caller's JsonObject gains the phase
                // and timing keys.
                json = this.extra;
            } else {
                json = new JsonObject();
            }

            JsonArray phasesArray = new JsonArray();
            ArrayList<LaunchPhaseItem> list = LaunchPhase.INSTANCE.getPhases();
            int length = list.size();
            for (int i = 0; i < length; i++) {
                phasesArray.put(list.get(i).toJson());
            }
            json.put("phases", phasesArray);

            json.put("stage", LaunchStages.toStage(this.record.stage));
            json.put("is_page", isPage);
            json.put("cost_time", cost);
            json.put("start_time", this.record.startTime);
            json.put("end_time", this.record.endTime);
            // The placeholder stack is added only when no extra object was supplied.
            if (this.extra == null) {
                json.put("stack", buildStack(this.record.startTime, this.record.endTime));
            }
            Reporter.report(json);
        } catch (Exception e) {
            Logger.INSTANCE.w(new String[]{"QAPM_impl_SectionHarve", "save launch failed,", e.getMessage()});
        }
    }

    public void setStartTime(long startTime) {
        this.record.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.record.endTime = endTime;
    }

    public void setExtra(JsonObject extra) {
        this.extra = extra;
    }

    /**
     * Returns null on every call after the first, so the end time is stamped once and callers can
     * tell the section was already closed.
     */
    public LaunchSection finish() {
        if (this.finished) {
            return null;
        }
        this.finished = true;

        this.record.endTime = System.currentTimeMillis();

        return this;
    }
}
