/*
 * Lists the splash menus after the first two and opens the activity for whichever menu is clicked.
 * initData builds menuList and wraps it as the single group that OptionView needs. initView then
 * shows either OptionView or a grid, depending on the count, and registers this fragment as the
 * click listener for that view. Both click callbacks pass the chosen MenuEntity to
 * ActivityUtils.startActivity.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.drabetro.cloud.adapters.FindGridAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.SplashMenuEntity;
import com.drabetro.cloud.views.OptionView;
import com.drabetro.zett.R;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment implements AdapterView.OnItemClickListener, OptionView.OptionClickListener {
    private List<MenuEntity> menuList;
    private OptionView optionView;
    private GridView gridView;
    private FindGridAdapter gridAdapter;
    /**
     * Holds at most one group, menuList itself, because OptionView takes a list of groups.
     */
    private ArrayList<List<MenuEntity>> groupedMenus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SplashMenuEntity splashEntity = AppData.getInstance().
                getSplashMenuEntity(currentActivity);
        // The first two menus are skipped; subList returns a view backed by the splash list, and
        // it is empty when the splash list has two entries or fewer.
        menuList = splashEntity.getMenu().subList(Math.min(2, splashEntity.getMenu().size()), splashEntity.getMenu().size());
        groupedMenus = new ArrayList<>();
        // An empty menuList is not added, so groupedMenus stays empty and OptionView receives no
        // groups.
        if (menuList != null && !menuList.isEmpty()) {
            groupedMenus.add(menuList);
        }
    }

    @Override
    protected void initView(View view) {
        optionView = (OptionView) findView(R.id.find_optionview);
        gridView = (GridView) findView(R.id.find_gridview);

        // 菜单较少时用 OptionView 展示,否则用网格展示
        if(menuList.size()<10){
            optionView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            optionView.setData(groupedMenus);
            optionView.setOnItemClickListener(this);
        }else{
            gridView.setVisibility(View.VISIBLE);
            optionView.setVisibility(View.GONE);
            gridAdapter = new FindGridAdapter(currentActivity,menuList);
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(this);
        }
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onChildClick(OptionView optionView, int groupPosition,
                                   int childPosition) {
        // Only group index 0 ever exists, so childPosition indexes menuList.
        ActivityUtils.startActivity(currentActivity, groupedMenus.get(groupPosition).get(childPosition));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Grid positions index menuList directly, because the adapter was built from that same
        // list.
        ActivityUtils.startActivity(currentActivity,menuList.get(position));
    }

}
