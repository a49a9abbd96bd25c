/*
 * Stand-in for a TVK player engine internal (not served), under the name the tree gives it: the
 * CGI layer's sets kept by key, which app.playback.DispatchRunnable kind 2 empties.
 */
package cgi;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SetMap {
    public final Map<Object, Set<Object>> sets = new HashMap<>();
}
