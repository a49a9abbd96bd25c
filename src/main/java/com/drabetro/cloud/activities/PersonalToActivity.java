/*
 * Hosts one fragment, chosen from the launching Intent, under a header bar tinted with the theme
 * colour. initData reads the "local" extra first: when it is "false", the "from" extra is a URL
 * shown in a LinkFragment; otherwise "classname" names a BaseFragment subclass that is built by
 * reflection. initView then creates the fragment, sets header visibility and arguments for its
 * type, commits it into the personal_new container and keeps it in currentFragment. For a
 * LinkFragment, the back button, the hardware back key and refresh() check its web view history,
 * so back steps through pages before the screen closes. onResume and onPause forward the lifecycle
 * to the same fragment.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.consult.ConsultTwoTabFragment;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.fragments.BrokeTabFragment;
import com.drabetro.cloud.fragments.LinkFragment;
import com.drabetro.cloud.fragments.PublicPlatformFragment;
import com.drabetro.cloud.fragments.ServiceFragment;
import com.drabetro.cloud.fragments.TelevisionFragment;
import com.drabetro.cloud.fragments.TwoWeiFragment;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.ShareSDKUtils;

/**
 * 个人设置页面中的子页面 Intent 需要携带的数据： local="false" from="url" name=""
 */
public class PersonalToActivity extends BaseFragmentActivity implements LinkFragment.ReloadListener {
    /**
     * Fragment committed in initView; it stays null when reflection fails, which is why every user
     * below checks it first.
     */
    private BaseFragment currentFragment;
    private FragmentManager fragmentManager;
    /**
     * Raw value of the "local" extra: the exact string "false" selects the link path and any other
     * value selects the reflection path.
     */
    private String localMode;
    private String className;
    /**
     * Filled only on the link path; share() returns early while it is null, so sharing does
     * nothing for reflected fragments.
     */
    private String url;
    private String title;
    private TextView indicatoright;
    /**
     * Close button, hidden at start and shown by refresh() once the web view has history to go
     * back through.
     */
    private TextView close;
    private TextView tv_title;
    private RelativeLayout headerLayout;
    private ImageView iv_indicatorleft;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        localMode = getIntent().getStringExtra("local");
        if (localMode.equals("false")) {// "false"代表需要加载的Fragment是一个Link
            url = getIntent().getStringExtra("from");
        } else {
            className = getIntent().getStringExtra("classname");
        }
        // Read in both modes and used for the header text and, for some fragment types, as an
        // argument.
        title = getIntent().getStringExtra("name");
    }

    @Override
    protected void initView() {
        tv_title = (TextView) findView(R.id.tv_title);
        headerLayout = (RelativeLayout) findView(R.id.in);
        headerLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        indicatoright = (TextView) findView(R.id.tx_indicatorright);
        // The right indicator shows a back icon and acts as the back button handled in onClick.
        BgTool.setTextBgIcon(this, indicatoright, R.string.txicon_top_back_48);
        indicatoright.setOnClickListener(this);
        iv_indicatorleft = (ImageView) findView(R.id.iv_indicatorleft);
        // Share icon; it is made visible only on the link path below.
        iv_indicatorleft.setOnClickListener(this);
        close = (TextView) findView(R.id.close_text);
        close.setVisibility(View.GONE);
        close.setOnClickListener(this);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // One bundle serves all branches: some fragment types receive it empty and others receive
        // it filled.
        Bundle bundle = new Bundle();
        BaseFragment baseFragment;
        if (localMode.equals("false")) {// "false"代表需要加载的Fragment是一个Link
            baseFragment = new LinkFragment();
            ((LinkFragment) baseFragment).setChangeViewByLink(this);
            headerLayout.setVisibility(View.VISIBLE);
            bundle.putString("url", url);
            baseFragment.setArguments(bundle);
            tv_title.setText(title);
            iv_indicatorleft.setVisibility(View.VISIBLE);
            currentFragment = baseFragment;
            ft.replace(R.id.personal_new, baseFragment);
            ft.commit();
        } else {
            try {
                // The name must be a fully qualified BaseFragment subclass with a no-argument
                // constructor; on the caught exceptions nothing is committed and currentFragment
                // stays null.
                Class<?> fragmentClass = Class.forName(className);
                baseFragment = (BaseFragment) fragmentClass.newInstance();
                // These two types get the empty bundle and show the title in the activity header.
                if (baseFragment instanceof TelevisionFragment || baseFragment instanceof ServiceFragment) {
                    tv_title.setText(title);
                    baseFragment.setArguments(bundle);
                }
                // These types have the activity header hidden; ConsultTwoTabFragment also gets a
                // fresh bundle carrying the title under "title".
                if (baseFragment instanceof TwoWeiFragment || baseFragment instanceof ConsultTwoTabFragment) {
                    headerLayout.setVisibility(View.GONE);
                    if (baseFragment instanceof ConsultTwoTabFragment) {
                        bundle = new Bundle();
                        bundle.putString("title", title);
                        baseFragment.setArguments(bundle);
                    }
                }
                // BrokeTabFragment receives a MenuChildEntity whose name is the title, under key
                // "entity", and the header is hidden.
                if (baseFragment instanceof BrokeTabFragment) {
                    MenuChildEntity entity = new MenuChildEntity();
                    entity.setName(title);
                    bundle.putSerializable("entity", entity);
                    baseFragment.setArguments(bundle);
                    headerLayout.setVisibility(View.GONE);
                }
                // PublicPlatformFragment keeps the header with the title and receives an entity
                // whose app id and menu id are both fixed at 308.
                if (baseFragment instanceof PublicPlatformFragment) {
                    tv_title.setText(title);
                    MenuChildEntity entity = new MenuChildEntity();
                    entity.setTitle(title);
                    entity.setAppid(308);
                    entity.setMenuid(308);
                    bundle.putSerializable("entity", entity);
                    baseFragment.setArguments(bundle);
                }
                // A type matched by none of the checks above is committed without arguments.
                currentFragment = baseFragment;
                ft.replace(R.id.personal_new, baseFragment);
                ft.commit();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back: a LinkFragment whose web view can go back steps one page back; any other case
            // closes the screen.
            case R.id.tx_indicatorright:
                if (currentFragment != null) {
                    if (currentFragment instanceof LinkFragment) {
                        LinkFragment fragment_link = (LinkFragment) currentFragment;
                        if (fragment_link.getWebView() != null && fragment_link.getWebView().canNavigateBack()) {
                            fragment_link.getWebView().navigateBack();
                        } else {
                            finishActi(this, 1);
                        }
                    } else {
                        finishActi(this, 1);
                    }
                } else {
                    finishActi(this, 1);
                }
                break;
            case R.id.iv_indicatorleft:
                share();
                break;
            case R.id.close_text:// 点击关闭
                finishActi(this, 1);
                break;
            default:
                break;
        }

    }

    /**
     * Returns when url or title is null. A LinkFragment handles sharing through its
     * updateBottomView; otherwise the ShareSDK dialog opens with the url and title.
     */
    private void share() {
        // 分享
        if (url == null || title == null) {
            return;
        }
        if (currentFragment instanceof LinkFragment) {
            ((LinkFragment) currentFragment).updateBottomView();
        } else {
            ShareSDKUtils.showShare(PersonalToActivity.this, true, null,
                    "", url, "", title);
        }
    }

    /**
     * Public so hosted fragments can show or hide the header; initView must have run first,
     * because headerLayout is assigned there.
     */
    public void setHeaderVisibility(int visibility) {
        headerLayout.setVisibility(visibility);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The host forwards resume and pause by hand through onFragmentResume and onFragmentPause.
        if (currentFragment != null) {
            currentFragment.onFragmentResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (currentFragment != null) {
            currentFragment.onFragmentPause();
        }
    }

    @Override
    public void refresh() {
        if (currentFragment != null) {
            if (currentFragment instanceof LinkFragment) {
                LinkFragment fragment_link = (LinkFragment) currentFragment;
                if (fragment_link.getWebView() != null && fragment_link.getWebView().canNavigateBack()) {
                    close.setVisibility(View.VISIBLE);
                } else {
                    close.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Becomes true only when the back key stepped back inside the web view; in every other
        // case the key goes to the superclass.
        boolean consume = false;
        if (currentFragment != null) {
            if (currentFragment instanceof LinkFragment) {
                LinkFragment fragment_link = (LinkFragment) currentFragment;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (fragment_link.getWebView() != null && fragment_link.getWebView().canNavigateBack()) {
                        fragment_link.getWebView().navigateBack();
                        consume = true;
                    }
                }
            }
        }

        if (!consume) {
            return super.onKeyDown(keyCode, event);
        }
        return consume;
    }
}
