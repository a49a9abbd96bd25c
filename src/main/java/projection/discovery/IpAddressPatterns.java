package projection.discovery;

import java.util.regex.Pattern;

public abstract class IpAddressPatterns {
    /**
     * Captures the last octet in group 1. Each part accepts any number of digits and the pattern
     * has no anchors, so matching text need not be a valid address.
     */
    public static final Pattern ipPattern = Pattern.compile("\\d+\\.\\d+\\.\\d+\\.(\\d+)");
}
