/*
 * Shows a grid of tool-kit menu entries built from the stored splash start data, followed by a
 * weather entry. initData builds the list and its adapter, and initView wires the grid's click
 * handling and the background. afterViewInit attaches the adapter, so the grid is filled only
 * after the views are set up. Tapping a cell passes that entry's menu id to ActivityUtils, which
 * opens the matching screen.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.drabetro.cloud.adapters.MenuRightAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppConfig;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.zett.R;

import java.util.ArrayList;
import java.util.List;

public class MenuRightFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private GridView gridView;
	private List<MenuEntity> menuList;
	private MenuRightAdapter menuAdapter;
	private ImageView bgImage;
	private SplashStartEntity splashStartEntity;  // 启动页信息, 背景采用其定义的

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_right;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		menuList=new ArrayList<>();
		splashStartEntity = AppData.getInstance().getSplashStartEntity(currentActivity);
		// Each link of the config chain is checked, so a partial config leaves the kit entries out
		// instead of throwing.
		if (null != splashStartEntity && splashStartEntity.getConfig() != null
				&& splashStartEntity.getConfig().getGlobal() != null
				&& splashStartEntity.getConfig().getGlobal().getKit() != null) {
			menuList = ActivityUtils.getKitMenuList(splashStartEntity.getConfig().getGlobal().getKit());
		}
		// Appended after any kit entries, so weather is the last cell; with no usable config it is
		// the only cell.
		MenuEntity menuEntity =new MenuEntity(AppConfig.WEATHER_MENUID, getString(R.string.weather), "slidingmenu");
		menuList.add(menuEntity);
		menuAdapter = new MenuRightAdapter();
		menuAdapter.setData(currentActivity, menuList);
	}

	@Override
	protected void initView(View view) {
		gridView= ((GridView) findView(R.id.right_menu_gridview));
		gridView.setOnItemClickListener(this);

		bgImage = ((ImageView) findView(R.id.right_menu_bg));
		ActivityUtils.setThemeBg(currentActivity, splashStartEntity, bgImage);
	}

	@Override
	protected void afterViewInit() {
		gridView.setAdapter(menuAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// The position maps straight into menuList, the same list handed to the adapter in
		// initData.
		ActivityUtils.startActivityForMenu(currentActivity, menuList
                .get(position).getMenuid());
	}
}
