package com.drabetro.swipelistview.pulltorefresh.interfaces;

/** Told when the list is pulled down (refresh) or scrolled to its end (more). */
public interface XListViewListener {
    /**
     * The list stays refreshing until stopRefresh is called.
     */
    void onRefresh();

    /**
     * No further call comes until stopLoadMore is called.
     */
    void onLoadMore();
}
