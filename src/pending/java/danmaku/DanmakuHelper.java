package danmaku;

/** Bullet-comment overlay helper of a stream view; StreamItemView only keeps and drops a reference to it. */
public class DanmakuHelper {
}
