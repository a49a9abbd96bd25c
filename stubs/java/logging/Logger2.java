// Stand-in for the TVK player SDK's per-module logger (TVK internals, served by no registry), under
// the name the app's merged classes give it: each line goes to the system log under the logger's
// tag.
package logging;

import android.util.Log;

public final class Logger2 {
    public final String tag;

    public Logger2(String tag) {
        this.tag = tag;
    }

    public void info(String msg) {
        Log.i(tag, msg);
    }

    public void warn(String msg) {
        Log.w(tag, msg);
    }

    public void error(String msg) {
        Log.e(tag, msg);
    }
}
