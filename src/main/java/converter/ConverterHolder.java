package converter;

/**
 * The process's one ConverterRegistry, whose filters are set and read here.
 */
public abstract class ConverterHolder {
    public static final ConverterRegistry registry = new ConverterRegistry();
}
