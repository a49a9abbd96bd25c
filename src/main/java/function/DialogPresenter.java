package function;

/**
 * A functional interface (callback) that computes a value based on one input value.
 */
public interface DialogPresenter extends kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Takes one input value and returns the computed result.
     */
    Object invoke(Object o);
}
