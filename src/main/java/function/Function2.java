package function;

/**
 * A functional interface (callback) that computes a value based on multiple input values.
 *
 * @param <T1> the first value type
 * @param <T2> the second value type
 * @param <R> the result type
 */
public interface Function2<T1, T2, R> extends kotlin.Function<R> {
    /**
     * Calculate a value based on the input values.
     * @param t1 the first value
     * @param t2 the second value
     * @return the result value
     */
    R invoke(T1 t1, T2 t2);
}
