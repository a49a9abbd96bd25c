package converter;

import app.transport.DeviceInterceptor;

/**
 * The device filters PlayerTransport runs before connecting: one for the TV app, one for other
 * devices; null leaves the device as it is.
 */
public final class ConverterRegistry {
    /**
     * Either may be null; that kind of device then connects unchanged.
     */
    public DeviceInterceptor qqLiveConverter;
    public DeviceInterceptor defaultConverter;
}
