/*
 * Mutable record for one media entry. The constructor sets the text fields to empty strings rather
 * than null. The three lists are final, so callers fill them and never replace them.
 */
package app.data;

import java.util.ArrayList;

public final class MediaItem
{
    public final ArrayList extras;
    public final ArrayList items;
    public long   endTime;
    public long   duration;
    public String name;
    public long   startTime;
    public String subtitle;
    public final ArrayList tags;
    public String url;

    /**
     * Only url, name and subtitle start as empty strings; the long fields keep their default of
     * zero.
     */
    public MediaItem()
    {
        items = new ArrayList();
        tags = new ArrayList();
        extras = new ArrayList();
        name = "";
        subtitle = "";
        url = "";
    }
}
