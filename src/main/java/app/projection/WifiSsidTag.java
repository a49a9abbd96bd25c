/*
 * Parses a Wi-Fi tag string into an SSID and a gateway, and for kind 3 compares and hashes like an
 * androidx Pair of ssid and gateway.
 */
package app.projection;

import androidx.core.util.Pair;

import util.TextUtil;

public final class WifiSsidTag {
    /**
     * Selects the equals, hashCode and toString behaviour; the string constructor always sets 0.
     */
    public final int kind;
    public String gateway;
    public String ssid;

    // Splits "ssid+gateway"; a lone value with at least three dot parts is taken as the gateway.
    public WifiSsidTag(String value) {
        this.kind = 0;
        if (value != null) {
            String[] parts = value.split("\\+");
            if (parts.length >= 2) {
                this.gateway = parts[parts.length - 1];
                this.ssid = value.substring(0, value.length() - (this.gateway.length() + 1));
            } else if (value.split("\\.").length >= 3) {
                this.gateway = value;
            } else {
                this.ssid = value;
            }
        }
    }

    public WifiSsidTag(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object obj) {
        switch (this.kind) {
            case 3:
                {
                    if (obj instanceof Pair) {
                        Pair pair = (Pair) obj;
                        // Null-tolerant match of Pair.first against ssid and Pair.second against
                        // gateway, so a kind-3 tag can equal a Pair.
                        return (pair.first == this.ssid || (pair.first != null && pair.first.equals(this.ssid)))
                                && (pair.second == this.gateway || (pair.second != null && pair.second.equals(this.gateway)));
                    }
                    return false;
                }
            default:
                return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        switch (this.kind) {
            case 3:
                // Null-safe XOR of the two hashes, keeping equal tags and pairs in the same hash
                // bucket.
                return (this.ssid == null ? 0 : this.ssid.hashCode()) ^ (this.gateway == null ? 0 : this.gateway.hashCode());
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return TextUtil.appendTwo(new StringBuilder("SSIDTag{wifissid='").append(this.ssid).append("', gateway='"), this.gateway, "'}");
            case 3:
                return "Pair{" + this.ssid + " " + this.gateway + "}";
            default:
                return super.toString();
        }
    }
}
