/*
 * Holds a non-null Class for a_2. Equality is limited to other g_2 instances and is decided by
 * f_2.a on the two wrapped classes.
 */
package kotlin.jvm.internal;

public final class g_2 implements a_2 {
    public final Class b;

    public g_2(Class jClass) {
        super();
        // getClass() throws NullPointerException when jClass is null, so a null class is rejected
        // here.
        jClass.getClass();
        this.b = jClass;
    }

    @Override
    public final Class a() {
        return this.b;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof g_2 && f_2.a(this.b, ((g_2)other).b);
    }

    @Override
    public final int hashCode() {
        return this.b.hashCode();
    }

    @Override
    public final String toString() {
        return this.b + " (Kotlin reflection is not available)";
    }
}
