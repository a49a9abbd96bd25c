package danmaku;

/**
 * Danmu support of the connected TV as the feature capability takes it.
 */
public final class DanmuInfo {
    public boolean isSupportDanmu;
    public boolean isDanmuTvRecord;
    /**
     * Unlike DanmuSupportResult.code, this starts at 0, not -1.
     */
    public int danmuCode;
}
