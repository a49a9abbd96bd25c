// Stand-in for DanmakuFlameMaster (master.flame.danmaku, the bullet-comment view; no registry serves the build the
// tree used): only the members the cloud generation calls, under the library's own names; the packages a and
// danmaku.a keep the names of the obfuscated copy the tree was built against. It draws nothing.
package master.flame.danmaku.a.c;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/** The drawing of a comment view. */
public final class DrawHandler {

    private DrawHandler() {
    }

    /** Told of what the comment view does. */
    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
