package function;

/**
 * A functional interface (callback) for performing an action.
 */
public interface Action extends kotlin.a_2 {
    /**
     * Invoke the given action.
     *
     * @return the result value
     */
    Object invoke();
}
