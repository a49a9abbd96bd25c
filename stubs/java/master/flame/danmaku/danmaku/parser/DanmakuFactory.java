// Stand-in for DanmakuFlameMaster (master.flame.danmaku, the bullet-comment view; no registry serves the build the
// tree used): only the members the cloud generation calls. The tree was built against an obfuscated copy, so
// members carry the one-letter names the tree calls (the library's names are in the comments). It draws nothing.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.d;

/** Makes comments. */
public class DanmakuFactory {
    /** createDanmaku(type) */
    public d a(int type) {
        // Ignores type, unlike the library.
        return new d();
    }
}
