/*
 * Wraps an SSDP message that is either backed by a received datagram (kind 1) or an empty
 * placeholder (kind 0). getBytes copies the filled part of the datagram once and caches it, and
 * isRootDevice and toString both read through that cache. The datagram must therefore hold its
 * final content before the first of these calls, because later changes to it are not seen.
 */
package app.network;

import java.net.DatagramPacket;
import java.util.Collections;

import upnp.HeaderParser;

public final class SsdpPacket {
    public long timestamp;

    // 1 when backed by a received datagram, 0 otherwise
    public final int kind;
    public Object packet;
    public String text;
    public byte[] bytes;

    public SsdpPacket(byte[] data) {
        this.kind = 1;

        this.packet = null;
        this.text = "";
        this.bytes = null;

        // The datagram length is fixed at 1024, so the array must hold at least 1024 bytes or
        // DatagramPacket throws IllegalArgumentException.
        this.packet = new DatagramPacket(data, 1024);
    }

    public byte[] getBytes() {
        byte[] bytes = this.bytes;

        if (bytes != null) {
            return bytes;
        } else {
            DatagramPacket datagramPacket = (DatagramPacket) this.packet;
            int length = datagramPacket.getLength();

            // A zero-length datagram yields an empty array, which is cached like any other.
            bytes = new byte[length];

            if (length > 0) {
                System.arraycopy(datagramPacket.getData(), 0, bytes, 0, length);
            }

            this.bytes = bytes;
            return bytes;
        }
    }

    public boolean isRootDevice() {
        String headerValue = HeaderParser.getHeader("NT", getBytes());

        // Any one match makes the packet a root device: NT starting with the marker, ST equal to
        // it either bare or in double quotes, or USN ending with it. For example, an ST of
        // "upnp:rootdevice:1" fails the ST test and then depends on USN.
        if ((headerValue == null ? true : !headerValue.startsWith("upnp:rootdevice"))) {
            String st = HeaderParser.getHeader("ST", getBytes());
            if (st == null ? true : st.equals("upnp:rootdevice") ? false : !st.equals("\"upnp:rootdevice\"")) {
                String usn = HeaderParser.getHeader("USN", getBytes());
                return usn == null ? false : usn.endsWith("upnp:rootdevice");
            }
        }

        return true;
    }

    @Override
    public String toString() {
        // Only kind 1 decodes its bytes, using the platform charset; kind 0 never reaches getBytes
        // here.
        switch (this.kind) {
            case 1:
                return new String(getBytes());
            default:
                return super.toString();
        }
    }

    public SsdpPacket() {
        this.kind = 0;

        this.packet = Collections.EMPTY_MAP;
    }
}
