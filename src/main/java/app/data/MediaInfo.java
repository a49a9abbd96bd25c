/*
 * Plain mutable holder for descriptive text about one media entry.
 */
package app.data;

public final class MediaInfo
{
    public String album;
    public String artist;
    public String genre;
    public String title;
    public String year;
}
