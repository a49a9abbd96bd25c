/*
 * Holds one boolean that is fixed when the object is built.
 */
package util;

public final class Flag {
    public final boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }
}
