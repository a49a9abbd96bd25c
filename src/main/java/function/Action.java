package function;

/**
 * A functional interface (callback) for performing an action.
 */
public interface Action extends kotlin.jvm.functions.Function0<Object> {
    /**
     * Invoke the given action.
     *
     * @return the result value
     */
    Object invoke();
}
