package span;

/**
 * Visits the emoji spans found in a text: match is called for each one, and a false return stops
 * the walk; getResult hands back what the walk produced.
 */
public interface SpanMatcher {
    boolean match(CharSequence chars, int start, int end, SpanMetadata info);

    /**
     * This is read once the walk is over, whether it reached the last span or was stopped by a
     * false return.
     */
    Object getResult();
}
