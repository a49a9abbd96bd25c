package th;

/**
 * Whether the connected TV shows bullet comments: its support flag, tv-record flag and the support code
 * (-1 while unknown), for the device id.
 */
public final class DanmuCap {
    public boolean supportDanmu;
    public boolean danmuTvRecord;
    public int code = -1;
    public String id;

    @Override
    public String toString() {
        return "DanmuCap{id=" + id + ", support=" + supportDanmu + ", tvRecord=" + danmuTvRecord + ", code=" + code + "}";
    }
}
