// Stand-in for DanmakuFlameMaster (master.flame.danmaku, the bullet-comment view; no registry serves the build the
// tree used): only the members the cloud generation calls, under the library's own names; the packages a and
// danmaku.a keep the names of the obfuscated copy the tree was built against. It draws nothing.
package master.flame.danmaku.danmaku.model;

/** The clock of a comment view. */
public class DanmakuTimer {
}
