/*
 * Builds the transform that maps a descendant view's local coordinates into a CoordinatorLayout's
 * coordinates. It walks up the parent chain recursively and pre-multiplies each level's position,
 * scroll and own matrix into a caller-supplied Matrix. The two ThreadLocal holders have no initial
 * value, so get returns null until a caller sets one.
 */
package app.coordinator;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class MatrixUtils {
    public static final ThreadLocal matrixCache;
    public static final ThreadLocal pointCache;

    static {
        matrixCache = new ThreadLocal();
        pointCache = new ThreadLocal();
    }

    public static void computeDescendantMatrix(CoordinatorLayout layout, View view,
                                               Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View && parent != layout) {
            View parentView = (View) parent;
            // Ancestors are folded in first. For example, a view at (10, 20) inside a parent at
            // (5, 0) scrolled by (0, 30) yields T(5,0)·T(0,-30)·T(10,20), so the view's origin
            // lands at (15, -10) in the layout. The matrix is only pre-multiplied, never reset, so
            // whatever it holds on entry stays as the outermost transform.
            computeDescendantMatrix(layout, parentView, matrix);
            matrix.preTranslate((float) (-parentView.getScrollX()),
                    (float) (-parentView.getScrollY()));
        }

        matrix.preTranslate((float) view.getLeft(), (float) view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
