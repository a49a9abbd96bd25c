/*
 * Contract for a tab's content view: it reports content bounds and handles show, hide, reset and
 * release.
 */
package app.pager;

public interface ContentLayout {
    int getContentLeft();

    int getContentRight();

    int getContentTop();

    int getContentBottom();

    void show();

    void hide();

    void reset();

    void release();
}
