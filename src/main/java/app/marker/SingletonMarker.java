/*
 * Makes all SingletonMarker instances interchangeable. equals is true for any object whose runtime
 * class is exactly SingletonMarker, and hashCode and toString depend only on the class, so every
 * instance gives the same results.
 */
package app.marker;

public final class SingletonMarker {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o != null) {
                Class cls = o.getClass();
                if (SingletonMarker.class == cls) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        return SingletonMarker.class.hashCode();
    }

    @Override
    public final String toString() {
        return SingletonMarker.class.getSimpleName();
    }
}
