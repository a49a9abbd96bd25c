/*
 * Stand-in for the TVK player engine's offline-cache callback type (not served), under the name the
 * tree gives it: the host answers a cached video-info text for a video id, or empty.
 */
package cache;

public interface OfflineCacheCallback {
    String getOfflineCache(String vid, Object cacheParams);
}
