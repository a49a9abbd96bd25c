package report;

/**
 * The video part of a cast report: session, ids, url and the time since the cast started.
 */
public final class ReportVideoInfo {
    /**
     * Only the session is fixed at creation; the ids, url and time are filled in afterwards.
     */
    public final String svrSessionId;
    public String cid;
    public String vid;
    public String lid;
    public String url;
    public long time;

    public ReportVideoInfo(String svrSessionId) {
        this.svrSessionId = svrSessionId;
    }
}
