package app.loader;

public interface LibraryLoader {
    /**
     * Loads the named library; implementations choose how.
     */
    void loadLibrary(String libraryName);
}
