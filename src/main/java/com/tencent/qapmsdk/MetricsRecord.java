/*
 * Mutable holder for one named, tagged measurement and its statistics, filled in directly through
 * public fields.
 */
package com.tencent.qapmsdk;

public class MetricsRecord {
    public String name = "";
    public String tag = "";
    /**
     * Unset numbers are marked by NaN for doubles and Long.MAX_VALUE for longs, not zero; test NaN
     * with Double.isNaN, since NaN never equals itself.
     */
    public double score = Double.NaN;
    public long startTime = Long.MAX_VALUE;
    public long endTime = Long.MAX_VALUE;
    public long firstTime = Long.MAX_VALUE;
    public long lastTime = Long.MAX_VALUE;
    public double average = Double.NaN;
    public double peak = Double.NaN;
    public long count = Long.MAX_VALUE;
    public long total = Long.MAX_VALUE;
    public long minimum = Long.MAX_VALUE;
    public long maximum = Long.MAX_VALUE;
    public long sampleCount = Long.MAX_VALUE;
    public long sum = Long.MAX_VALUE;
    public long first = Long.MAX_VALUE;
    public long last = Long.MAX_VALUE;
    public long limit = Long.MAX_VALUE;
    public double ratio = Double.NaN;
}
