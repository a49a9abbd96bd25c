/*
 * Snaps a RecyclerView to a chosen child after a scroll or fling. findSnapView picks the child
 * whose middle lies closest to a reference point, and calculateDistanceToFinalSnap gives the x and
 * y scroll still needed to put that child's middle on the point. findTargetSnapPosition picks the
 * adapter position one step past the nearest child in the fling direction. The point is the middle
 * of the total space, or the padded start plus half a child's size when the layout clips to
 * padding.
 */
package snap;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public final class SnapToCenterHelper extends SnapHelper {
    public HorizontalOrientationHelper horizontalHelper;
    public VerticalOrientationHelper verticalHelper;

    /**
     * Positive means the view's middle lies past the reference point. Without clip-to-padding,
     * start 100 and size 200 put the middle at 200, and total space 1080 puts the point at 540,
     * giving -340. With clip-to-padding and start padding 20, the point is 20 + 100 = 120, giving
     * 80, which is the view's start minus the padding.
     */
    public static int getDistanceToCenter(RecyclerView.LayoutManager layoutManager, View view, OrientationHelper orientationHelper) {
        int decoratedStart = orientationHelper.getDecoratedStart(view);
        int decoratedMeasurement = (orientationHelper.getDecoratedMeasurement(view) / 2) + decoratedStart;
        int totalSpace = layoutManager.getClipToPadding() ? orientationHelper.getStartAfterPadding() + (orientationHelper.getDecoratedMeasurement(view) / 2) : orientationHelper.getTotalSpace() / 2;
        return decoratedMeasurement - totalSpace;
    }

    public static View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper orientationHelper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        // Only the first child's size sets the clipped reference point, and every child is then
        // measured against it.
        int startAfterPadding = layoutManager.getClipToPadding() ? orientationHelper.getStartAfterPadding() + (orientationHelper.getDecoratedMeasurement(layoutManager.getChildAt(0)) / 2) : orientationHelper.getTotalSpace() / 2;
        View lastChild = layoutManager.getChildAt(childCount - 1);
        // When the adapter's last item is laid out and its end sits at the padded end, the list
        // cannot scroll further, so that item is returned instead of the nearest one.
        if (layoutManager.getPosition(lastChild) == layoutManager.getItemCount() - 1 && orientationHelper.getDecoratedEnd(lastChild) == orientationHelper.getEndAfterPadding()) {
            return lastChild;
        }
        int minDistance = Integer.MAX_VALUE;
        View view = null;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int abs = Math.abs(((orientationHelper.getDecoratedMeasurement(child) / 2) + orientationHelper.getDecoratedStart(child)) - startAfterPadding);
            // The strict comparison keeps the earlier child when two are equally close.
            if (abs < minDistance) {
                view = child;
                minDistance = abs;
            }
        }
        return view;
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        int[] distances = new int[2];
        // An axis the layout cannot scroll gets 0, so both entries are always set.
        if (layoutManager.canScrollHorizontally()) {
            distances[0] = getDistanceToCenter(layoutManager, view, getHorizontalHelper(layoutManager));
        } else {
            distances[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            distances[1] = getDistanceToCenter(layoutManager, view, getVerticalHelper(layoutManager));
        } else {
            distances[1] = 0;
        }
        return distances;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Vertical scrolling wins when the layout scrolls both ways.
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        }
        if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        OrientationHelper helper;
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return -1;
        }
        if (layoutManager.canScrollVertically()) {
            helper = getVerticalHelper(layoutManager);
        } else {
            helper = layoutManager.canScrollHorizontally() ? getHorizontalHelper(layoutManager) : null;
        }
        if (helper == null) {
            return -1;
        }
        int childCount = layoutManager.getChildCount();
        int distanceAfter = Integer.MAX_VALUE;
        View closestAfter = null;
        int distanceBefore = Integer.MIN_VALUE;
        View closestBefore = null;
        for (int i = 0; i < childCount; i++) {
            View childAt = layoutManager.getChildAt(i);
            if (childAt != null) {
                int distanceToCenter = getDistanceToCenter(layoutManager, childAt, helper);
                // A child exactly on the point, at distance 0, counts as both the nearest before
                // and the nearest after.
                if (distanceToCenter <= 0 && distanceToCenter > distanceBefore) {
                    closestBefore = childAt;
                    distanceBefore = distanceToCenter;
                }
                if (distanceToCenter >= 0 && distanceToCenter < distanceAfter) {
                    closestAfter = childAt;
                    distanceAfter = distanceToCenter;
                }
            }
        }
        // The x velocity is read whenever the layout scrolls horizontally, otherwise the y
        // velocity; a velocity of 0 counts as backward.
        boolean forward = (layoutManager.canScrollHorizontally() ? velocityX : velocityY) > 0;
        if (forward && closestAfter != null) {
            return layoutManager.getPosition(closestAfter);
        }
        if (!forward && closestBefore != null) {
            return layoutManager.getPosition(closestBefore);
        }
        // No child lies on the fling side here, so the nearest child on the other side becomes the
        // base for the one-item step.
        if (forward) {
            closestAfter = closestBefore;
        }
        if (closestAfter == null) {
            return -1;
        }
        int position = layoutManager.getPosition(closestAfter);
        int currentItemCount = layoutManager.getItemCount();
        // A negative scroll vector towards the last item means the layout runs in reverse.
        boolean reverseLayout = false;
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            PointF computeScrollVectorForPosition = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(currentItemCount - 1);
            reverseLayout = computeScrollVectorForPosition != null && (computeScrollVectorForPosition.x < 0.0f || computeScrollVectorForPosition.y < 0.0f);
        }
        // Forward in a normal layout steps +1 and backward steps -1, and a reversed layout flips
        // both. Example: a forward fling with nothing at or after the point and the nearest
        // earlier child at position 7 targets 8, or -1 if 8 reaches the item count.
        int offset = reverseLayout == forward ? -1 : 1;
        int targetPosition = position + offset;
        if (targetPosition < 0 || targetPosition >= itemCount) {
            return -1;
        }
        return targetPosition;
    }

    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        HorizontalOrientationHelper horizontalOrientationHelper = this.horizontalHelper;
        // The cached helper is rebuilt when a different layout manager is passed, so measurements
        // always read the manager given.
        if (horizontalOrientationHelper == null || horizontalOrientationHelper.target != layoutManager) {
            this.horizontalHelper = new HorizontalOrientationHelper(layoutManager);
        }
        return this.horizontalHelper;
    }

    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        VerticalOrientationHelper verticalOrientationHelper = this.verticalHelper;
        if (verticalOrientationHelper == null || verticalOrientationHelper.target != layoutManager) {
            this.verticalHelper = new VerticalOrientationHelper(layoutManager);
        }
        return this.verticalHelper;
    }
}
