package provider;

/**
 * One row read from the device id provider: the value, the provider's result code and when the
 * value expires (wall-clock ms).
 */
public final class QueryResult {
    public Object value;
    public int code;
    /**
     * Wall-clock milliseconds, so compare it with System.currentTimeMillis().
     */
    public long expired;
}
