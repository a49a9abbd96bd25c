package reflect;

/**
 * The type MethodInvoker records for a null argument; a method parameter of any type accepts it.
 */
final class NullArgument {
    /**
     * The constructor is private, so the class is used only as a type and never instantiated.
     */
    private NullArgument() {
    }
}
