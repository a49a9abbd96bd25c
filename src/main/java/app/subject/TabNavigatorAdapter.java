/*
 * Builds the tab strip for the subject details screen from a list of modules. It uses one line
 * indicator in a fixed colour, and for each module a single-line title that changes colour when
 * selected. Each title gets its own TopSmoothScroller and a TabClickListener bound to its index,
 * so tapping a title scrolls the list to that module. The tab count always equals the module
 * count.
 */
package app.subject;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;

import com.drabetro.zett.subject.ui.SubjectDetailsActivity;
import com.drabetro.zett.utils.DisplayUtils;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.List;

public final class TabNavigatorAdapter extends CommonNavigatorAdapter {

	public final List list;
	public final SubjectDetailsActivity activity;

	public TabNavigatorAdapter(List list, SubjectDetailsActivity activity) {
		super();
		this.list = list;
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		List color = this.list;
		// An empty list yields zero tabs; otherwise each module gives exactly one tab.
		if (color.isEmpty()) {
			return 0;
		}
		return list.size();
	}

	@Override
	public final IPagerIndicator getIndicator(Context context) {
		context.getClass();
		LinePagerIndicator triangular = new LinePagerIndicator(context);
		// Linear start and end interpolators make both ends of the line move at a constant rate
		// during swipes.
		triangular.setStartInterpolator(new LinearInterpolator());
		triangular.setEndInterpolator(new LinearInterpolator());
		triangular.setYOffset(UIUtil.dip2px(context, 3.0));
		triangular.setRoundRadius(UIUtil.dip2px(context, 10.0));
		triangular.setMode(2);
		triangular.setColors(this.activity.getResources().getColor(2131099753));
		triangular.setLineHeight(DisplayUtils.dp2px(2.0F));
		triangular.setLineWidth(DisplayUtils.dp2px(32.0F));
		return triangular;
	}

	@Override
	public final IPagerTitleView getTitleView(Context context, int pos) {
		context.getClass();
		ColorTransitionPagerTitleView transtitleview = new ColorTransitionPagerTitleView(context);
		transtitleview.setGravity(Gravity.CENTER);
		// The 10dp horizontal padding on each side, together with single-line ellipsizing, keeps
		// long titles from widening tabs without limit.
		int padding = UIUtil.dip2px(context, 10.0);
		transtitleview.setPadding(padding, 0, padding, 0);
		transtitleview.setSingleLine();
		transtitleview.setEllipsize(TextUtils.TruncateAt.END);
		transtitleview.setNormalColor(activity.getColor(2131099741));
		transtitleview.setSelectedColor(activity.getColor(2131099725));
		transtitleview.setTextSize(16.0F);
		// Items must be Module objects and pos must be in range. The subtitle is used when
		// present, and only a null subtitle falls back to the title, so an empty subtitle shows as
		// blank.
		String sub = ((com.drabetro.zett.index.bean.Module) this.list.get(pos)).getSubTitle();
		if (sub == null) {
			sub = ((com.drabetro.zett.index.bean.Module) this.list.get(pos)).getTitle();
		}
		transtitleview.setText(sub);
		// A separate scroller per title lets each tab's click listener hold its own target.
		TopSmoothScroller smoothscroller = new TopSmoothScroller(activity);
		transtitleview.setOnClickListener(new TabClickListener(activity, smoothscroller, pos));
		return transtitleview;
	}
}
