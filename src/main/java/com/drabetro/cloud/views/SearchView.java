/*
 * A search bar that shows a search entry and a scan icon according to the kit menus in the cached
 * splash config. setupMenus runs from every constructor after inflating the layout: menu id 1
 * enables the search box and id 2 enables the scan icon. Clicks open the search or scan activity,
 * but only when the view's context is an Activity.
 */
package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.CardSearchNewsActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private RelativeLayout searchLayout;
    private TextView searchIcon, searchText, scanIcon;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.search_view, this);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
        searchIcon = (TextView) findViewById(R.id.tv_search_icon);
        searchText = (TextView) findViewById(R.id.tv_search);
        scanIcon = (TextView) findViewById(R.id.tv_scan_icon);
        setupMenus();
    }

    private void setupMenus() {
        SplashStartEntity startEntity = AppData.getInstance().getSplashStartEntity(context);
        List<MenuEntity> menus = new ArrayList<>();
        // Each step of the config chain is null-checked, so a missing splash entity, config,
        // global or kit leaves the menu list empty.
        if (startEntity != null && startEntity.getConfig() != null
                && startEntity.getConfig().getGlobal() != null
                && startEntity.getConfig().getGlobal().getKit() != null) {
            menus = ActivityUtils.getKitMenuList(startEntity.getConfig().getGlobal().getKit());
        }

        // With no kit menus, both the search box and the scan icon are removed from the layout.
        if (menus.size() == 0) {
            searchLayout.setVisibility(View.GONE);
            scanIcon.setVisibility(View.GONE);
        } else {
            for (MenuEntity menu : menus) {
                // Only ids 1 and 2 are handled; any other menu id is ignored. A control gets its
                // icon and click listener only when its id appears.
                switch (menu.getMenuid()) {
                    case 1:
                        BgTool.setTextColorAndIcon(getContext(), searchIcon, R.string.text_icon_search,
                                R.color.color_aaaaaa, true);
                        searchText.setHint(R.string.search_text);
                        searchLayout.setOnClickListener(this);
                        break;
                    case 2:
                        scanIcon.setOnClickListener(this);
                        BgTool.setTextColorAndIcon(getContext(), scanIcon, R.string.text_icon_scan,
                                R.color.color_aaaaaa, true);
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Starting an activity needs an Activity context, so clicks do nothing in any other
        // context.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            switch (v.getId()) {
                case R.id.rl_search:
                    activity.startActivity(new Intent(activity, CardSearchNewsActivity.class));
                    break;
                case R.id.tv_scan_icon:
                    activity.startActivity(new Intent(activity, CaptureActivity.class));
                    break;
            }
        }
    }
}
