/*
 * Accepts file names that start with the stored prefix. The mode value is stored, but both switch
 * branches run the same startsWith test, so the result depends only on the name and the prefix.
 */
package app.zip;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilter implements FilenameFilter {
    public final int mode;
    public final String prefix;

    public PrefixFilter(String prefix, int mode) {
        this.mode = mode;
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String name) {
        switch (mode) {
            case 0:
                boolean startsWith = name.startsWith(this.prefix);
                return startsWith;
            default:
                return name.startsWith(this.prefix);
        }
    }
}
