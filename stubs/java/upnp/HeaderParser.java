/*
 * Stand-in for the HTTP header lookup of the bundled UPnP control point library (CyberLink for
 * Java): the value of one header line in a raw SSDP/HTTP message.
 */
package upnp;

import java.nio.charset.StandardCharsets;

public final class HeaderParser {
    private HeaderParser() {
    }

    /** The value of the first header named name (case-insensitive), trimmed; null if absent. */
    public static String getHeader(String name, byte[] data) {
        String[] lines = new String(data, StandardCharsets.UTF_8).split("\r?\n");
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0 && lines[i].substring(0, colon).trim().equalsIgnoreCase(name)) {
                return lines[i].substring(colon + 1).trim();
            }
        }
        return null;
    }
}
