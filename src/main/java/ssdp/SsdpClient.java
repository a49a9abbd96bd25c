/*
 * Handles SSDP multicast traffic. open binds a reusable socket on port 1900 and joins the group on
 * the interface that owns the given local address. receive then reads one datagram at a time,
 * stamped with its arrival time and the local address. The fields are typed Object and hold
 * different things per constructor: mode 1 holds socket, interface and group address, while mode 0
 * keeps a target list in group. Each method works only on the form its casts expect.
 */
package ssdp;

import android.text.TextUtils;

import android.util.Log;

import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import app.network.SsdpPacket;

import account.UserInfoProvider;

import app.callbacks.ErrorLogger;

public abstract class SsdpClient {
    // 1: the socket is left and closed on finalize
    public final int mode;

    public Object networkInterface;
    public Object socket;
    public Serializable group;

    public SsdpClient() {
        this.mode = 1;
        this.socket = null;
        this.networkInterface = null;
        this.group = null;
    }

    public SsdpClient(String name) {
        this.mode = 0;
        this.group = new ArrayList();
        this.socket = new ArrayList();
        this.networkInterface = name;
        new HashMap();
    }

    /**
     * Exceptions are swallowed; if leaveGroup throws, close is not reached and socket stays set.
     */
    public void leaveAndClose() {
        if (this.socket == null) {
            return;
        }
        try {
            ((MulticastSocket)this.socket).leaveGroup((InetSocketAddress)this.group, (NetworkInterface)this.networkInterface);
            ((MulticastSocket)this.socket).close();
            this.socket = null;
        }
        catch (Exception ignored) {
        }

    }

    public void addTarget(SearchTarget searchTarget) {
        // Requires the name constructor, since group must be the target list; empty and duplicate
        // targets are logged and not added.
        ArrayList targets = (ArrayList)this.group;
        String target = searchTarget.target;
        if (TextUtils.isEmpty(target)) {
            Log.e("MonetOperator", "input name empty! check protocol.");
            return;
        }
        if (targets.contains(target)) {
            Log.w("MonetOperator", "dup add! check protocol.");
            return;
        }
        targets.add(target);
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.mode) {
            default: {
                super.finalize();
                break;
            }
            case 1 : {
                this.leaveAndClose();
                break;
            }
        }
    }

    public boolean open(String groupHost, InetAddress localAddress) {
        boolean opened = false;
        try {
            // The socket is created unbound so that setReuseAddress takes effect before the bind
            // to port 1900.
            this.socket = new MulticastSocket(null);
            ((DatagramSocket)this.socket).setReuseAddress(true);
            ((MulticastSocket)this.socket).bind(new InetSocketAddress(1900));
            this.group = new InetSocketAddress(InetAddress.getByName(groupHost), 1900);
            this.networkInterface = NetworkInterface.getByInetAddress(localAddress);
            ((MulticastSocket)this.socket).joinGroup((InetSocketAddress)this.group, (NetworkInterface)this.networkInterface);
            opened = true;
        }
        catch (Exception ignored) {
        }

        return opened;
    }

    public SsdpPacket receive() {
        try
        {
            // With a 1024-byte buffer, longer datagrams are cut to that length.
            SsdpPacket receivedPacket = new SsdpPacket(new byte[1024]);
            receivedPacket.text = getLocalAddress();
            MulticastSocket multicastSocket = (MulticastSocket)this.socket;
            if (multicastSocket == null) {
                ErrorLogger.report("Multicast socket has already been closed.");
                return null;
            }
            // Blocks until a datagram arrives; the timestamp is taken after the call returns.
            multicastSocket.receive((DatagramPacket)receivedPacket.packet);
            long now = System.currentTimeMillis();
            receivedPacket.timestamp = now;
            return receivedPacket;
        }
        catch (Throwable throwable)
        {
            // IO errors propagate unchecked, so callers see them without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    public String getLocalAddress()
    {
        // Picks the first interface address of the same family as the group. An IPv4 group, for
        // example, yields the first IPv4 address; with no group, no interface or no match, the
        // result is an empty string.
        InetSocketAddress inetSocketAddress = (InetSocketAddress)this.group;
        if (inetSocketAddress != null && (NetworkInterface)this.networkInterface != null) {
            InetAddress groupAddress = inetSocketAddress.getAddress();
            Enumeration<InetAddress> inetAddresses = ((NetworkInterface)this.networkInterface).getInetAddresses();
            while (inetAddresses.hasMoreElements()) {
                InetAddress address = inetAddresses.nextElement();
                if (groupAddress instanceof Inet6Address && address instanceof Inet6Address) {
                    return address.getHostAddress();
                }
                if (groupAddress instanceof Inet4Address && address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        }
        return "";
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is erased, so the original throwable is thrown unchanged and the method never
        // returns.
        throw (T) throwable;
    }

}
