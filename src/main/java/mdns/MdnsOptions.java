package mdns;

/**
 * The mDNS discovery's mode setting, read before each new jmdns instance (DeliveryTask kind 19);
 * 0, the default, is plain discovery.
 */
public abstract class MdnsOptions {
    /**
     * A change only affects jmdns instances created afterwards.
     */
    public static int mode;
}
