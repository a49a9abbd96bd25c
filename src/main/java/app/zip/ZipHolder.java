/*
 * Mutable holder pairing a zip archive with one of its entries.
 */
package app.zip;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipHolder {
    public ZipFile zipFile;
    public ZipEntry zipEntry;
}
