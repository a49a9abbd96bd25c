// Stand-in for DanmakuFlameMaster (master.flame.danmaku, the bullet-comment view; no registry serves the build the
// tree used): only the members the cloud generation calls. The tree was built against an obfuscated copy, so
// members carry the one-letter names the tree calls (the library's names are in the comments). It draws nothing.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

/** The look of a comment view. */
public class DanmakuContext {
    /** mDanmakuFactory */
    public final DanmakuFactory v = new DanmakuFactory();

    /** create */
    public static DanmakuContext a() {
        return new DanmakuContext();
    }

    /** setDanmakuStyle(style, values) */
    public DanmakuContext a(int style, float... values) {
        // Every setter here ignores its argument and returns this; the library's store them.
        return this;
    }

    /** setDuplicateMergingEnabled */
    public DanmakuContext a(boolean enabled) {
        return this;
    }

    /** setScrollSpeedFactor */
    public DanmakuContext b(float factor) {
        return this;
    }

    /** setScaleTextSize */
    public DanmakuContext a(float scale) {
        return this;
    }

    /** setMaximumLines */
    public DanmakuContext a(Map<Integer, Integer> maxLines) {
        return this;
    }

    /** preventOverlapping */
    public DanmakuContext b(Map<Integer, Boolean> preventOverlapping) {
        return this;
    }

    /** setDanmakuMargin */
    public DanmakuContext a(int margin) {
        return this;
    }
}
