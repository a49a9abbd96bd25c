/*
 * Mutable record of one pager page: item, position, scroll flag, offset and width factor.
 */
package app.pager;

public final class PageItemInfo {
    public Object item;
    public int position;
    public boolean scrolling;
    public float offset;
    public float widthFactor;

}
