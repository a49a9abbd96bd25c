package span;

/**
 * What is known of one emoji span; bit 4 of flags marks it as excluded.
 */
public class SpanMetadata {
    public int flags;
}
