package function;

/**
 * A functional interface (callback) that computes a value based on multiple input values.
 *
 * @param <T1> the first value type
 * @param <T2> the second value type
 * @param <T3> the third value type
 * @param <R> the result type
 */
public interface Function3<T1, T2, T3, R> extends kotlin.Function<R> {
    /**
     * Calculate a value based on the input values.
     * @param _1 the first value
     * @param _2 the second value
     * @param _3 the third value
     * @return the result value
     */
    R invoke(T1 _1, T2 _2, T3 _3);
}
