package androidx.core.view;

/**
 * The interface the R8-merged app.push.VolumeUtils implements, under the name the original build
 * gave it: two argument-less callbacks, which VolumeUtils answers by doing nothing. No public
 * androidx interface has these two methods, and nothing in the tree calls them.
 */
public interface h1_2 {
    /**
     * Adding a method here forces every implementer, VolumeUtils too, to answer it.
     */
    void a();

    void b();
}
