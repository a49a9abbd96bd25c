/*
 * Exception-named class that passes its reason string straight to the SsdpClient constructor.
 */
package app.error;

import ssdp.SsdpClient;

public final class CastStateException extends SsdpClient {
    public CastStateException(String reason) {
        super(reason);
    }
}
