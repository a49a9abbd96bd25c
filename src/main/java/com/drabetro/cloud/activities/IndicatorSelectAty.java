/*
 * Manages the sub-menus of one parent menu, given by the menuID extra: a drag grid shows the
 * subscribed ones plus a trailing add cell, and a hidden list holds the recommended ones that are
 * not in use. Message 1 on menuHandler toggles edit mode; leaving it with changes posts a LIST
 * event, which this screen also receives through EBCategoryUpdate along with ADD and REMOVE
 * events. Each event updates the grid, the recommended list, the menu map cached in AppData and
 * the database through DatabaseHelper. Tapping a cell or going back posts an INDEX event with a
 * position and closes the screen.
 */
package com.drabetro.cloud.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drabetro.cloud.adapters.CategoryGridAdapter;
import com.drabetro.cloud.adapters.CategoryListAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.database.CollectCallback;
import com.drabetro.cloud.database.DatabaseHelper;
import com.drabetro.cloud.entities.EBCategoryEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.listener.MenuChangeListener;
import com.drabetro.cloud.views.DragGridView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 更多频道相关的栏目管理界面
 */
public class IndicatorSelectAty extends BaseActivity implements AdapterView.OnItemClickListener, MenuChangeListener {
	private CategoryGridAdapter gridAdapter;
	private CollectCallback<MenuChildEntity> menuDao;
	private Button moreButton;
	private DragGridView gridView;
	private CategoryListAdapter listAdapter;
	private ListView listView;
	private LinearLayout indicatorLayout;
	private TextView tipText;
	private TextView manageButton;
	/**
	 * Menu map for menuId from AppData, keyed by category id, with recommendKey holding the
	 * recommended list.
	 */
	private HashMap<Integer, List<MenuChildEntity>> menusMap;
	private Context context;
	private TextView titleText;
	private TextView backButton;
	private TextView rightIndicator;
	private TextView leftLine;
	private TextView leftLine1;
	private TextView defaultIndicator;
	private LinearLayout indicatorBackLayout;
	/** 所有子栏目集合 */
	private ArrayList<MenuChildEntity> dataList = null;
	/**
	 * True while the grid is out of edit mode; grid clicks act only then, and each message 1 flips
	 * it.
	 */
	private boolean editable = true;
	private List<MenuChildEntity> menuList;
	/**
	 * Recommended entries with isuse -1, shown by listAdapter.
	 */
	private List<MenuChildEntity> removedMenuList = new LinkedList<MenuChildEntity>();
	// 推荐类别在栏目表中的键
	private int recommendKey = -2;
	/**
	 * Menu id given to the placeholder appended to dataList, which the grid shows as its last
	 * cell.
	 */
	private int noneId = -1;
	private int themeColor;
	/**
	 * Position of the grid entry selected on entry, from the index extra.
	 */
	private int selectedIndex;
	/**
	 * Parent menu id; events for other parents are ignored, and all map and database writes use
	 * it.
	 */
	private int menuId;

	@Override
	protected int getLayoutId() {
		return R.layout.aty_indicatorseclect;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The lists extra must be present, because the placeholder is appended to it right away;
		// onItemClick treats that last position as the add cell.
		dataList = (ArrayList<MenuChildEntity>) getIntent().getSerializableExtra("lists");
		MenuChildEntity child = new MenuChildEntity();
		child.setMenuid(noneId);
		dataList.add(child);
		context = this;
		// initView calls dataList.get(selectedIndex), so the caller must pass an index within the
		// list.
		selectedIndex = getIntent().getIntExtra("index", -1);
		menuId = getIntent().getIntExtra("menuID", -1);
		menusMap = AppData.getInstance().getMenusHashMap(context, menuId);
		// Only recommended entries with isuse -1 go to the recommended list; a map without
		// recommendKey leaves it empty.
		menuList = menusMap.get(recommendKey);
		if (menuList != null) {
			for (int i = 0; i < menuList.size(); i++) {
				if (menuList.get(i).getIsuse() == -1) {
					removedMenuList.add(menuList.get(i));
				}
			}
		}
	}

	@Override
	protected void initView() {

		themeColor = ActivityUtils.getThemeColor(context);
		gridView = findView(R.id.indi_seclect);
		manageButton = findView(R.id.my_category_manage);
		manageButton.setBackgroundDrawable(ActivityUtils.createDragShape(context, R.color.color_2c2e44, false, 40));
		manageButton.setTextColor(themeColor);
		manageButton.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		gridAdapter = new CategoryGridAdapter(context, dataList);
		gridAdapter.setSelectedEntity(dataList.get(selectedIndex));
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
		gridAdapter.setMenuChangeListener(this);
		indicatorBackLayout = findView(R.id.indicatorbacklinear);
		tipText = findView(R.id.my_category_tip_text);
		leftLine = findView(R.id.leftbgline);
		leftLine.setVisibility(View.GONE);
		leftLine1 = findView(R.id.leftbgline1);
		leftLine1.setVisibility(View.GONE);
		leftLine.setBackgroundColor(themeColor);
		leftLine1.setBackgroundColor(themeColor);
		// 推荐列表
		listAdapter = new CategoryListAdapter(context, removedMenuList, true);
		listView = findView(R.id.lv_indicatorseclect);
		listView.setAdapter(listAdapter);
		listView.setEnabled(false);
		listView.setVisibility(View.GONE);
		listAdapter.setListener(this);
		defaultIndicator = findView(R.id.indicator_default);
		initTopBar();
	}

	private void initTopBar() {
		rightIndicator = findView(R.id.tx_indicatorright);
		rightIndicator.setVisibility(View.INVISIBLE);
		titleText = findView(R.id.tx_indicatorcentra);
		titleText.setText(getString(R.string.more));
		backButton = findView(R.id.iv_indicatorleft);
		backButton.setVisibility(View.VISIBLE);
		BgTool.setTextBgIcon(context, backButton, R.string.txicon_top_back_48, R.color.color_999999);
		backButton.setOnClickListener(this);
		indicatorLayout = (LinearLayout) findView(R.id.ll_indicator);
		moreButton = (Button) findView(R.id.moreindicator);
		moreButton.setOnClickListener(this);
		moreButton.setBackgroundDrawable(ActivityUtils.createDragShape(activity, themeColor, true, 0, true));

	}

	protected void afterViewInit() {
		// 初始化数据库帮助类
		if (menuDao == null) {
			menuDao = new CollectCallback<MenuChildEntity>(context);
		}
		// EBCategoryEntity events are delivered to EBCategoryUpdate until onDestroy unregisters;
		// menuDao is created first because those handlers write through it.
		EventBus.getDefault().register(this, "EBCategoryUpdate", EBCategoryEntity.class);
		setListViewHeight(listView);
		refreshView();
	}

	private void refreshView() {
	}

	@SuppressLint("HandlerLeak")
	private Handler menuHandler = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only message 1 is handled: from browsing it enters edit mode, showing the tip and
			// hiding the indicator bar; from edit mode it leaves it and, if the adapter reports
			// changes, posts a LIST event with the edited menus and the selected entity.
			switch (msg.what) {
			case 1:
				if (editable) {
					editable = false;
					manageButton.setText(R.string.subscribe_over);
					gridAdapter.setEditMode(true);
					indicatorLayout.setVisibility(View.INVISIBLE);
					tipText.setVisibility(View.VISIBLE);
					indicatorBackLayout.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
				} else {
					editable = true;
					manageButton.setText(R.string.subscribe_manage);
					gridAdapter.setEditMode(false);
					indicatorLayout.setVisibility(View.VISIBLE);
					if (gridAdapter.isChanged()) {
						EventBus.getDefault().post(new EBCategoryEntity(EBCategoryEntity.LIST, -1, gridAdapter.getEditedMenus(), gridAdapter.getSelectedEntity()));
					}
					tipText.setVisibility(View.INVISIBLE);
					indicatorBackLayout.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 编辑按钮
		case R.id.my_category_manage:
			menuHandler.sendEmptyMessage(1);
			break;
		// 更多按钮跳转到更多频道界面
		case R.id.moreindicator:
			startActivity(new Intent(this, IndicatorSubAty.class).putExtra("menuID", menuId));
			AnimationUtil.setAcitiityAnimation(this, 0);
			break;
		case R.id.iv_indicatorleft:// 返回
			// 发送事件通知当前选中的位置
			EventBus.getDefault().post(new EBCategoryEntity(EBCategoryEntity.INDEX, gridAdapter.getSelectedPosition(), null, new MenuChildEntity(menuId)));
			finishActi(this, 1);
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (editable) {
			// The last cell is the placeholder appended in initData and opens the sub-menu screen;
			// any other cell posts its position as an INDEX event and closes. In edit mode clicks
			// do nothing.
			if (parent.getAdapter().getCount() - 1 == position) {
				// 最后一个'+'号
				startActivity(new Intent(this, IndicatorSubAty.class).putExtra("menuID", menuId));
				AnimationUtil.setAcitiityAnimation(this, 0);
			} else {
				EventBus.getDefault().post(new EBCategoryEntity(EBCategoryEntity.INDEX, position, null, new MenuChildEntity(menuId)));
				finishActi(this, 1);
			}

		}
	}

	@Override
	public void onEditModeChanged(boolean editable) {
		// Ignores the passed flag and toggles through the same message as the manage button.
		menuHandler.sendEmptyMessage(1);
	}

	@Override
	public void onMenuAdded(MenuChildEntity entity) {
		// Only recommended entries go back to the recommended list, marked unused with isuse -1;
		// its height is recomputed either way.
		if (entity != null && entity.isRecommend()) {
			entity.setIsuse(-1);
			listAdapter.addMenu(entity);
		}
		setListViewHeight(listView);

	}

	/** listView的控制显示 */
	private void setListViewHeight(ListView listview) {
		if (listview == null) {
			return;
		}
		ListAdapter adapter = listview.getAdapter();
		if (adapter == null) {
			return;
		}
		// Sums each row's unconstrained measured height and adds one divider between each pair of
		// rows; three 40px rows with a 1px divider give 120 + 2 = 122.
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, listview);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listview.getLayoutParams();
		params.height = totalHeight + (listview.getDividerHeight() * (adapter.getCount() - 1));
		listview.setLayoutParams(params);
	}

	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void EBCategoryUpdate(EBCategoryEntity item) {
		// Only events whose entity belongs to menuId are handled.
		if (item.getEntity() != null && item.getEntity().getParentid() == menuId) {
			switch (item.Type) {
			case EBCategoryEntity.ADD:// 增加从+号处增加
				MenuChildEntity itemEnttiy = item.entity;
				// Inserts before the trailing add cell, which stays last.
				gridAdapter.addItem(gridAdapter.getCount() - 1, itemEnttiy);
				// 在推荐列表中存在时从推荐列表移除
				if (item.position != -1 && menuList != null) {
					final Iterator<MenuChildEntity> it = menuList.iterator();
					while (it.hasNext()) {
						if (it.next().getMenuid() == item.entity.getMenuid()) {
							listAdapter.removeMenu(item.entity);
							break;
						}
					}
				}
				MenuChildEntity entityItem = item.getEntity();
				// After the insert, count minus one equals the number of real entries: with 4
				// entries plus the add cell, the new one goes in at 4 and gets sort 5.
				entityItem.setSort(gridAdapter.getCount() - 1);
				changeMenuState(0, entityItem);
				break;
			case EBCategoryEntity.REMOVE:
				gridAdapter.removeItem(item.entity);
				// A removed menu returns to the recommended list only if its id appears in
				// menuList.
				for (int i = 0; menuList != null && i < menuList.size(); i++) {
					if (item.entity.getMenuid() == menuList.get(i).getMenuid()) {
						listAdapter.addMenu(item.entity);
						break;
					}
				}
				MenuChildEntity removechild = item.entity;
				removechild.setParentid(menuId);
				changeMenuState(1, removechild);
				break;
			case EBCategoryEntity.LIST:
				if (item.lists != null) {
					// Rewrites the whole subscribed set in the background, in the edited order.
					replaceMenus(item.lists, gridAdapter.getMenus());
				}
				break;
			}
			// 当监听到更改事件后考虑重新设置listview高度 （推荐频道有可能出现改变）
			setListViewHeight(listView);
			this.refreshView();
		}
	}

	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes through the back button's click, which posts the INDEX event and finishes;
			// false is returned for every key.
			backButton.performClick();
		}
		return false;
	}

	/**
	 * 子栏目的状态更改
	 * 
	 * @param state
	 *            状态
	 * @param entityItem
	 *            改变状态的实体
	 */
	private void changeMenuState(int state, MenuChildEntity entityItem) {
		// State 0 marks the menu in use and saves it; any other state marks it unused with isuse
		// -1 and deletes it. The copy in its category list, and in the recommended list when it is
		// recommended, is updated, and then the map is written back to AppData. The map must hold
		// a list for the entry's category id.
		entityItem.setParentid(menuId);
		HashMap<Integer, List<MenuChildEntity>> menusMap = AppData.getInstance().getMenusHashMap(context, menuId);
		List<MenuChildEntity> childList = menusMap.get(entityItem.getCategoryid());
		Iterator<MenuChildEntity> iterator = childList.iterator();
		while (iterator.hasNext()) {
			MenuChildEntity child = iterator.next();
			if (child.getMenuid() == entityItem.getMenuid()) {
				if (state == 0) {
					child.setIsuse(0);
				} else {
					child.setIsuse(-1);
				}
			}
		}
		// 判断是否是推荐
		if (entityItem.isRecommend()) {
			List<MenuChildEntity> recommendList = menusMap.get(recommendKey);
			for (MenuChildEntity c : recommendList) {
				if (c.getMenuid() == entityItem.getMenuid()) {
					if (state == 0) {
						c.setIsuse(0);
					} else {
						c.setIsuse(-1);
					}
				}
			}
		}
		if (state == 0) {
			saveMenu(entityItem);
		} else {
			deleteMenu(entityItem);
		}
		AppData.getInstance().setMenusHashMap(context, menuId, menusMap);
	}

	/**
	 * 删除menu
	 */
	public void deleteMenu(MenuChildEntity menu) {
		DatabaseHelper.getInstance(context).deleteMenu(menuDao, menu);
	}

	/**
	 * 保存menu
	 */
	public void saveMenu(MenuChildEntity menu) {
		DatabaseHelper.getInstance(context).saveMenu(menuDao, menu);
	}

	/**
	 * 在后台线程中按新的顺序重新保存已订阅的子栏目
	 */
	private void replaceMenus(final List<MenuChildEntity> newmenus, final List<MenuChildEntity> oldmenus) {
		// Each call starts its own thread, which handles one message and then quits.
		final HandlerThread handlerThread = new HandlerThread("changedata");
		handlerThread.start();
		final Handler handler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				HashMap<Integer, List<MenuChildEntity>> menusMap = AppData.getInstance().getMenusHashMap(context, menuId);
				// The database rows for menuId are cleared and every map entry is marked unused
				// first, so only menus in newmenus end up in use.
				DatabaseHelper.getInstance(context).clearMenus(menuDao, menuId);
				if (menusMap != null) {
					Iterator<?> iter = menusMap.entrySet().iterator();
					while (iter.hasNext()) {
						Map.Entry entry = (Map.Entry) iter.next();
						List<MenuChildEntity> children = (List<MenuChildEntity>) entry.getValue();
						if (children != null) {
							for (MenuChildEntity entity : children) {
								entity.setIsuse(-1);
							}
						}
					}
				}
				// Each new menu gets parent menuId, isuse 0 and a sort equal to its index, so [A,
				// B] gives A sort 0 and B sort 1; its copies in its category list and the
				// recommended list are marked in use, and it is saved. The map must hold a list
				// for each menu's category id.
				for (int i = 0; i < newmenus.size(); i++) {
					MenuChildEntity child = newmenus.get(i);
					child.setParentid(menuId);
					child.setIsuse(0);
					child.setSort(i);
					List<MenuChildEntity> childList = menusMap.get(child.getCategoryid());
					for (MenuChildEntity c : childList) {
						if (c.getMenuid() == child.getMenuid()) {
							c.setIsuse(0);
						}
					}
					if (child.isRecommend() && menusMap != null && menusMap.get(recommendKey) != null) {
						List<MenuChildEntity> recommendList = menusMap.get(recommendKey);
						for (MenuChildEntity c : recommendList) {
							if (c.getMenuid() == child.getMenuid()) {
								c.setIsuse(0);
							}
						}
					}
					saveMenu(child);
				}
				AppData.getInstance().setMenusHashMap(context, menuId, menusMap);
				handlerThread.quit();
			}
		};
		handler.sendEmptyMessage(1);
	}
}
