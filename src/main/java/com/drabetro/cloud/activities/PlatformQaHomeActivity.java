/*
 * Hosts a two-page question-and-answer screen for one account, whose id arrives in the intent
 * extra "accountid". Page 0 is a PlatformHomeQaFragment and page 1 is a PlatformQaAnswerFragment
 * that is told whether the user is logged in. The two top-bar labels and swiping both move the
 * pager, and selectTab recolours the labels to match. Asking a question needs a non-empty account
 * id and a logged-in user; otherwise a dialog offers login, and the login result comes back over
 * EventBus to onUpdateUI, which then opens the ask screen. The answer page reloads when the ask
 * screen returns, after a login of type PLATFORMHOMEMYQA, and on every resume once pendingRefresh
 * is set.
 */
package com.drabetro.cloud.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.fragments.PlatformHomeQaFragment;
import com.drabetro.cloud.fragments.PlatformQaAnswerFragment;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PlatformQaHomeActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
    private TextView backButton;
    private TextView askQuestionButton, qaLabelView, qaAboutMeView;
    private ViewPager contentPager;
    private RelativeLayout topbarLayout;
    /**
     * Pages in pager order, read by the adapter's getItem and getCount; index 0 is the home QA
     * page and index 1 the answer page, matching the 0 and 1 used by selectTab and onClick.
     */
    private List<BaseFragment> pagerFragments;
    private PlatformQaAnswerFragment answerFragment;
    /**
     * Set once a login started from the ask button succeeds; from then on every onResume reloads
     * the answer page.
     */
    private boolean pendingRefresh;
    private String accountId;


    @Override
    protected int getLayoutId() {
        return R.layout.aty_platform_qa_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        accountId = getIntent().getStringExtra("accountid");
        //登录控制
        EventBus.getDefault().register(this, "onUpdateUI",
                LoginAccountEntity.class);

        pagerFragments = new ArrayList<>();
        // One Bundle carries the account id to both fragments; isLogin is read once here, so the
        // answer page gets the login state as it was when the activity was created.
        Bundle bundle = new Bundle();
        bundle.putString("accountid", accountId);
        PlatformHomeQaFragment platformHomeQaFragment = new PlatformHomeQaFragment();
        platformHomeQaFragment.setArguments(bundle);
        pagerFragments.add(platformHomeQaFragment);
        answerFragment = new PlatformQaAnswerFragment();
        bundle.putBoolean("isLogin", isLoggedIn());//判断是否登录
        answerFragment.setArguments(bundle);
        pagerFragments.add(answerFragment);
    }


    /**
     * 登录后监听加载UI
     */
    public void onUpdateUI(LoginAccountEntity loginAccountEntity) {
        // Only successful logins matter, and loginType tells which action started the login;
        // logins of any other type are ignored.
        if (loginAccountEntity.isSuccess) {
            if (loginAccountEntity.loginType == LoginType.PLATFORMHOMEMYQA) {
                //确保刚刚登录后能加载
                answerFragment.reloadData();
            } else if (loginAccountEntity.loginType == LoginType.PLATFORMHOMEPUTQA) {
                // Login was started from the ask button (showLoginDialog passes
                // PLATFORMHOMEPUTQA), so continue straight to the ask screen and mark the answer
                // page for reload on resume.
                pendingRefresh= true;
                startAskActivity();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (pendingRefresh && answerFragment != null) {
            answerFragment.reloadData();
        }
    }


    @Override
    protected void initView() {
        topbarLayout = (RelativeLayout) findView(R.id.rl_platform_qa_home_topbar);
        backButton = (TextView) findView(R.id.tv_back);
        askQuestionButton = (TextView) findView(R.id.tv_ask_question);
        qaLabelView = (TextView) findView(R.id.tv_qa_label);
        qaAboutMeView = (TextView) findView(R.id.tv_qa_about_me);
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);
        topbarLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        qaLabelView.setTextColor(ActivityUtils.getThemeColor(this));
        qaLabelView.setOnClickListener(this);
        qaAboutMeView.setOnClickListener(this);
        askQuestionButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        contentPager = (ViewPager) findView(R.id.home_qa_viewpager);
        contentPager.addOnPageChangeListener(this);
    }

    @Override
    protected void afterViewInit() {
        // Pager over the prebuilt fragment list; a null list yields zero pages and no items.
        contentPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pagerFragments != null ? pagerFragments.get(position) : null;
            }

            @Override
            public int getCount() {
                return pagerFragments != null ? pagerFragments.size() : 0;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finishActi(this, 1);
                break;
            case R.id.tv_qa_label:
                // Tapping a label moves the pager and recolours at once; onPageSelected may call
                // selectTab again, which only sets colours and backgrounds, so repeating it gives
                // the same result.
                contentPager.setCurrentItem(0);
                selectTab(0);
                break;
            case R.id.tv_qa_about_me:
                contentPager.setCurrentItem(1);
                selectTab(1);
                break;
            case R.id.tv_ask_question:
                // Without an account id there is nothing to ask, so the tap is ignored without any
                // message.
                if (accountId == null || accountId.length() == 0) break;
                if (isLoggedIn()) {
                    startAskActivity();
                } else {
                    showLoginDialog();
                }
                break;
            default:
                break;
        }
    }

    private void startAskActivity() {
        Intent intent = new Intent(this, PlatformQaEditActivity.class);
        intent.putExtra("accountid", accountId);
        intent.putExtra("type", "ASK");
        // Request code 0 is what onActivityResult checks before reloading the answer page.
        startActivityForResult(intent, 0);
        AnimationUtil.setAcitiityAnimation(this, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so returning from the ask screen without posting still reloads
        // the answer page.
        if (requestCode == 0 && answerFragment != null) {
            answerFragment.reloadData();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 0 selects the left label and any other value selects the right one; the chosen label gets a
     * white background with theme-coloured text, the other a see-through background with white
     * text.
     */
    private void selectTab(int menuid) {   // 不同栏目页面切换
        if (menuid == 0) {
            qaLabelView.setTextColor(ActivityUtils.getThemeColor(this));
            qaAboutMeView.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
            qaLabelView.setBackgroundResource(R.drawable.platform_left_bg_white);
            qaAboutMeView.setBackgroundResource(R.drawable.platform_right_bg_hyaline);
        } else {
            qaLabelView.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
            qaAboutMeView.setTextColor(ActivityUtils.getThemeColor(this));
            qaLabelView.setBackgroundResource(R.drawable.platform_left_bg_hyaline);
            qaAboutMeView.setBackgroundResource(R.drawable.platform_right_bg_white);
        }
    }
    //以下登录跳转相关
    private boolean isLoggedIn() {
        AccountEntity accountEntity = AccountUtils.getAccountEntity
                (this);
        // Logged in means a stored account exists and its member id is non-empty; a null account
        // or an empty id both count as logged out.
        return (accountEntity != null && !StringUtils.isEmpty
                (accountEntity.getMemberid()));
    }

    private void showLoginDialog() {
        DialogUtils.getInstance(this).createAlertDialog(null,
                getString(R.string.please_login), getString(R.string
                        .login), null, new
                        DialogUtils.OnAlertDialogListener() {
                            @Override
                            public void onPositiveClick(Dialog
                                                                dialog, View view) {
                                dialog.dismiss();
                                // PLATFORMHOMEPUTQA tags this login so that, when it succeeds,
                                // onUpdateUI continues to the ask screen.
                                ActivityUtils
                                        .startLoginActivity
                                                (PlatformQaHomeActivity
                                                        .this, LoginType
                                                        .PLATFORMHOMEPUTQA);
                            }

                            @Override
                            public void onNegativeClick(Dialog dialog, View view) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; after this, onUpdateUI no longer receives
        // login events.
        EventBus.getDefault().unregister(this);
    }
}
