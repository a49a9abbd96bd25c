/*
 * Reads mDNS settings from system properties, so HOST_TTL defaults to 3600 × 500 = 1,800,000.
 */
package javax.jmdns.impl.constants;

public abstract class DNSConstants {

    public static final int MDNS_PORT = Integer.getInteger("net.mdns.port", 5353);
    public static final int DNS_TTL = Integer.getInteger("net.dns.ttl", 3600).intValue();
    public static final int HOST_TTL = DNS_TTL * 500;
}
