/*
 * Keeps per-index flags for a horizontal scroll container and scrolls its scroll view so that a
 * chosen item shows. markItemVisible releases the child at an index and sets its flag to true.
 * scrollToItem resets that child, scrolls the item into view when the container allows it, and
 * then sets the flag to false. The container is assigned from outside; while it is null, both
 * methods only update the flags.
 */
package ui.scroll;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import layout.ScrollLayout;
import model.ScrollItem;
import app.pager.ContentLayout;

/**
 * 跟踪横向滚动布局中各条目的状态，并在需要时把对应条目滚动到可见位置
 */
public final class HorizontalItemTracker {
  public ScrollLayout container;
  public SparseArray itemViews;
  /**
   * Both methods write to this map without a null check, so it must be set before either method is
   * called.
   */
  public SparseBooleanArray visibleItems;

  public int minIndex;
  public int maxIndex;
  public int currentIndex;
  public boolean animating;

  public final void markItemVisible(int index) {
    if (container != null)
    {
      ViewGroup content = container.content;
      if (content != null) {
        // getChildAt returns null for an out-of-range index, which fails the instanceof check, so
        // in that case only the flag is set.
        View v = content.getChildAt(index) ;
        if (v instanceof ContentLayout) {
          ContentLayout cl = (ContentLayout) v;
          cl.release();
        }
      }
    }
    visibleItems.put(index, true);
  }

  public final void scrollToItem(int i) {

    if(container != null)
    {
      ArrayList items = container.items;
      ViewGroup content = container.content;
      if (content != null) {
        View v = content.getChildAt(i);
        if (v instanceof ContentLayout) {
          ContentLayout cl = (ContentLayout) v;
          cl.reset();
        }
        // No scroll happens when the container is disabled or paused, has no scroll view, or has
        // no items; the child is still reset and the flag is still cleared.
        if (!container.disabled && !container.paused && container.scrollView != null && items.size() > 0)
        {
          // 如果设置焦点的索引超出Item总数则设为最后一个
          ScrollItem item = (ScrollItem)items.get(Math.min(items.size() - 1, i));

          if (container.centered) {
            // 如果滚动布局是居中则滚动到子项中心
            int destScroll = 0;
            // Example: start 300, width 200, view width 1000 and centerFactor 0.5 give 300 + 100 -
            // 500 = 0; the float result is truncated to int.
            destScroll =
                (int) (item.start + item.width() / 2 - ((float)container.scrollView.getWidth()) * container.centerFactor);
            if (container.smooth) {

              container.scrollView.smoothScrollTo(destScroll, 0);
            } else {
              container.scrollView.scrollTo(destScroll, 0);
            }

          } else {
            // Otherwise the view scrolls only as far as needed, aligning the left edge if the item
            // starts left of the scroll position or the right end if it runs past the visible
            // edge; an item fully in view causes no scroll.
            if (container.scrollView.getScrollX() > item.start) {
              if (container.smooth) {

                container.scrollView.smoothScrollTo(item.start, 0);
              } else {
                container.scrollView.scrollTo(item.start, 0);
              }

            } else if (container.scrollView.getScrollX() + container.getWidth() < item.end) {
              if (container.smooth) {

                // Example: scrollX 0, container width 800 and item end 1000 scroll to 200, which
                // puts the item's end at the right edge; the container width is used here, not the
                // scroll view's width.
                container.scrollView.smoothScrollTo(item.end - container.getWidth(), 0);
              } else {

                container.scrollView.scrollTo(item.end - container.getWidth(), 0);
              }
            }

          }
        }
      }
    }

    // The flag is cleared even when no scroll happened or the container is null.
    visibleItems.put(i, false);
  }
}
