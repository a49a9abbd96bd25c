/*
 * Mutable data record; fields start as zero or null, unchecked.
 */
package app.dlna;

public final class TransferRecord
{
    public int    code;
    public String id;
    public long   length;
    public String name;
    public long   offset;
    public String path;
    public long   size;
}
