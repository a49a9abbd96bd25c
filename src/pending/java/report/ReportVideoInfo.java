package report;

/**
 * The video ids and play time sent along with a cast report.
 */
public class ReportVideoInfo {
    public final String sessionId;
    public String cid;
    public String vid;
    public String lid;
    public String url;
    public long time;

    public ReportVideoInfo(String sessionId) {
        this.sessionId = sessionId;
    }
}
