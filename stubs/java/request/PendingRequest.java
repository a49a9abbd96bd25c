/*
 * Stand-in for a TVK player engine internal (not served), under the name the tree gives it: one
 * live video-info request that its dispatcher still tracks (by its id, the key it is kept under).
 */
package request;

public final class PendingRequest {
}
