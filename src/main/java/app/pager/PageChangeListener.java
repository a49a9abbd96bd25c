/*
 * Callback for pager scroll progress, scroll-state changes and page selection.
 */
package app.pager;

public interface PageChangeListener {

    void onPageScrolled(int position, float positionOffset);

    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);

}
