/*
 * Shared SDK constants: a version string, a bid string, and the three status codes that
 * TRecManager.getTrecStatus returns.
 */
package com.tencent.trec;

public class TRecConstants {

    public static final String SDK_VERSION = "1.4.0";
    public static final String BID = "trec-bid";

    public static final int TREC_STATUS_DEFAULT = 0;
    public static final int TREC_STATUS_INIT = 1;
    public static final int TREC_STATUS_STOPPED = -1;
}
