/*
 * Refresh listener that can also end a load-more operation, reporting the outcome as a boolean.
 */
package refresh;

public interface RefreshFooter extends RefreshListener{
    boolean finishLoadMore(boolean success);
}
