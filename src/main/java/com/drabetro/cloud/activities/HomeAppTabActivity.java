package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.SplashMenuEntity;
import com.drabetro.cloud.fragments.NewsContainers;
import com.drabetro.cloud.views.TabItemGroup;
import com.drabetro.zett.R;

import java.util.List;

/**
 * The home of the tab template: the start data's menus as tabs at the bottom, the chosen menu's columns above.
 */
public class HomeAppTabActivity extends BaseFragmentActivity implements TabItemGroup.OnItemChangeListener {
    private TabItemGroup tabBar;

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_activity_frame;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ActivityUtils.initActivity(this);
    }

    @Override
    protected void initView() {
        findView(R.id.cloud_title).setVisibility(View.GONE);
        tabBar = (TabItemGroup) findView(R.id.cloud_tabs);
        tabBar.setVisibility(View.VISIBLE);
        tabBar.setOnItemChangeListener(this);
    }

    @Override
    protected void afterViewInit() {
        SplashMenuEntity splashMenu = AppData.getInstance().getSplashMenuEntity(this);
        List<MenuEntity> menus = splashMenu == null ? null : splashMenu.getMenu();
        // With no start data or no menus, no tabs are added and the frame stays blank.
        if (menus == null || menus.isEmpty()) {
            return;
        }
        for (int i = 0; i < menus.size(); i++) {
            // Each tab index matches its menu's place in the list.
            tabBar.addTab(menus.get(i), i);
        }
        tabBar.selectTab(0);
    }

    /** The columns of a menu (the card template's in HomeAppCardActivity). */
    protected NewsContainers createContainers() {
        // Subclasses override this to change the column kind, and each call returns a new
        // fragment.
        return new NewsContainers();
    }

    @Override
    public void onItemChange(LinearLayout view, int index, MenuEntity entity) {
        // Every tab change makes a fresh fragment and replaces the old one rather than reusing it.
        NewsContainers containers = createContainers();
        Bundle args = new Bundle();
        args.putSerializable("entity", entity);
        containers.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.cloud_frame, containers).commit();
        // commit() is asynchronous, so this runs before the fragment is attached. The entity also
        // travels in the arguments.
        containers.bindData(entity);
    }

    /** Shows or hides the tabs (a full-screen page hides them). */
    public void setTabBarVisibility(int visibility) {
        tabBar.setVisibility(visibility);
    }
}
