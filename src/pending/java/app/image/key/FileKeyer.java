/*
 * Makes a cache key from a file's path, optionally adding its last-modified time so a changed file
 * gets a new key.
 */
package app.image.key;

import coil.request.m_2;

import java.io.File;

public final class FileKeyer implements Keyer {

    public final boolean includeLastModified;

    public FileKeyer(boolean includeLastModified) {
        this.includeLastModified = includeLastModified;
    }


    @Override
    public final String key(Object data, m_2 state) {
        File file = (File) data;
        // With the flag set the key reads like "/a/b.png:1700", else just "/a/b.png".
        if (includeLastModified) {
            return file.getPath() + ':' + file.lastModified();
        }
        return file.getPath();
    }
}
