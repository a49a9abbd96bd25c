/*
 * Handles a tap on one tab title. It marks the activity as loaded, collapses the app bar to a
 * fixed visible height and switches the header icons to their collapsed look. Unless the activity
 * is refreshing, it then smooth-scrolls the list so this tab's module sits at the top and moves
 * the tab indicator to the same position. The QAPM calls bracket the click and the page selection
 * in enter/exit pairs.
 */
package app.subject;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.subject.ui.SubjectDetailsActivity;
import com.drabetro.zett.utils.DisplayUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public final class TabClickListener implements android.view.View.OnClickListener {
	public final SubjectDetailsActivity activity;
	public final TopSmoothScroller adapter;
	public final int position;

	public TabClickListener(SubjectDetailsActivity activity, TopSmoothScroller adapter, int position) {
		this.activity = activity;
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		QAPMActionInstrumentation.onClickEventEnter(view, this);
		view.getClass();
		// Set before any other step, so it applies even while refreshing.
		activity.isLoaded = true;
		android.view.ViewGroup.LayoutParams layout = SubjectDetailsActivity.getBinding(activity).appBar.getLayoutParams();
		layout.getClass();
		CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layout).getBehavior();
		// Only an AppBarLayout.Behavior can be offset; with any other behavior the collapse and
		// icon swap are skipped.
		if (behavior instanceof AppBarLayout.Behavior) {
			// The offset leaves 90dp plus the status bar visible. Example: height 600px, 90dp =
			// 270px at 3x density, status bar 72px gives −258, leaving 342px showing.
			int collapsedOffset = -(SubjectDetailsActivity.getBinding(activity).appBar.getMeasuredHeight() - DisplayUtils.dp2px(90.0F) - DisplayUtils.getStatusBarHeight(activity));
			AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
			appBarBehavior.setTopAndBottomOffset(collapsedOffset);
			SubjectDetailsActivity.getBinding(activity).ivBack.setImageResource(2131230948);
			SubjectDetailsActivity.getBinding(activity).magicDividerImage.setVisibility(View.VISIBLE);
			SubjectDetailsActivity.getBinding(activity).imgSubjectDetailShare.setImageResource(2131231044);
		}
		// While refreshing, the collapse above still happens, but the list does not scroll and the
		// indicator does not move.
		if (!activity.isRefreshing) {
			RecyclerView.SmoothScroller smoothScroller = adapter;
			int position = this.position;
			// The target must be set before the scroll starts, since the scroller reads it on
			// start.
			smoothScroller.setTargetPosition(position);
			RecyclerView.LayoutManager layoutManager = SubjectDetailsActivity.getBinding(activity).recyclerView.getLayoutManager();
			layoutManager.getClass();
			((LinearLayoutManager) layoutManager).startSmoothScroll(smoothScroller);
			MagicIndicator tabLayout = SubjectDetailsActivity.getBinding(activity).tabLayout;
			tabLayout.getClass();
			// Each onPageSelectedEnter call is paired with the onPageSelectedExit below, even when
			// there is no navigator.
			QAPMActionInstrumentation.onPageSelectedEnter(position, tabLayout);
			IPagerNavigator navigator = tabLayout.getNavigator();
			if (navigator != null) {
				navigator.onPageSelected(position);
			}
			QAPMActionInstrumentation.onPageSelectedExit();
			IPagerNavigator stateNavigator = SubjectDetailsActivity.getBinding(activity).tabLayout.getNavigator();
			if (stateNavigator != null) {
				stateNavigator.onPageScrollStateChanged(position);
			}
		}
		QAPMActionInstrumentation.onClickEventExit();
	}
}
