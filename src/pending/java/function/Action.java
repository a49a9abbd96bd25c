package function;

/**
 * A functional interface (callback) for performing an action.
 */
public interface Action extends kotlin.Function<Object> {
    /**
     * Invoke the given action.
     *
     * @return the result value
     */
    Object invoke();
}
