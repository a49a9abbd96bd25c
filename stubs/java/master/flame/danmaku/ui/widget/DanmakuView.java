// Stand-in for DanmakuFlameMaster (master.flame.danmaku, the bullet-comment view; no registry serves the build the
// tree used): only the members the cloud generation calls. The tree was built against an obfuscated copy, so
// members carry the one-letter names the tree calls (the library's names are in the comments). It draws nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.danmaku.a.a;
import master.flame.danmaku.danmaku.model.d;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/** The view of the comments over a video: it keeps its state and draws nothing. */
public class DanmakuView extends View {
    private master.flame.danmaku.a.c.a callback;
    private boolean prepared;
    private boolean paused;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** enableDanmakuDrawingCache */
    public void a(boolean enable) {
    }

    public void setCallback(master.flame.danmaku.a.c.a callback) {
        this.callback = callback;
    }

    /** prepare(parser, context): the callback hears it is prepared. */
    public void a(a parser, DanmakuContext context) {
        // Calls prepared at once on the caller's thread; the library prepares on its handler
        // thread first.
        prepared = true;
        if (callback != null) {
            callback.a();
        }
    }

    /** isPrepared */
    public boolean g() {
        return prepared;
    }

    /** start */
    public void l() {
        paused = false;
    }

    /** pause */
    public void h() {
        paused = true;
    }

    /** isPaused */
    public boolean j() {
        return paused;
    }

    /** resume */
    public void i() {
        paused = false;
    }

    /** release */
    public void e() {
        prepared = false;
    }

    public long getCurrentTime() {
        return 0;
    }

    /** addDanmaku */
    public void a(d danmaku) {
    }
}
