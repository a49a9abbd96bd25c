/*
 * Static slots shared across threads: an atomic reference, and a volatile LanDevice that starts
 * out null.
 */
package mdns;

import java.util.concurrent.atomic.AtomicReference;

import lan.LanDevice;

public abstract class MdnsHolder {
    public static final AtomicReference listenerRef = new AtomicReference<>();
    public static volatile LanDevice jmdns = null;
}
