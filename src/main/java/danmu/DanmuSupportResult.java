package danmu;

/**
 * What a TV says about danmu: supported, recorded on the TV, and the code for why not (-1 while
 * unknown); id is the TV's device id.
 */
public final class DanmuSupportResult {
    public String id;
    public boolean supportDanmu;
    public boolean danmuTvRecord;
    /**
     * Starts at -1, so a result never filled in can be told from a real code.
     */
    public int code = -1;

    @Override
    public String toString() {
        return "DanmuSupportResult{id=" + id + ", supportDanmu=" + supportDanmu + ", danmuTvRecord=" + danmuTvRecord
                + ", code=" + code + '}';
    }
}
