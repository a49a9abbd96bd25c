/*
 * Builds a horizontal row of equal-width tabs from MenuEntity items and tracks which one is
 * selected. addTab inflates one tab per accepted entity and appends its layout, icon, icon-text
 * and name views to four parallel lists that share the same index. Each tab's view id is that
 * index, so onClick reads the id to find the tab, recolors the row through selectTab and passes
 * the tab's entity to the OnItemChangeListener. When themed is set, selection is shown by alpha on
 * a theme-colored background instead of by icon and text colors.
 */
package com.drabetro.cloud.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class TabItemGroup extends LinearLayout implements View.OnClickListener {
	/**
	 * Parallel lists: index i in each belongs to the tab whose view id is i.
	 */
	private ArrayList<LinearLayout> tabLayouts;
	private ArrayList<ImageView> tabIcons;
	private ArrayList<TextView> tabIconTexts;
	private ArrayList<TextView> tabNames;
	/**
	 * Read once in init; colors the selected tab when not themed and fills tab backgrounds when
	 * themed.
	 */
	private int themeColor;

	public interface OnItemChangeListener {
		public void onItemChange(LinearLayout view, int index, MenuEntity entity);
	}

	private OnItemChangeListener listener;
	/**
	 * Read in createTab, for colors fixed when a tab is built, and again in selectTab.
	 */
	private boolean themed = false;
	/**
	 * Starts at 0, so a click on the first tab is ignored until another tab has been selected.
	 */
	private int selectedIndex = 0;

	public void setOnItemChangeListener(OnItemChangeListener _listener) {
		this.listener = _listener;
	}

	public TabItemGroup(Context context) {
		super(context);
		init();
	}

	public TabItemGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TabItemGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		themeColor = ActivityUtils.getThemeColor(getContext());
		setOrientation(LinearLayout.HORIZONTAL);
		tabLayouts = new ArrayList<LinearLayout>();
		tabIcons = new ArrayList<ImageView>();
		tabIconTexts = new ArrayList<TextView>();
		tabNames = new ArrayList<TextView>();
	}

	/**
	 * Builds one tab and registers its views; the id comes from the list size before the add, so
	 * tabs must be created in display order.
	 */
	private LinearLayout createTab(MenuEntity menuEntity) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_tab_item, null);
		// Width 0 with weight 1 splits the row evenly among the tabs.
		layout.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		layout.setOnClickListener(this);
		layout.setId(tabLayouts.size());
		layout.setBackgroundColor(themed ? themeColor : Color.TRANSPARENT);

		ImageView imageView = (ImageView) layout.findViewById(R.id.tab_item_icon);
		imageView.setColorFilter(getResources().getColor(themed ? R.color.color_ffffff : R.color.color_999999));
		tabIcons.add(imageView);
		TextView imageTextView = (TextView) layout.findViewById(R.id.tab_item_icon_tv);
		tabIconTexts.add(imageTextView);


		// Position 0 has its icon cleared before setMenuIcon and gets the home text icon below
		// instead.
		if(menuEntity.getTabID() == 0 ){
			menuEntity.setIcon(null);
		}
		ActivityUtils.setMenuIcon(getContext(), imageTextView, imageView, menuEntity,
				themed ? R.color.color_ffffff : R.color.color_999999);


		if(menuEntity.getTabID() == 0 ){
			BgTool.setTextColorAndIcon(getContext(), imageTextView, R.string.text_icon_main, R.color.color_999999, true);
		}

		// These menu ids get fixed text icons, set after setMenuIcon so they are applied last.
		if(menuEntity.getMenuid() == -1 ){
			BgTool.setTextBgIcon(getContext(), imageTextView,  R.string.txicon_find, R.color.color_999999);
		}else if(menuEntity.getMenuid() == -2 ){
			BgTool.setTextColorAndIcon(getContext(), imageTextView, R.string.text_icon_me, R.color.color_999999, true);
		}
		else if(menuEntity.getMenuid() == 3 ){
			BgTool.setTextColorAndIcon(getContext(), imageTextView, R.string.text_icon_search, R.color.color_999999, true);
		}
		else if(menuEntity.getMenuid() == 4 ){
			BgTool.setTextColorAndIcon(getContext(), imageTextView, R.string.text_icon_translate, R.color.color_999999, true);
		}
		TextView textView = (TextView) layout.findViewById(R.id.tab_item_name);
		textView.setText(menuEntity.getName() == null ? "" : menuEntity.getName());
		textView.setTextColor(getResources().getColor(themed ? R.color.color_ffffff : R.color.color_666666));
		tabNames.add(textView);
		// The entity is kept as the tag so onClick can hand it to the listener.
		layout.setTag(menuEntity);
		tabLayouts.add(layout);
		return layout;
	}
	
	/**
	 * Entities with neither icon nor name are skipped. tabID takes the caller's position while the
	 * view id counts tabs already added, so they differ after a skip: positions 0, 1, 2 with 1
	 * skipped give the last tab tabID 2 and id 1.
	 */
	public void addTab(MenuEntity menuEntity, int position) {
		if(StringUtils.isEmpty(menuEntity.getIcon()) && StringUtils.isEmpty(menuEntity.getName())) {
			return ;
		}
		menuEntity.setTabID(position);
		addView(createTab(menuEntity));
	}

	/**
	 * Stores the index and recolors every tab; an index outside the list leaves all tabs in
	 * unselected colors.
	 */
	public void selectTab(int index) {
		this.selectedIndex = index;
		for (int i = 0; i < tabLayouts.size(); i++) {
			if (themed) {
				if (i == index) {
					tabLayouts.get(i).setAlpha(0.8f);
				} else {
					tabLayouts.get(i).setAlpha(1.f);
				}
			} else {
				if (i == index) {
					tabIcons.get(i).setColorFilter(themeColor);
					tabNames.get(i).setTextColor(themeColor);
					tabIconTexts.get(i).setTextColor(themeColor);
				} else {
					tabIcons.get(i).setColorFilter(getResources().getColor(R.color.color_999999));
					tabNames.get(i).setTextColor(getResources().getColor(R.color.color_666666));
					tabIconTexts.get(i).setTextColor(getResources().getColor(R.color.color_999999));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Clicking the tab that is already selected changes nothing and fires no callback.
		if (v.getId() == selectedIndex) {
			return;
		}
		selectTab(v.getId());
		if (listener != null) {
			MenuEntity menuEntity = (MenuEntity) tabLayouts.get(v.getId()).getTag();
			listener.onItemChange(tabLayouts.get(v.getId()), v.getId(), menuEntity);
		}

	}

}
