package danmaku;

public interface DanmuListener {
    /**
     * Called with the TV's danmu support whenever it is updated.
     */
    void updateDanmu(DanmuInfo danmuInfo);
}
