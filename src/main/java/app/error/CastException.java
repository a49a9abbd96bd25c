/*
 * Exception-named class that passes its reason string straight to the SsdpClient constructor.
 */
package app.error;

import ssdp.SsdpClient;

public final class CastException extends SsdpClient {
    public CastException(String reason) {
        super(reason);
    }
}
