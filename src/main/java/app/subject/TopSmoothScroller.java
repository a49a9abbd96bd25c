/*
 * Smooth scroller for the subject details list that stops with the target item aligned to the top
 * edge. Its direction vector comes from the list's current layout manager, which must be a
 * LinearLayoutManager.
 */
package app.subject;

import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.subject.ui.SubjectDetailsActivity;

public final class TopSmoothScroller extends LinearSmoothScroller {

	public final SubjectDetailsActivity activity;

	public TopSmoothScroller(SubjectDetailsActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public final PointF computeScrollVectorForPosition(int position) {
		// The manager is read from the activity's binding on every call; a null manager throws at
		// the dereference, and any other type throws ClassCastException.
		RecyclerView.LayoutManager recyclerviewlayoutmanager = SubjectDetailsActivity.getBinding(activity).recyclerView.getLayoutManager();
		recyclerviewlayoutmanager.getClass();
		return ((LinearLayoutManager) recyclerviewlayoutmanager).computeScrollVectorForPosition(position);
	}

	@Override
	public final int getVerticalSnapPreference() {
		// The target item lands aligned at the top edge.
		return SNAP_TO_START;
	}

}
