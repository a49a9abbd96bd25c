package app.loader;

public interface LibraryLoader {
    /**
     * Loads the library named by the argument; implementations choose how.
     */
    void loadLibrary(String str);
}
