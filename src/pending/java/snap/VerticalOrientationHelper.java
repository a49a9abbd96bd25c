/*
 * Measures RecyclerView children along the y axis for SnapToCenterHelper. Positions come from the
 * layout manager held in target, and each child is extended by its margins, so its extent runs
 * from its top margin edge to its bottom margin edge.
 */
package snap;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalOrientationHelper extends OrientationHelper {
    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public final int getDecoratedStart(View view) {
        // The cast requires RecyclerView.LayoutParams and throws ClassCastException for any other
        // params type.
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: decorated top 40 and top margin 8 give a start of 32.
        return ((RecyclerView.LayoutManager) this.target).getDecoratedTop(view) - marginLayoutParams.topMargin;
    }

    @Override
    public final int getDecoratedEnd(View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) this.target).getDecoratedBottom(view) + marginLayoutParams.bottomMargin;
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: decorated height 200 with margins 8 and 8 gives 216.
        return ((RecyclerView.LayoutManager) this.target).getDecoratedMeasuredHeight(view) + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
    }

    @Override
    public final int getStartAfterPadding() {
        return ((RecyclerView.LayoutManager) this.target).getPaddingTop();
    }

    @Override
    public final int getEndAfterPadding() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        // Example: height 1920 with bottom padding 16 gives 1904, the last usable y.
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    @Override
    public final int getTotalSpace() {
        return ((RecyclerView.LayoutManager) this.target).getHeight();
    }
}
