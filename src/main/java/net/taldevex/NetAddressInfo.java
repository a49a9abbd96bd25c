/*
 * Abstract view of a network interface: its addresses as IPv4, IPv6 or all, its names, hardware
 * address and loopback flag; being Cloneable lets Object.clone work for subclasses.
 */
package net.taldevex;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

public abstract class NetAddressInfo implements Cloneable {
    public abstract Inet4Address[] getInet4Addresses();

    public abstract Inet6Address[] getInet6Addresses();

    public abstract InetAddress[] getInetAddresses();

    public abstract String getDisplayName();

    public abstract String getDescription();

    public abstract String getParentName();

    public abstract byte[] getHardwareAddress();

    public abstract String getOwnerName();

    public abstract boolean isLoopback();
}
