package app.subject;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;

import com.drabetro.zett.subject.ui.SubjectDetailsActivity;
import com.drabetro.zett.utils.DisplayUtils;

import indicator.LineIndicator;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.t_2;

import app.pager2.ContentLayout;
import navigation.PagerIndicator;
import app.pager2.TabPagerAdapter;

import titles.ColorTitleView;

public final class TabNavigatorAdapter extends TabPagerAdapter {

	public final List list;
	public final SubjectDetailsActivity activity;

	public TabNavigatorAdapter(ArrayList arraylist, SubjectDetailsActivity subjectdetailsactivity) {
		super();
		list = (arraylist);
		activity = subjectdetailsactivity;
	}

	@Override
	public final int getCount() {
		List color = this.list;
		// An empty list gives zero tabs.
		if (color.isEmpty()) {
			return 0;
		}
		return list.size();
	}

	@Override
	public final PagerIndicator instantiateView(Context context) {
		context.getClass();
		LineIndicator triangular = new LineIndicator(context);
		triangular.startInterpolator = new LinearInterpolator();
		triangular.endInterpolator = new LinearInterpolator();
		triangular.lineRect = new RectF();
		// The flag 1 is ANTI_ALIAS_FLAG, so the indicator line is drawn smooth.
		triangular.paint = new Paint(1);
		triangular.paint.setStyle(Paint.Style.FILL);
		triangular.yOffset = t_2.s(context, 3.0);
		triangular.roundRadius = t_2.s(context, 10.0);
		// Mode 2 is taken together with the fixed 32 dp line width set below.
		triangular.setMode(2);
		triangular.setColors(this.activity.getResources().getColor(2131099753));
		triangular.setLineHeight(DisplayUtils.dp2px(2.0F));
		triangular.setLineWidth(DisplayUtils.dp2px(32.0F));
		return triangular;
	}

	@Override
	public final ContentLayout createTab(Context context, int pos) {
		context.getClass();
		ColorTitleView transtitleview = new ColorTitleView(context, null);
		// Gravity 17 is CENTER.
		transtitleview.setGravity(17);
		int padding = t_2.s(context, 10.0);
		transtitleview.setPadding(padding, 0, padding, 0);
		transtitleview.setSingleLine();
		transtitleview.setEllipsize(TextUtils.TruncateAt.END);
		transtitleview.setNormalColor(activity.getColor(2131099741));
		transtitleview.setSelectedColor(activity.getColor(2131099725));
		transtitleview.setTextSize(16.0F);
		// Uses the subtitle when it is present and falls back to the title when it is null; an
		// empty subtitle is still used.
		String sub = ((com.drabetro.zett.index.bean.Module) this.list.get(pos)).getSubTitle();
		if (sub == null) {
			sub = ((com.drabetro.zett.index.bean.Module) this.list.get(pos)).getTitle();
		}
		transtitleview.setText(sub);
		// Each tab gets its own scroller, because a SmoothScroller instance should not be
		// restarted once it has run.
		TopSmoothScroller smoothscroller = new TopSmoothScroller(activity);
		transtitleview.setOnClickListener(new TabClickListener(activity, smoothscroller, pos));
		return transtitleview;
	}
}
