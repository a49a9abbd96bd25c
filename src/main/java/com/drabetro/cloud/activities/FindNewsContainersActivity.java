/*
 * Shows one content fragment picked from the MenuEntity in the intent, under a themed title bar.
 * initData registers with EventBus and reads the entity, initView wires the title bar, and
 * afterViewInit builds the fragment and commits it into the container. "link" entries get a
 * LinkFragment, "stream" entries and app ids 209 or 213 get a TelevisionFragment, and all others
 * get a card or plain news container chosen by the template. The back key and the title back
 * button first try the fragment's own back step, then the web view's history, and finally close
 * the activity. The titleShown flag follows the title bar, which live-stream events can hide, and
 * decides whether back restores the bar or leaves.
 */
package com.drabetro.cloud.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.EBEventOnClick;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.fragments.CardNewsContainers;
import com.drabetro.cloud.fragments.LinkFragment;
import com.drabetro.cloud.fragments.NewsContainers;
import com.drabetro.cloud.fragments.TelevisionFragment;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找新闻容器
 */
public class FindNewsContainersActivity extends BaseFragmentActivity implements LinkFragment.ReloadListener {

    /**
     * Hidden for a fixed set of app ids in afterViewInit and toggled by live-stream events in
     * onEventMainThread.
     */
    private RelativeLayout titleLayout;
    private TextView titleText, titleRightText, closeText;
    private ImageView leftIcon;
    private MenuEntity menuEntity;
    /**
     * Built at most once in afterViewInit and left null when no MenuEntity was passed, which is
     * why every lifecycle and click path checks it.
     */
    private BaseFragment fragment;
    /**
     * Stays false only while no entity was passed or a stream event has hidden the title; in that
     * state onKeyDown brings the title back instead of leaving.
     */
    private boolean titleShown = false;
    private boolean canComment;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_find_newscontainers;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        menuEntity = (MenuEntity) getIntent().getSerializableExtra("MenuEntity");

        canComment = ActivityUtils.isCanComment(this);
    }


    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));

        titleRightText = (TextView) findView(R.id.tx_indicatorright);
        closeText = (TextView) findView(R.id.close_text);
        // Starts hidden; refresh() shows it only while the web view has back history, so the user
        // can close the page in one tap.
        closeText.setVisibility(View.GONE);

        closeText.setOnClickListener(this);
        titleRightText.setOnClickListener(this);

        titleText = (TextView) findView(R.id.tx_indicatorcentra);

        leftIcon = (ImageView) findView(R.id.iv_indicatorleft);
        // afterViewInit makes this icon visible only for "link" entries and invisible for all
        // others, so a click on it reaches the LinkFragment cast in onClick.
        leftIcon.setImageResource(R.drawable.ic_share);
        leftIcon.setOnClickListener(this);

        BgTool.setTextBgIcon(this, titleRightText, R.string.txicon_top_back_48);

        // Registered before afterViewInit, because the permission check there relies on this
        // callback to commit the deferred fragment.
        setPermissionCallback(permissionCallback);
    }


    @Override
    protected void afterViewInit() {
        if (menuEntity != null) {
            titleText.setText(menuEntity.getName());
            // The null check keeps the first fragment if afterViewInit runs again, so it is not
            // rebuilt.
            if (fragment == null) {
                if (menuEntity.getType().equals("link")) {
                    leftIcon.setVisibility(View.VISIBLE);
                    titleShown = true;
                    fragment = new LinkFragment();
                    fragment.setChangeViewByLink(this);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", menuEntity.getUrl());
                    fragment.setArguments(bundle);
                    // 判断是否需要获取权限
                    if (getResources().getString(R.string.service).equals(menuEntity.getName())) {
                        // When the check fails the method returns early: the fragment is not
                        // committed and the title rules below are skipped. Commit is left to
                        // permissionCallback once it reports no missing permissions.
                        if (!checkPerms(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}))
                            return;
                    }
                } else if (menuEntity.getType().equals("stream") || menuEntity.getAppid() == 209 || menuEntity.getAppid() == 213) {
                    fragment = new TelevisionFragment();
                    titleShown = true;
                    leftIcon.setVisibility(View.INVISIBLE);
                } else {
                    leftIcon.setVisibility(View.INVISIBLE);
                    titleShown = true;
                    // createFragment returns a CardNewsContainers for template 4 and a
                    // NewsContainers otherwise. Only these containers receive the entity through
                    // bindData.
                    fragment = createFragment();
                    fragment.bindData(menuEntity);
                }
                fragment.setChangeViewByLink(this);
            }
            // 以下应用隐藏标题栏，特殊处理
            if (menuEntity.getAppid() == 10015 || menuEntity.getAppid() == 10002 ||
                    menuEntity.getAppid() == 10018 || menuEntity.getAppid() == 10099
                    || menuEntity.getAppid() == 210) {
                // titleShown is set true even though the bar is gone, so a back press leaves the
                // page instead of re-showing the bar.
                titleLayout.setVisibility(View.GONE);
                titleShown = true;
            }

            //标题栏特殊处理
            if (menuEntity.getAppid() == 210) {
                titleShown = true;
            }
            // replace() swaps out any fragment already in the container, so a repeated run does
            // not stack copies.
            getSupportFragmentManager().beginTransaction().replace(R.id.find_newscontainers_layout, fragment).commit();
        } else {
            // With no entity there is no fragment, so handleBackPress simply closes the activity.
            titleText.setText("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The fragment gets its own pause and resume hooks, driven by the activity lifecycle.
        if (fragment != null)
            fragment.onFragmentPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fragment != null)
            fragment.onFragmentResume();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                handleBackPress();
                break;
            case R.id.iv_indicatorleft:
                // Reloads the web page; the cast assumes a LinkFragment, the only case in which
                // this icon is visible.
                if (fragment != null)
                    ((LinkFragment) fragment).refresh();
                break;
            case R.id.close_text:
                finishActi(this, 1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed here; other keys go to the default handling.
        boolean returnKey = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Order matters: the fragment's own back step comes first, then the normal back
            // handling while the title is shown. Otherwise, for example after a stream hid the
            // title in full screen, the press only locks portrait and restores the bar.
            if (fragment != null && fragment.isNeedBack()) {
                fragment.goBack();
            } else if (titleShown) {
                handleBackPress();
            } else {
                // 竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                );
                titleLayout.setVisibility(View.VISIBLE);
                titleShown = true;
            }
            return returnKey;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A TelevisionFragment closes at once. For other fragments, one back press pops one page of
     * web history when there is any, and closes the activity when the history is empty.
     */
    private void handleBackPress() {
        if (menuEntity != null && fragment != null) {
            if (fragment instanceof TelevisionFragment) {
                finishActi(this, 1);
                return;
            }
            LinkFragment linkFragment = getLinkFragment();
            if (null != linkFragment && linkFragment.getWebView().hasBackHistory()) {
                linkFragment.getWebView().goBackHistory();
            } else {
                finishActi(this, 1);
            }
        } else {
            finishActi(this, 1);
        }
    }

    /**
     * Called through LinkFragment.ReloadListener, so the close button follows the current web
     * history each time the page reports a reload.
     */
    @Override
    public void refresh() {
        LinkFragment linkFragment = getLinkFragment();
        if (null != linkFragment && linkFragment.getWebView().hasBackHistory()) {
            closeText.setVisibility(View.VISIBLE);
        } else {
            closeText.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the web view owner: a "link" fragment is used directly, and containers hand out their
     * inner LinkFragment. The template test must match the one in createFragment, or the cast
     * fails.
     */
    private LinkFragment getLinkFragment() {
        LinkFragment linkFragment;
        if (menuEntity.getType().equals("link")) {
            linkFragment = ((LinkFragment) fragment);
        } else if (TemplateManager.getTemplates(this) == 4) {
            linkFragment = ((CardNewsContainers) fragment).getLinkFragment();
        } else {
            linkFragment = ((NewsContainers) fragment).getLinkFragment();
        }
        return linkFragment;
    }

    /**
     * 直播的标题栏显示或影藏的标识
     *
     * @param event
     */
    public void onEventMainThread(EBEventOnClick event) {
        // Events without the isAvStream flag are ignored; isVisiAvStream then shows or hides the
        // bar and keeps titleShown in step.
        if (event.isAvStream) {
            if (event.isVisiAvStream) {
                titleLayout.setVisibility(View.VISIBLE);
                titleShown = true;
            } else {
                titleLayout.setVisibility(View.GONE);
                titleShown = false;
            }
        }
    }

    /**
     * 切换当前标题栏显示
     *
     * @param visi
     */
    public void setTitleVisibility(int visi) {
        // Unlike the stream event handler, this does not update titleShown, so onKeyDown still
        // acts on the earlier state.
        titleLayout.setVisibility(visi);
    }


    PermissionCallback permissionCallback = new PermissionCallback() {

        // Counts positive clicks across every dialog this callback opens; the activity finishes
        // once the count reaches the number of dialogs.
        int clickCount = 0;
        @Override
        public void noPermission(List<String> permissions) {
            // An empty list means nothing is missing, so the fragment held back in afterViewInit
            // is attached now.
            if (permissions.size() == 0){
                fragment.setChangeViewByLink(FindNewsContainersActivity.this);
                getSupportFragmentManager().beginTransaction().replace(R.id.find_newscontainers_layout, fragment).commit();
                return;
            }

            final List<String> noMoreRequestPerms = new ArrayList<>();
            for (String permission : permissions) {
                // shouldShowRequestPermissionRationale returns false for permissions the system
                // will no longer prompt for, so only those are collected.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(FindNewsContainersActivity.this, permission)) {
                    // 用户点击「不再提示」，无法再弹出系统的授权申请
                    noMoreRequestPerms.add(permission);
                }
            }
            // If every missing permission can still be asked for, the activity just closes.
            if (noMoreRequestPerms.size() == 0) {
                FindNewsContainersActivity.this.finish();
            } else {
                // One dialog per blocked permission: READ_PHONE_STATE gets the device message and
                // any other gets the location message.
                for (int i = 0; i < noMoreRequestPerms.size(); i++) {
                    ActivityUtils.showPermDialog(FindNewsContainersActivity.this,
                            noMoreRequestPerms.get(i).equals(Manifest.permission.READ_PHONE_STATE) ? R.string.device_perm_dialog_msg : R.string.location_perm_dialog_msg,
                            new DialogUtils.OnAlertDialogListener() {
                                @Override
                                public void onPositiveClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                    // For example, with two blocked permissions the first confirm
                                    // only closes its dialog and the second finishes the activity;
                                    // the negative button does nothing.
                                    if (++clickCount == noMoreRequestPerms.size()) {
                                        FindNewsContainersActivity.this.finish();
                                    }
                                }

                                @Override
                                public void onNegativeClick(Dialog dialog, View view) {
                                }
                            });
                }
            }
        }
    };

    /**
     * Template 4 selects the card layout, and getLinkFragment must cast to the same class.
     */
    private BaseFragment createFragment() {
        if (TemplateManager.getTemplates(this) == 4) {
            return new CardNewsContainers();
        } else {
            return new NewsContainers();
        }
    }

}
