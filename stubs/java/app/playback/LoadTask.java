/*
 * Stand-in for the TVK player engine's library loader task (not served), under the name the tree
 * gives it: the members app.playback.DispatchRunnable kind 1 uses. The engine stand-in is plain
 * Java, so there is no native library to load and loading does nothing.
 */
package app.playback;

import logging.PlayerLogger;

public final class LoadTask {
    public final Request request;
    public final PlayerLogger logger;

    public LoadTask(Request request, PlayerLogger logger) {
        this.request = request;
        this.logger = logger;
    }

    public static void load(String source) throws Exception {
    }

    public static final class Request {
        /** The library the engine asked for. */
        public final String source;

        public Request(String source) {
            this.source = source;
        }
    }
}
