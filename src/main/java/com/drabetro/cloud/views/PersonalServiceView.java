/*
 * Lets the user reorder a four-column grid of services by long-press and drag. A touch-down seen
 * in onInterceptTouchEvent records its coordinates and installs a long-click listener that, for
 * cells past the first RECOMMEND_SIZE, snapshots the cell into a scaled floating window image and
 * hides the cell. onTouchEvent then moves that image with the finger and has moveItemsForDrag
 * slide the cells between origin and finger by one slot each; when the drop cell's slide ends, the
 * adapter swaps the two entries. Release or cancel removes the image and tells the adapter the
 * drag is over.
 */
package com.drabetro.cloud.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabetro.cloud.adapters.PersonalIndicatorAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppConfig;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.DataTools;

public class PersonalServiceView extends GridView {
    private Vibrator vibrator;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private View dragView = null;
    /**
     * Adapter position of the cell being dragged; moveItemsForDrag and the slide-end handler keep
     * it equal to originPosition.
     */
    public int dragPosition;
    /**
     * Difference between screen and view coordinates at the long press, rawX - x and rawY - y.
     */
    int dragOffsetX;
    int dragOffsetY;
    public int touchX;
    public int touchY;
    public int startX;
    public int startY;
    private ViewGroup dragSourceView = null;
    /**
     * Cells per row for the row arithmetic below; the wrap cases in moveItemsForDrag also write
     * this layout as literal 4 and 3.
     */
    private int columnCount = 4;
    /**
     * True from the start of any cell slide until the drop cell's slide ends; while true, finger
     * moves only move the floating image.
     */
    private boolean isAnimating = false;
    /**
     * Finger's distance from the dragged cell's top-left corner, subtracted from the raw finger
     * position to place the floating image's corner.
     */
    private int pointOffsetX;
    private int pointOffsetY;
    /**
     * The floating image is drawn at 1.2 times the snapshot's width and height.
     */
    private double dragScale = 1.2;
    private int spacingX = 15;
    private int spacingY = 15;
    private int dragHeight;
    private int dragWidth;
    private int itemCount;
    private int rowCount;
    private int remainder;
    private int tempPosition;
    private int originPosition;
    private int dropPosition;
    /**
     * toString of the slide started on the drop cell; onAnimationEnd compares against it so that
     * only that animation triggers the swap.
     */
    private String animationTag;
    boolean dragEnabled = true;

    public PersonalServiceView(Context context) {
        super(context);
        init(context);
    }

    public PersonalServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonalServiceView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Only spacingX is converted from dp to pixels here; spacingY is used as set.
        spacingX = DataTools.dip2px(context, spacingX);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = (int) ev.getX();
            touchY = (int) ev.getY();
            startX = (int) ev.getX();
            startY = (int) ev.getY();
            // A fresh long-click listener is installed on every touch-down so that it captures
            // this event's coordinates for the drag start.
            setOnItemClickListener(ev);// 为Item设置长按事件
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * <p/>
     * 用于拖拽的View的平移
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // dragView is set only by showDragView, so moves and releases are handled here only after
        // a long press has begun a drag.
        if (dragView != null && dragPosition != -1) {
            int action = ev.getAction();
            int x = (int) ev.getX();
            int y = (int) ev.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchX = (int) ev.getX();
                    startX = (int) ev.getX();
                    touchY = (int) ev.getY();
                    startY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // On release or cancel the floating image is removed first, then the adapter
                    // learns the drag ended, then parents may intercept touches again.
                    removeDragView();
                    finishDrag(x, y);
                    requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Raw screen coordinates place the floating window, while view coordinates
                    // pick the cell under the finger.
                    updateDragViewPosition(x, y, (int) ev.getRawX(),
                            (int) ev.getRawY());
                    // While a slide is running, reordering waits, so each slide finishes and swaps
                    // before the next one is computed.
                    if (!isAnimating) {
                        moveItemsForDrag(x, y);
                    }
                    int tempPosition = pointToPosition(x, y);
                    if (tempPosition != INVALID_POSITION) {
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 根据手指坐标平移用于拖拽的View
     */
    private void updateDragViewPosition(int x, int y, int rawx, int rawy) {
        if (dragView != null) {
            // The window starts fully opaque and drops to 0.6 alpha from the first move on.
            windowParams.alpha = 0.6f;
            windowParams.x = rawx - pointOffsetX;
            windowParams.y = rawy - pointOffsetY;
            windowManager.updateViewLayout(dragView, windowParams);
        }
    }

    /**
     * <p/>
     * 拖拽完成后更新GridView的视图
     */
    private void finishDrag(int x, int y) {
        int tempPostion = pointToPosition(x, y);
        // A release outside any cell keeps the last drop position but still ends the drag.
        if (tempPostion != INVALID_POSITION) {
            dropPosition = tempPostion;
        }
        PersonalIndicatorAdapter mDragAdapter = (PersonalIndicatorAdapter) getAdapter();
        // The flag is set before notifyDataSetChanged, so the redraw that follows sees the drag as
        // finished.
        mDragAdapter.setDragFinished(true);
        mDragAdapter.notifyDataSetChanged();
        // 是否显示删除按钮
        ((PersonalIndicatorAdapter) getAdapter()).setShowDelete(false);
        dragEnabled = true;
    }


    /**
     * <p/>
     * 设置GridView的Item的长按事件
     */
    public void setOnItemClickListener(final MotionEvent ev) {
        // 设置Item项的长按监听
        this.setOnItemLongClickListener(new OnItemLongClickListener() {
            // Item项的长按的监听事件
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int position, long id) {

                // A position equal to the adapter's count starts no drag; any other position first
                // marks the adapter as dragging.
                if (parent.getAdapter().getCount() == position) {
                    return false;
                } else {
                    ((PersonalIndicatorAdapter) getAdapter()).setDragFinished(false);
                }
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                originPosition = position;
                dragPosition = position;
                // The first RECOMMEND_SIZE cells are fixed; e.g. if it were 4, positions 0 to 3
                // would return false and could not be dragged.
                if (originPosition <= AppConfig.RECOMMEND_SIZE-1) {
                    return false;
                }
                // getChildAt needs a child index, so the first visible position is subtracted from
                // the adapter position.
                ViewGroup dragViewGroup = (ViewGroup) getChildAt(dragPosition
                        - getFirstVisiblePosition());
                LinearLayout dragTextView = (LinearLayout) dragViewGroup
                        .findViewById(R.id.linearLayout1);
                ImageView deleteindicators = (ImageView) dragViewGroup
                        .findViewById(R.id.deleteindicators);
                deleteindicators.setVisibility(View.INVISIBLE);
                dragTextView.setSelected(true);
                dragTextView.setEnabled(false);
                dragTextView.setBackgroundDrawable(ActivityUtils.createServiceDragShape(getContext()));
                dragHeight = dragViewGroup.getHeight();
                dragWidth = dragViewGroup.getWidth();
                itemCount = getCount();
                // Rows are rounded up; e.g. 10 items in 4 columns give row 2, remainder 2 and
                // rowCount 3.
                int row = itemCount / columnCount;
                remainder = itemCount % columnCount;
                if (remainder != 0) {
                    rowCount = row + 1;
                } else {
                    rowCount = row;
                }
                if (dragPosition != INVALID_POSITION) {
                    // startX and startY come from the touch-down, so these are the finger's
                    // distances from the cell's left and top edges in grid coordinates.
                    pointOffsetX = startX - dragViewGroup.getLeft();
                    pointOffsetY = startY - dragViewGroup.getTop();
                    dragOffsetX = (int) (ev.getRawX() - x);
                    dragOffsetY = (int) (ev.getRawY() - y);

                    dragSourceView = dragViewGroup;
                    // 获取可视化的ViewGroup
                    dragViewGroup.destroyDrawingCache();
                    // The cache is dropped and re-enabled so the snapshot shows the selected,
                    // disabled styling just applied.
                    dragViewGroup.setDrawingCacheEnabled(true);
                    // 获取可视化的Bitmap图像
                    Bitmap dragBitmap = Bitmap.createBitmap(dragViewGroup
                            .getDrawingCache());
                    // 给用户一点震动提示
                    vibrator.vibrate(50);
                    showDragView(dragBitmap, (int) ev.getRawX(),
                            ((int) ev.getRawY()));
                    // 隐藏该ViewGroup
                    dragViewGroup.setVisibility(View.INVISIBLE);
                    // 标识拖拽移动没进行
                    isAnimating = false;

                    // 使GridView不再直接响应父控件的Touch事件
                    requestDisallowInterceptTouchEvent(true);
                    return true;
                }

                return false;
            }
        });

    }

    /**
     * 显示可移动的效果视图
     */
    public void showDragView(Bitmap dragBitmap, int x, int y) {
        // Any earlier floating image is removed first, so at most one exists at a time.
        removeDragView();
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.x = x - pointOffsetX;
        windowParams.y = y - pointOffsetY;
        windowParams.width = (int) (dragScale * dragBitmap.getWidth());
        windowParams.height = (int) (dragScale * dragBitmap.getHeight());
        // Not focusable and not touchable, so touches keep going to the grid beneath;
        // layout-in-screen lets raw screen coordinates place the window.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.windowAnimations = 0;

        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(dragBitmap);
        // windowManager is obtained only here; updateDragViewPosition and removeDragView use it
        // only after checking dragView, which is set at the end of this method.
        windowManager = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        windowManager.addView(iv, windowParams);
        dragView = iv;
    }

    /**
     * 移除可移动的效果视图
     */
    private void removeDragView() {
        if (dragView != null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
    }


    /**
     * 为了控件的高度为wrap_content而设置
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its size in the low 30 bits, so MAX_VALUE >> 2 is the largest size
        // it holds; with AT_MOST the grid measures to its full content height instead of
        // scrolling.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * <p/>
     * 用于移动过程中的item的动画效果
     */
    public Animation createMoveAnimation(float toXValue, float toYValue) {
        // Both end values are fractions of the cell's own size, so 1.0 moves one cell width or
        // height; fill-after holds the cell at the end point after the 300 ms slide.
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                toXValue, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, toYValue);

        mTranslateAnimation.setFillAfter(true);
        mTranslateAnimation.setDuration(300);

        return mTranslateAnimation;
    }

    /**
     * Item的交互的动画的处理
     */
    public void moveItemsForDrag(int x, int y) {
        int dPosition = pointToPosition(x, y);
        // 如果最后按住的点不在可拖动的范围内或与当前点相同则不处理
        if (dPosition <= AppConfig.RECOMMEND_SIZE-1 || dPosition == INVALID_POSITION || dPosition == dragPosition) {
            return;
        }
        // Kept even when no slide follows; finishDrag replaces it again on a release over a cell.
        dropPosition = dPosition;

        // With dragPosition reset to the origin, movecount below comes to dropPosition -
        // originPosition; e.g. origin 5 and drop 9 give 4 cells to slide.
        if (dragPosition != originPosition) {
            dragPosition = originPosition;
        }
        int movecount;
        if (dragPosition != originPosition && dragPosition == dropPosition) {
            movecount = 0;
        } else {
            movecount = dropPosition - dragPosition;
        }

        if (movecount != 0) {
            int movecount_abs = Math.abs(movecount);
            if (dPosition != dragPosition) {
                // 得到当前的View组
                ViewGroup dragGroup = ((ViewGroup) getChildAt(dragPosition));
                // 把当前正在拖拽的View设置为不可见，为了有个漂移的效果
                dragGroup.setVisibility(View.INVISIBLE);

                // One slot step as a fraction of the cell's size, cell plus gap; e.g. width 200 px
                // and spacing 30 px give 1.15.
                float x_vlaue = (float) spacingX / (float) dragWidth + 1;
                float y_vlaue = (float) spacingY / (float) dragHeight + 1;

                for (int i = 0; i < movecount_abs; i++) {

                    float to_x = 0;
                    float to_y = 0;

                    // Moving forward, each cell after the origin slides back one slot, and a cell
                    // in column 0 jumps to the last column of the row above, 3 steps right and 1
                    // up; e.g. origin 5, drop 9: cells 6 and 7 slide left, 8 moves into 7's slot,
                    // 9 slides left.
                    if (movecount > 0) {
                        tempPosition = dragPosition + i + 1;// position递增
                        if (dragPosition / columnCount == tempPosition
                                / columnCount) {// 同行
                            to_x = -x_vlaue;
                            to_y = 0;
                        } else {// 换行
                            if (tempPosition % 4 == 0) {
                                to_x = 3 * x_vlaue;
                                to_y = -y_vlaue;
                            } else {
                                to_x = -x_vlaue;
                                to_y = 0;
                            }

                        }

                    } else {
                        // Moving backward mirrors this: cells slide forward one slot, and a cell
                        // in the last column moves to column 0 of the next row, 3 steps left and 1
                        // down.
                        tempPosition = dragPosition - i - 1;// position递减
                        if (dragPosition / columnCount == tempPosition
                                / columnCount) {
                            to_x = x_vlaue;
                            to_y = 0;
                        } else {
                            if ((tempPosition + 1) % 4 == 0) {
                                to_x = -3 * x_vlaue;
                                to_y = y_vlaue;
                            } else {
                                to_x = x_vlaue;
                                to_y = 0;
                            }

                        }

                    }
                    // 得到要移动的View组
                    ViewGroup moveViewGroup = (ViewGroup) getChildAt(tempPosition);
                    Animation moveAnimation = createMoveAnimation(to_x, to_y);
                    moveViewGroup.startAnimation(moveAnimation);
                    // The drop cell is reached at the final loop pass, so its slide is the last
                    // one started and the only one tagged.
                    if (tempPosition == dropPosition) {
                        animationTag = moveAnimation.toString();
                    }
                    moveAnimation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                            isAnimating = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            // The swap happens once per slide and makes the drop position the new
                            // origin, so the next move is measured from there.
                            if (animation.toString().equalsIgnoreCase(animationTag)) {
                                // 交换两个Item的值
                                PersonalIndicatorAdapter mDragAdapter = (PersonalIndicatorAdapter) getAdapter();
                                mDragAdapter.exchange(originPosition,
                                        dropPosition);
                                // 当前的位置改为移动后的位置
                                originPosition = dropPosition;
                                dragPosition = dropPosition;
                                isAnimating = false;
                            }
                        }
                    });
                }
            }
        }
    }
}
