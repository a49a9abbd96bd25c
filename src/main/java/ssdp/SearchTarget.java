/*
 * Wraps one search-target string for SsdpClient.addTarget.
 */
package ssdp;

public final class SearchTarget {

    public final String target;

    public SearchTarget(String target) {
        this.target = target;
    }
}
