/*
 * Defers recording a key and timestamp pair into a request's task state until the runnable
 * executes.
 */
package app.network;

public final class DeferredCallback implements Runnable {
    public final NetworkRequest dispatcher;
    public final long timestamp;

    public final String key;

    public DeferredCallback(NetworkRequest networkRequest, String key, long timestamp) {
        this.dispatcher = networkRequest;
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        TaskState taskState = this.dispatcher.taskState;
        String key = this.key;
        long pid = this.timestamp;
        taskState.add(key, pid);
        // The finish tag is Object's default string form of this runnable, meaning its class name
        // plus hash code.
        taskState.finish(this.toString());
    }
}
