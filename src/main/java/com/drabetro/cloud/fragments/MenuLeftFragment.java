/*
 * Shows the side menu read from stored splash data as a list, with a settings entry below it.
 * initData must run before initView, because the adapter built there is given whatever menuList
 * holds at that point. Tapping a row marks it selected in the adapter and then reports the entry
 * and its position to the listener set through setOnClickLeft. The settings text and the settings
 * icon both open the settings screen.
 */
package com.drabetro.cloud.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.cloud.activities.SettingActivity;
import com.drabetro.cloud.adapters.MenuLeftAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.SplashMenuEntity;
import com.drabetro.cloud.listener.OnClickLeftListener;
import com.drabetro.cloud.views.DynamicListView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;

import java.util.ArrayList;
import java.util.List;

public class MenuLeftFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private DynamicListView listView;
    private List<MenuEntity> menuList = null;
    private MenuLeftAdapter menuAdapter;
    private ImageView bgImage;
    private TextView settingIcon;

    /**
     * Optional. When it is null, a tap only moves the highlight.
     */
    private OnClickLeftListener onClickLeft;

    public void setOnClickLeft(OnClickLeftListener onclickleft) {
        this.onClickLeft = onclickleft;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_left;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        menuList = new ArrayList<>();
        SplashMenuEntity splashMenuEntity = AppData.getInstance().getSplashMenuEntity(currentActivity);  //侧边栏信息
        // With no stored splash data the list stays empty, so the side menu has no rows.
        if (splashMenuEntity != null) {
            menuList = splashMenuEntity.getMenu();
        }
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids fall through to the same case, so tapping the text or the icon behaves the
            // same.
            case R.id.setting_tv: //设置按钮
            case R.id.setting_icon:
                Intent intentSetting = new Intent(currentActivity, SettingActivity.class);
                startActivity(intentSetting);
                // Runs right after startActivity so the library's transition applies to the
                // settings screen just launched.
                AnimationUtil.setAcitiityAnimation(currentActivity, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化布局控件
     */
    @Override
    protected void initView(View view) {
        listView = (DynamicListView) findView(R.id.frameleft_listview);
        menuAdapter = new MenuLeftAdapter(currentActivity, menuList);
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(this);

        // The click handler is this fragment, so taps arrive in onClick and are told apart there
        // by view id.
        findView(R.id.setting_tv).setOnClickListener(this);
        bgImage = (ImageView) findView(R.id.frameleft_bg);
        ActivityUtils.setThemeBg(currentActivity, AppData.getInstance().getSplashStartEntity(currentActivity), bgImage);

        settingIcon = (TextView) findView(R.id.setting_icon);
        settingIcon.setOnClickListener(this);
        BgTool.setTextBgIcon(currentActivity, settingIcon, R.string.txicon_setting, R.color.color_ffffff);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes menuList directly. The highlight is redrawn before the listener
        // runs, so it updates even when no listener is set.
        menuAdapter.setSelectedPosition(position);
        menuAdapter.notifyDataSetChanged();
        if (onClickLeft != null) {
            onClickLeft.onMenuClick(menuList.get(position), position);
        }
    }

}
