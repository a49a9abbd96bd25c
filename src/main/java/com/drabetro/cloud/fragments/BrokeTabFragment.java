/*
 * Runs a tab screen for submitted news reports: it loads report settings and then the report menu
 * from the server, and hosts a BrokeContainers child fragment that shows the menu. afterViewInit
 * starts the chain. loadSettingItem always continues to loadMenu, and a successful menu load
 * prepends a local "latest" entry before the child is created or reused. The header buttons open
 * the user's own reports or the editor. Both need a login, and after a successful login the
 * afterLogin event resumes whichever action was chosen. The EventBus subscriptions made in
 * initData are removed in onDestroy.
 */
package com.drabetro.cloud.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.HomeAppCardActivity;
import com.drabetro.cloud.activities.broken.BrokeEditActivity;
import com.drabetro.cloud.activities.broken.BrokeMineActivity;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.BrokeMenuEntity;
import com.drabetro.cloud.entities.ContentEditEnum;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.NewsBrokeSettingItem;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

public class BrokeTabFragment extends BaseFragment {
    /**
     * Index into brokeMenu's list, changed only through setCurrentTab. It defaults to 0, which
     * after addLatestMenuItem is the synthetic "latest" entry.
     */
    private int currentTab;
    private TextView backButton;
    private TextView titleView;
    private TextView rightButton;
    private ImageView publishButton;
    private RelativeLayout titleLayout;
    private RelativeLayout loadingLayout;
    private ImageView loadImage;
    private TextView loadText;
    private ProgressBar loadProgress;

    /**
     * Null until the menu request succeeds. After that it holds the server list with the "latest"
     * item inserted at index 0.
     */
    private BrokeMenuEntity brokeMenu;
    /**
     * Stays null if the settings request fails or returns null, and is still handed to
     * BrokeContainers and BrokeMineActivity in that case.
     */
    private NewsBrokeSettingItem settingItem;
    private MenuEntity menuEntity;
    private MenuChildEntity menuChild;
    private FragmentManager fragmentManager;
    /**
     * Child fragment currently shown in brokentab_content; showContainer assigns it, always a
     * BrokeContainers instance.
     */
    private BaseFragment currentFragment;

    /**
     * True only while the menu request is in flight. It stops loadMenu and the retry image from
     * starting a second menu request.
     */
    private boolean loading = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The child is paused first; then a BACK key-down is passed to the host activity's
            // onKeyDown, so the activity's own back handling runs.
            case R.id.tx_indicatorleft:
                pauseCurrentFragment();
                currentActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                break;
            case R.id.iv_indicatorright:
                pauseCurrentFragment();
                // The false flag makes a login from here carry LoginType.MYNEWSBROKE, so
                // afterLogin later opens the "mine" screen.
                if (isLoggedIn(false)) {
                    startMineActivity();
                }
                break;
            case R.id.broke_publish_btn:
                pauseCurrentFragment();
                // The true flag makes a login from here carry LoginType.ADDNEWSBROKE, so
                // afterLogin later opens the editor.
                if (isLoggedIn(true)) {
                    startEditActivity();
                }
                break;
            case R.id.add_load_image:
                // The retry image only works when no menu request is pending; it restarts the
                // whole chain, settings first.
                if (!loading) {
                    showLoadState(R.drawable.loading, R.string.loading);
                    loadSettingItem();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_broketab_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fragmentManager = getChildFragmentManager();
        // Subscriptions are registered by method name with their event class; both are dropped
        // together in onDestroy.
        EventBus.getDefault().register(this, "afterLogin", LoginAccountEntity.class);
        EventBus.getDefault().register(this, "onEvent", ContentEditEnum.class);
        // Both arguments only feed the title; see initView for which one wins.
        if (getArguments() != null) {
            menuChild = (MenuChildEntity) getArguments().getSerializable("entity");
            menuEntity = (MenuEntity) getArguments().getSerializable("menuEntity");
        }
    }

    /**
     * Posted after the login screen finishes. A failed login does nothing, and the loginType
     * chosen in isLoggedIn decides which screen opens.
     */
    public void afterLogin(LoginAccountEntity entity) {
        if (entity.isSuccess) {
            if (entity.loginType == LoginType.ADDNEWSBROKE) {
                startEditActivity();
            } else if (entity.loginType == LoginType.MYNEWSBROKE) {
                startMineActivity();
            }
        }
    }

    /**
     * Only BROKE_ADD reloads the shown child so a newly posted report can appear; other
     * ContentEditEnum values are ignored.
     */
    public void onEventMainThread(ContentEditEnum edit) {
        if (edit == ContentEditEnum.BROKE_ADD) {
            if (currentFragment != null) {
                currentFragment.reloadData();
            }
        }
    }

    private void startMineActivity() {
        Intent intent = new Intent(currentActivity, BrokeMineActivity.class);
        // Needs brokeMenu loaded and currentTab in range. Before the menu arrives, brokeMenu is
        // null and nothing is opened.
        if (brokeMenu == null) {
            return;
        }
        // The cast is needed because putExtra takes a Serializable; with currentTab 0 this passes
        // the synthetic "latest" item.
        intent.putExtra("menuItem", (Serializable) brokeMenu.getList().get(currentTab));
        intent.putExtra("settingsEntity", settingItem);
        currentActivity.startActivity(intent);
        AnimationUtil.setAcitiityAnimation(currentActivity, 5);
    }

    private void startEditActivity() {
        Intent intent = new Intent(currentActivity, BrokeEditActivity.class);
        Bundle bundle = new Bundle();
        // The whole menu goes along with the selected index; brokeMenu is still null here if the
        // menu has not loaded yet.
        bundle.putSerializable("menuEntity", brokeMenu);
        bundle.putInt("pos", currentTab);
        intent.putExtras(bundle);
        currentActivity.startActivity(intent);
        AnimationUtil.setAcitiityAnimation(currentActivity, 5);
    }

    @Override
    protected void initView(View view) {
        loadingLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
        loadImage = (ImageView) findView(R.id.add_load_image);
        loadImage.setOnClickListener(this);
        loadText = (TextView) findView(R.id.add_load_text);
        loadProgress = (ProgressBar) findView(R.id.add_load_progress);


        // Kept hidden until afterViewInit switches it to the loading state.
        loadingLayout.setVisibility(View.GONE);
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(currentActivity));
        backButton = (TextView) findView(R.id.tx_indicatorleft);
        BgTool.setTextBgIcon(currentActivity, backButton, R.string.txicon_top_back_48);
        backButton.setOnClickListener(this);
        titleView = (TextView) findView(R.id.tx_indicatorcentra);
        if (menuChild != null) {
            titleView.setText(menuChild.getName());
        }
        // Set after menuChild, so when both arguments exist the menuEntity name is the one shown.
        if (menuEntity != null) {
            titleView.setText(menuEntity.getName());
        }
        rightButton = (TextView) findView(R.id.iv_indicatorright);
        rightButton.setBackgroundResource(R.drawable.broke_mine);
        rightButton.setOnClickListener(this);
        publishButton = (ImageView) findView(R.id.broke_publish_btn);
        // Relies on the publish button's drawable being an AnimationDrawable; it is tinted with
        // the theme color before being started.
        AnimationDrawable animationDrawable = (AnimationDrawable) publishButton.getDrawable();
        animationDrawable.setColorFilter(ActivityUtils.getThemeColor(currentActivity), PorterDuff.Mode.SRC_ATOP);
        animationDrawable.start();
        publishButton.setOnClickListener(this);

        // Only inside HomeAppCardActivity with template 4 is the header moved down below the
        // status bar.
        if (currentActivity instanceof HomeAppCardActivity) {
            int templates = TemplateManager.getTemplates(currentActivity);
            if (templates == 4) {
                adjustHeaderForStatusBar();
            }
        }
    }

    private void adjustHeaderForStatusBar() {
        RelativeLayout rl_header_card = (RelativeLayout) findView(R.id.rl_header_card);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_header_card.getLayoutParams();
        // Top margin equals the status bar height; the other margins are reset to 0.
        layoutParams.setMargins(0, AppUtil.getStatusBarHeight(currentActivity), 0, 0);
        rl_header_card.setLayoutParams(layoutParams);
        RelativeLayout rl_header_card_common = (RelativeLayout) findView(R.id.rl_header_card_common);
        rl_header_card_common.setBackgroundColor(ActivityUtils.getThemeColor(currentActivity));
    }

    /**
     * R.drawable.loading selects spinner mode, with the progress bar visible and the image hidden.
     * Any other drawable is shown in the image, which is also the retry click target; for example,
     * a menu failure passes loading_cup with load_fail.
     */
    private void showLoadState(int drawable, int res) {
        loadingLayout.setVisibility(View.VISIBLE);
        loadText.setText(res);
        if (drawable == R.drawable.loading) {
            loadProgress.setVisibility(View.VISIBLE);
            loadImage.setVisibility(View.GONE);
        } else {
            loadImage.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(drawable);
        }
    }

    @Override
    protected void afterViewInit() {
        // Start of the load chain: settings, then menu, then the child container.
        showLoadState(R.drawable.loading, R.string.loading);
        loadSettingItem();
    }

    private void loadSettingItem() {
        // A settings failure is not fatal: both callbacks go on to loadMenu, so the menu loads
        // with or without settings.
        ApiManager.getInstance().getNewsBrokeSetting(currentActivity, 2, new ApiCallbacks.SettingCallback() {
            @Override
            public void onFailure(String errorSr) {
                loadMenu();
            }

            @Override
            public void onSuccess(NewsBrokeSettingItem entity) {
                if (entity != null) {
                    settingItem = entity;
                }
                loadMenu();
            }
        });
    }

    /**
     * Counts as logged in only with a stored account whose member id is non-empty. Otherwise it
     * shows a login prompt and returns false. Confirming opens the login screen with a type based
     * on isFromAdd, and the pending action resumes in afterLogin.
     */
    private boolean isLoggedIn(final boolean isFromAdd) {
        AccountEntity account = AccountUtils.getAccountEntity(currentActivity);
        if (account != null && !StringUtils.isEmpty(account.getMemberid())) {
            return true;
        } else {
            DialogUtils.getInstance(currentActivity).createAlertDialog(null, getString(R.string.please_login), getString(R.string.login), null, new DialogUtils.OnAlertDialogListener() {
                @Override
                public void onPositiveClick(Dialog dialog, View v) {
                    dialog.dismiss();
                    ActivityUtils.startLoginActivity(currentActivity, isFromAdd ? LoginType.ADDNEWSBROKE : LoginType.MYNEWSBROKE);
                }

                @Override
                public void onNegativeClick(Dialog dialog, View v) {
                    dialog.dismiss();
                }
            }).show();
        }
        return false;
    }

    private void showContainer() {
        // Looks the child up by class-name tag so an already added instance is reused. setData
        // only runs on a newly created one, so a reused child keeps its earlier data.
        BaseFragment containers = (BaseFragment) fragmentManager.findFragmentByTag(BrokeContainers.class.getName());
        if (containers == null) {
            containers = new BrokeContainers();
            ((BrokeContainers) containers).setData(brokeMenu, settingItem);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Added to the container only once; later calls just hide the previous child and show this
        // one.
        if (!containers.isAdded()){
            fragmentTransaction.add(R.id.brokentab_content, containers, BrokeContainers.class.getName());
        }
        if (currentFragment == null) {
            fragmentTransaction.show(containers);
        } else {
            fragmentTransaction.hide(currentFragment).show(containers);
        }
        fragmentTransaction.commit();
        // reloadData runs on every call, including the first one right after creation.
        currentFragment = containers;
        currentFragment.reloadData();
    }

    protected void setCurrentTab(int tab) {
        this.currentTab = tab;
    }

    /**
     * On success it hides the loading layout, stores the menu, prepends the "latest" item and
     * shows the container. On failure it toasts the error and switches to the retry image.
     */
    private void loadMenu() {
        if (!loading) {
            loading = true;
            ApiManager.getInstance().getBrokeMenu(currentActivity, new ApiCallbacks.MenuCallback() {
                @Override
                public void onFailure(String errorSr) {
                    // Cleared before the UI update so the retry image can start a new request.
                    loading = false;
                    ToastUtils.show(currentActivity, errorSr);
                    showLoadState(R.drawable.loading_cup, R.string.load_fail);
                }

                @Override
                public void onSuccess(BrokeMenuEntity entity) {
                    loading = false;
                    loadingLayout.setVisibility(View.GONE);
                    brokeMenu = entity;
                    addLatestMenuItem();
                    showContainer();
                }
            });
        }
    }

    /**
     * Example: a server list [A, B] becomes ["latest" (id "-1"), A, B]. A null entity or null list
     * becomes a new one containing only the "latest" item.
     */
    private void addLatestMenuItem() {
        if (brokeMenu == null) {
            brokeMenu = new BrokeMenuEntity();
        }
        BrokeMenuEntity.BrokeMenuItem menuFirst = brokeMenu.new BrokeMenuItem();
        menuFirst.setId("-1");
        menuFirst.setName(getString(R.string.broke_latest));
        if (brokeMenu.getList() == null) {
            brokeMenu.setList(new ArrayList<BrokeMenuEntity.BrokeMenuItem>());
        }
        brokeMenu.getList().add(0, menuFirst);
    }

    /**
     * Only a BrokeContainers child gets refreshCurrentPage. It runs before any header button
     * action, on onStop and on tab pause.
     */
    public void pauseCurrentFragment() {
        if (currentFragment != null) {
            if (currentFragment instanceof BrokeContainers)
                ((BrokeContainers) currentFragment).refreshCurrentPage();
        }
    }

    @Override
    public void onStop() {
        pauseCurrentFragment();
        super.onStop();
    }

    @Override
    public void onTabPauseFragment() {
        pauseCurrentFragment();
        super.onTabPauseFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops both subscriptions made in initData.
        EventBus.getDefault().unregister(this);
    }
}
