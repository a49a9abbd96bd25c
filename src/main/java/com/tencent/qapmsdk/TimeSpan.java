/*
 * Start and end of an interval, both Long.MAX_VALUE until set.
 */
package com.tencent.qapmsdk;

public class TimeSpan {
    public long start = Long.MAX_VALUE;
    public long end = Long.MAX_VALUE;
}
