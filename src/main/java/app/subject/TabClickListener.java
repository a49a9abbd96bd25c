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
		SubjectDetailsActivity subjectdetailsactivity = activity;
		// This flag is set before scrolling so the activity can tell a tab-driven scroll from a
		// user scroll.
		subjectdetailsactivity.isLoaded = true;
		android.view.ViewGroup.LayoutParams layout = SubjectDetailsActivity.getBinding(subjectdetailsactivity).appBar.getLayoutParams();
		layout.getClass();
		CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layout).getBehavior();
		if (behavior instanceof AppBarLayout.Behavior) {
			// Collapses the app bar to leave 90 dp plus the status bar visible; for example,
			// height 600 px with 270 px dp and 60 px status bar gives an offset of -270.
			int appbarverticaloffset = -(SubjectDetailsActivity.getBinding(subjectdetailsactivity).appBar.getMeasuredHeight() - DisplayUtils.dp2px(90.0F) - DisplayUtils.getStatusBarHeight(subjectdetailsactivity));
			AppBarLayout.Behavior remotelandrollbehavior = (AppBarLayout.Behavior) behavior;
			// The collapsed look (back icon, divider, share icon) is applied only when the
			// behavior really is AppBarLayout.Behavior.
			remotelandrollbehavior.setTopAndBottomOffset(appbarverticaloffset);
			SubjectDetailsActivity.getBinding(subjectdetailsactivity).ivBack.setImageResource(2131230948);
			SubjectDetailsActivity.getBinding(subjectdetailsactivity).magicDividerImage.setVisibility(View.VISIBLE);
			SubjectDetailsActivity.getBinding(subjectdetailsactivity).imgSubjectDetailShare.setImageResource(2131231044);
		}
		// When scrolling is disabled, only the app bar collapse above happens.
		if (!subjectdetailsactivity.isRefreshing) {
			RecyclerView.SmoothScroller smoothScroller = adapter;
			int position = this.position;
			// The position doubles as both the list adapter index and the tab index, so the tabs
			// must line up one to one with list sections.
			smoothScroller.setTargetPosition(position);
			RecyclerView.LayoutManager m = SubjectDetailsActivity.getBinding(subjectdetailsactivity).recyclerView.getLayoutManager();
			m.getClass();
			((LinearLayoutManager) m).startSmoothScroll(smoothScroller);
			MagicIndicator magicindicator = SubjectDetailsActivity.getBinding(subjectdetailsactivity).tabLayout;
			magicindicator.getClass();
			// These calls are wrapped so the instrumentation records the programmatic page
			// selection.
			QAPMActionInstrumentation.onPageSelectedEnter(position, magicindicator);
			IPagerNavigator navigator = magicindicator.getNavigator();
			if (navigator != null) {
				navigator.onPageSelected(position);
			}
			QAPMActionInstrumentation.onPageSelectedExit();
			IPagerNavigator stateNavigator = SubjectDetailsActivity.getBinding(subjectdetailsactivity).tabLayout.getNavigator();
			if (stateNavigator != null) {
				stateNavigator.onPageScrollStateChanged(position);
			}
		}
		QAPMActionInstrumentation.onClickEventExit();
	}
}
