/*
 * Measures RecyclerView children along the x axis for SnapToCenterHelper. Positions come from the
 * layout manager held in target, and each child is widened by its margins, so its extent runs from
 * its left margin edge to its right margin edge.
 */
package snap;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalOrientationHelper extends OrientationHelper {
    public HorizontalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public final int getDecoratedStart(View view) {
        // The cast requires RecyclerView.LayoutParams and throws ClassCastException for any other
        // params type.
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: decorated left 40 and left margin 8 give a start of 32.
        return ((RecyclerView.LayoutManager) this.target).getDecoratedLeft(view) - marginLayoutParams.leftMargin;
    }

    @Override
    public final int getDecoratedEnd(View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) this.target).getDecoratedRight(view) + marginLayoutParams.rightMargin;
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: decorated width 200 with margins 8 and 8 gives 216.
        return ((RecyclerView.LayoutManager) this.target).getDecoratedMeasuredWidth(view) + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
    }

    @Override
    public final int getStartAfterPadding() {
        return ((RecyclerView.LayoutManager) this.target).getPaddingLeft();
    }

    @Override
    public final int getEndAfterPadding() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        // Example: width 1080 with right padding 16 gives 1064, the last usable x.
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public final int getTotalSpace() {
        return ((RecyclerView.LayoutManager) this.target).getWidth();
    }
}
