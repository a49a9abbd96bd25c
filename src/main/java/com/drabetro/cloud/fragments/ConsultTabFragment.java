/*
 * Runs a two-tab consult screen: showMine picks which lazily created content view refreshContent
 * places in the frame. The compose button and the mine tab first call checkLogin. If the user is
 * not logged in, checkLogin offers a login tagged with a LoginType, and afterLogin resumes the
 * matching action when the login event arrives. Composing also needs a bound mobile number, and a
 * bound-mobile event completes that path. The event handlers are registered on the default
 * EventBus in initData and unregistered in onDestroy.
 */
package com.drabetro.cloud.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.BoundMobileActivity;
import com.drabetro.cloud.activities.consult.ConsultEditActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.BoundMobileEntity;
import com.drabetro.cloud.entities.ContentEditEnum;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.views.ConsultListItemView;
import com.drabetro.cloud.views.ConsultMyItemView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;

import de.greenrobot.event.EventBus;

public class ConsultTabFragment extends BaseFragment {
    /**
     * False shows the list of new consults; true shows the user's own consults.
     */
    private boolean showMine = false;
    /**
     * Refreshed by checkLogin and by afterLogin, and read later by the bind dialog and the
     * bound-mobile handler.
     */
    private AccountEntity account;
    private TextView tabNew, tabMine, mineText, newText;
    private ImageView selectButton;
    private RelativeLayout newTab, mineTab;
    private FrameLayout contentLayout;
    private ConsultMyItemView mineView;
    private ConsultListItemView consultListView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_icselect:
                // checkLogin also reloads account, so the mobile check below sees the current
                // stored account.
                if (checkLogin(true)) {
                    if (StringUtils.isEmpty(account.getMobile())) {
                        showBindMobileDialog();
                        return;
                    }
                    startActivity(new Intent(currentActivity, ConsultEditActivity.class));
                    AnimationUtil.setAcitiityAnimation(currentActivity, 0);
                }
                break;
            // The new tab needs no login.
            case R.id.broken_rltab_icnew:
                updateTabColors(R.id.broken_rltab_icnew);
                showMine = false;
                refreshContent();
                break;
            case R.id.broken_rltab_mine:
                if (checkLogin(false)) {
                    updateTabColors(R.id.broken_rltab_mine);
                    showMine = true;
                    refreshContent();
                }
                break;
        }
    }

    public void afterLogin(LoginAccountEntity accountEntity) {
        // A failed login, or any other login type, changes nothing here.
        if (accountEntity.isSuccess) {
            if (accountEntity.loginType == LoginType.ADDCONSULT) {
                account = AccountUtils.getAccountEntity(currentActivity);
                // The bind dialog appears only when an account exists with an empty mobile number;
                // otherwise the editor opens.
                if (account != null && StringUtils.isEmpty(account.getMobile())) {
                    showBindMobileDialog();
                } else {
                    startActivity(new Intent(currentActivity, ConsultEditActivity.class));
                    AnimationUtil.setAcitiityAnimation(currentActivity, 0);
                }
            } else if (accountEntity.loginType == LoginType.MYCONSULT) {
                updateTabColors(R.id.broken_rltab_mine);
                showMine = true;
                refreshContent();
            }
        }
    }

    /**
     * Depends on account having been loaded earlier by checkLogin or afterLogin. Saves the new
     * number into the stored account, then opens the editor.
     */
    public void onEventMainThread(BoundMobileEntity entity) {
        if (entity.isBound) {
            account.setMobile(entity.mobile);
            AccountUtils.setAccountEntity(currentActivity, account);
            startActivity(new Intent(currentActivity, ConsultEditActivity.class));
            AnimationUtil.setAcitiityAnimation(currentActivity, 0);
        }
    }

    public void onEventMainThread(ContentEditEnum edit) {
        // Adding a consult refreshes only the user's own list. Closing one refreshes both lists. A
        // view that has never been shown is still null and is skipped.
        if (edit == ContentEditEnum.CONSULT_ADD) {
            if (mineView != null) {
                mineView.refreshData();
            }
        } else if (edit == ContentEditEnum.CONSULT_CLOSE) {
            if (mineView != null) {
                mineView.refreshData();
            }
            if (consultListView != null) {
                consultListView.refreshData();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_broketab;
    }

    @Override
    protected void initData(Bundle savedInstance) {
        // Registers afterLogin by name as the handler for LoginAccountEntity events. The plain
        // register call then adds the onEventMainThread handlers.
        EventBus.getDefault().register(this, "afterLogin", LoginAccountEntity.class);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        tabNew = (TextView) findView(R.id.tab_icnew);
        BgTool.setTextBokenBgIcon(currentActivity, tabNew,
                R.string.txicon_broken_new);
        tabMine = (TextView) findView(R.id.tab_icmine);
        BgTool.setTextBokenBgIcon(currentActivity, tabMine,
                R.string.txicon_broken_mine);

        mineText = (TextView) findView(R.id.tab_icminetxt);
        newText = (TextView) findView(R.id.tab_icnewtxt);
        // Highlights the new tab at startup to match the default showMine of false.
        updateTabColors(R.id.broken_rltab_icnew);

        selectButton = (ImageView) findView(R.id.tab_icselect);
        selectButton.setOnClickListener(this);

        newTab = (RelativeLayout) findView(R.id.broken_rltab_icnew);
        newTab.setOnClickListener(this);

        mineTab = (RelativeLayout) findView(R.id.broken_rltab_mine);
        mineTab.setOnClickListener(this);

        contentLayout = (FrameLayout) findView(R.id.brokentab_content);
    }

    @Override
    protected void afterViewInit() {
        refreshContent();
    }

    /**
     * Only the first argument is read: the new-tab id highlights the new tab, and any other value
     * highlights the mine tab.
     */
    private void updateTabColors(int...color) {
        if (color[0] == R.id.broken_rltab_icnew) {
            tabNew.setTextColor(getResources().getColor(R.color.color_61bdfa));
            newText.setTextColor(getResources().getColor(R.color.color_61bdfa));
            tabMine.setTextColor(getResources().getColor(R.color.color_8c8c8c));
            mineText.setTextColor(getResources().getColor(R.color.color_8c8c8c));
        } else {
            tabNew.setTextColor(getResources().getColor(R.color.color_8c8c8c));
            newText.setTextColor(getResources().getColor(R.color.color_8c8c8c));
            tabMine.setTextColor(getResources().getColor(R.color.color_61bdfa));
            mineText.setTextColor(getResources().getColor(R.color.color_61bdfa));
        }
    }

    /**
     * Returns false when there is no stored account or its member id is empty. In that case it
     * shows a dialog whose confirm button starts the login, and the outcome comes back later
     * through afterLogin.
     */
    private boolean checkLogin(final boolean isFromAdd) {
        boolean isLogin = true;
        account = AccountUtils.getAccountEntity(currentActivity);
        if (account == null||StringUtils.isEmpty(account.getMemberid())) {
            isLogin = false;
            DialogUtils.getInstance(currentActivity).createAlertDialog(null,
                    getString(R.string.please_login),
                    getString(R.string.login), null,
                    new DialogUtils.OnAlertDialogListener() {
                        @Override
                        public void onNegativeClick(Dialog dialog,View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositiveClick(Dialog dialog,View view) {
                            dialog.dismiss();
                            ActivityUtils.startLoginActivity(currentActivity,
                                    isFromAdd ? LoginType.ADDCONSULT : LoginType.MYCONSULT);
                        }
                    }).show();
        }
        return isLogin;
    }


    private void showBindMobileDialog() {
        DialogUtils.getInstance(currentActivity).createAlertDialog(null,
                getString(R.string.please_bound_mobile),
                null, null,
                new DialogUtils.OnAlertDialogListener() {
                    @Override
                    public void onNegativeClick(Dialog dialog,View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(Dialog dialog,View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(currentActivity, BoundMobileActivity.class);
                        // Passes the current account so the binding screen has the member's data.
                        // onEventMainThread(BoundMobileEntity) handles a successful bind.
                        intent.putExtra("accountEntity", account);
                        intent.putExtra("isFromConsult", true);
                        startActivity(intent);
                        AnimationUtil.setAcitiityAnimation(currentActivity, 0);
                    }
                }).show();
    }

    private void refreshContent() {
        // Clears the frame first so only one content view is attached at a time.
        contentLayout.removeAllViews();
        if (showMine) {
            // Each content view is created once and reused, but loadData runs again on every
            // switch.
            if (mineView == null) {
                mineView = new ConsultMyItemView(currentActivity);
            }
            contentLayout.addView(mineView.getContentView());
            mineView.loadData();
        } else {
            if (consultListView == null) {
                consultListView = new ConsultListItemView(currentActivity);
            }
            contentLayout.addView(consultListView.getContentView());
            consultListView.loadData();
        }
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Reloads only the visible view and does not rebuild the frame.
        if (showMine) {
            if (mineView != null) {
                mineView.loadData();
            }
        } else {
            if (consultListView != null) {
                consultListView.loadData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment from the default bus it joined in initData.
        EventBus.getDefault().unregister(this);
    }


}
