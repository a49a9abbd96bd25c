// Stand-in for DanmakuFlameMaster (master.flame.danmaku, the bullet-comment view; no registry serves the build the
// tree used): only the members the cloud generation calls, under the library's own names; the packages a and
// danmaku.a keep the names of the obfuscated copy the tree was built against. It draws nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.a.c.DrawHandler;
import master.flame.danmaku.danmaku.a.BaseDanmakuParser;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/** The view of the comments over a video: it keeps its state and draws nothing. */
public class DanmakuView extends View {
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean paused;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** The callback hears it is prepared. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        prepared = true;
        if (callback != null) {
            callback.prepared();
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        prepared = false;
    }

    public long getCurrentTime() {
        return 0;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
    }
}
