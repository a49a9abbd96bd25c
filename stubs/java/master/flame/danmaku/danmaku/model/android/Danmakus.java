// Stand-in for DanmakuFlameMaster (master.flame.danmaku, the bullet-comment view; no registry serves the build the
// tree used): only the members the cloud generation calls, under the library's own names; the packages a and
// danmaku.a keep the names of the obfuscated copy the tree was built against. It draws nothing.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.IDanmakus;

/** An empty set of comments to start from. */
public class Danmakus implements IDanmakus {
}
