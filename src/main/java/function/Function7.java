package function;

/**
 * A functional interface (callback) that computes a value based on multiple input values.
 *
 * @param <T1>
 *            the first value type
 * @param <T2>
 *            the second value type
 * @param <T3>
 *            the third value type
 * @param <T4>
 *            the fourth value type
 * @param <T5>
 *            the fifth value type
 * @param <T6>
 *            the sixth value type
 * @param <T7>
 *            the seventh value type
 * @param <R>
 *            the result type
 */
public interface Function7<T1, T2, T3, T4, T5, T6, T7, R> extends kotlin.Function<R> {
    /**
     * Calculate a value based on the input values.
     * @param _1 the first value
     * @param _2 the second value
     * @param _3 the third value
     * @param _4 the fourth value
     * @param _5 the fifth value
     * @param _6 the sixth value
     * @param _7 the seventh value
     * @return the result value
     */
    R invoke(T1 _1, T2 _2, T3 _3, T4 _4, T5 _5, T6 _6, T7 _7);
}
