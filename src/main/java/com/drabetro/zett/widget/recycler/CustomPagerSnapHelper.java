/*
 * Snaps a RecyclerView one item per fling, in the same way as PagerSnapHelper but with its own
 * reference point. findSnapView picks the child nearest that point when scrolling settles.
 * findTargetSnapPosition picks the next or previous item after a fling.
 * calculateDistanceToFinalSnap returns the pixel offset that aligns a view. All of them measure
 * through distanceToCenter or findCenterView, using OrientationHelpers cached per layout manager.
 */
package com.drabetro.zett.widget.recycler;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CustomPagerSnapHelper extends PagerSnapHelper {

    private OrientationHelper mVerticalHelper;
    private OrientationHelper mHorizontalHelper;

    //这个方法用来计算当前RecyclerView的滑动距离和终点的滑动距离的差值方法
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // out[0] is the horizontal offset and out[1] the vertical offset. An axis the layout
        // manager cannot scroll gets 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            //得到View距离RecyclerView中点的距离
            out[0] = distanceToCenter(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            //得到View距离RecyclerView中点的距离
            out[1] = distanceToCenter(layoutManager, targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }


    //获取要停留位置的下标
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Returns NO_POSITION for an empty adapter, or for a layout manager that scrolls on
        // neither axis.
        final int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        final OrientationHelper orientationHelper = getOrientationHelper(layoutManager);
        if (orientationHelper == null) {
            return RecyclerView.NO_POSITION;
        }

        //RecyclerView中心的上一个view，RecyclerView中心的下一个view
        View closestPreMidView = null;
        View closestNextMidView = null;

        //上一个view距离终点的距离 和 下一个view距离终点的距离
        int closestPreDistance = Integer.MIN_VALUE;
        int closestNextDistance = Integer.MAX_VALUE;
        int childCount = layoutManager.getChildCount();
        //找出中心两侧距离最近的view
        for (int j = 0; j < childCount; ++j) {
            final View child = layoutManager.getChildAt(j);
            if (child == null) {
                continue;
            }
            //当前View距离RecyclerView中心的距离
            final int childDistance = distanceToCenter(layoutManager, child, orientationHelper);
            //RecyclerView中心的上一个view，RecyclerView中心的下一个view
            if (childDistance <= 0) {
                if (childDistance > closestPreDistance) {
                    closestPreDistance = childDistance;
                    closestPreMidView = child;
                }
            }
            if (childDistance >= 0){
                if (childDistance < closestNextDistance) {
                    closestNextDistance = childDistance;
                    closestNextMidView = child;
                }
            }

        }
        // A forward fling targets the nearest child after the point and a backward fling the
        // nearest before it. When that side is empty, the code steps one position from the child
        // on the other side.
        final boolean forwardDirection = isForwardFling(layoutManager, velocityX, velocityY);
        if (forwardDirection && closestNextMidView != null) {
            return layoutManager.getPosition(closestNextMidView);
        } else if (!forwardDirection && closestPreMidView != null) {
            return layoutManager.getPosition(closestPreMidView);
        }

        View visibleView = forwardDirection ? closestPreMidView : closestNextMidView;
        if (visibleView == null) {
            return RecyclerView.NO_POSITION;
        } else {
            final int visibleIndex = layoutManager.getPosition(visibleView);
            //根据滑动方向和是否反向布局取相邻的位置
            int snapToPosition = (isReverseLayout(layoutManager) == forwardDirection) ? visibleIndex - 1 : visibleIndex + 1;
            //如果计算出来的下标值是在合理范围内，那么就返回
            if (snapToPosition >= 0 && snapToPosition < itemCount) {
                return snapToPosition;
            } else {
                return RecyclerView.NO_POSITION;
            }
        }
    }


    /**
     * A velocity of exactly 0 counts as backward. Horizontal velocity is used whenever horizontal
     * scrolling is possible.
     */
    private boolean isForwardFling(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager.canScrollHorizontally()) {
            return velocityX > 0;
        } else {
            return velocityY > 0;
        }
    }

    /**
     * Reads the scroll vector toward the last item: a negative x or y means items run backward,
     * i.e. the layout is reversed. Layout managers that don't provide vectors are treated as not
     * reversed.
     */
    private boolean isReverseLayout(RecyclerView.LayoutManager layoutManager) {
        final int itemCount = layoutManager.getItemCount();
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            //计算出最后一个view的滚动矢量
            PointF vectorForEnd = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager)
                    .computeScrollVectorForPosition(itemCount - 1);
            //矢量为负方向时视为反向布局
            if (vectorForEnd != null) {
                return vectorForEnd.x < 0 || vectorForEnd.y < 0;
            }
        }
        return false;
    }

    /**
     * With clipToPadding, the child's half size appears on both sides and cancels, so the result
     * is the child's start minus the padded start. For example, start 130 with padding 10 gives
     * 120. Without clipToPadding, the result is measured from the true middle, getEnd()/2.
     */
    private int distanceToCenter(RecyclerView.LayoutManager layoutManager, View targetView,
                                 OrientationHelper helper) {

        final int childCenter = helper.getDecoratedStart(targetView)
                + (helper.getDecoratedMeasurement(targetView) / 2);
        final int containerCenter;
        if (layoutManager.getClipToPadding()) {
            containerCenter = helper.getStartAfterPadding() + helper.getDecoratedMeasurement(targetView) / 2;
        } else {
            containerCenter = helper.getEnd() / 2;
        }
        return childCenter - containerCenter;
    }

    //捕抓view
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        //如果是垂直方向就找垂直的
        View view = null;
        // Vertical scrolling takes priority, so a manager that scrolls both ways is snapped
        // vertically.
        if (layoutManager.canScrollVertically()){
            view = findCenterView(layoutManager, getVerticalHelper(layoutManager));
        }else {
            if (layoutManager.canScrollHorizontally()){
                view = findCenterView(layoutManager, getHorizontalHelper(layoutManager));
            }
        }
        return view;

    }

    /**
     * The reference point uses the first child's size when clipToPadding is on, and half of getEnd
     * otherwise. It then returns the child whose centre is closest to that point, with ties
     * keeping the earlier child.
     */
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        final int center;
        if (layoutManager.getClipToPadding()) {
            center = helper.getStartAfterPadding() + helper.getDecoratedMeasurement(layoutManager.getChildAt(0)) / 2;
        } else {
            center = helper.getEnd() / 2;
        }
        int absClosest = Integer.MAX_VALUE;

        //最后一个view已贴齐末尾时，直接返回最后一个view
        View finalView = layoutManager.getChildAt(childCount - 1);
        int finalViewPosition = layoutManager.getPosition(finalView);
        if (finalViewPosition == layoutManager.getItemCount() - 1) {
            if (helper.getDecoratedEnd(finalView) == helper.getEndAfterPadding()) {
                return finalView;
            }
        }

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2);
            int absDistance = Math.abs(childCenter - center);

            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    private OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollVertically()) {
            return getVerticalHelper(layoutManager);
        } else if (layoutManager.canScrollHorizontally()) {
            return getHorizontalHelper(layoutManager);
        } else {
            return null;
        }
    }

    /**
     * Reuses the cached helper unless the layout manager has changed, in which case a new one is
     * created.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null || mVerticalHelper.getLayoutManager() != layoutManager) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
