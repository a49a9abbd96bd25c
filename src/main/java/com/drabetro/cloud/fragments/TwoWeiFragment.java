/*
 * Hosts two child feeds, WeiboFragment and WeChatFragment, and chooses which to show from a server
 * config. initView shows a loading view and requests the config; success and failure both hide it
 * and call initLayout. initLayout builds either the new layout (both fragments in one container,
 * swapped by hide/show) or the old one (a ViewPager with tab titles), depending on hideNav. The
 * showwb and showwx flags pick the case: a sum of 1 shows one feed, both 0 shows none, and
 * anything else, including a missing config, shows both. currentPage (0 Weibo, 1 WeChat) is shared
 * by both layouts and is sent as the "type" extra.
 */
package com.drabetro.cloud.fragments;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.HomeAppCardActivity;
import com.drabetro.cloud.activities.WeiBoNameActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.TwoWeiConfigEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.BgTool;

import java.util.ArrayList;

public class TwoWeiFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private TwoWeiPagerAdapter pagerAdapter;
    private TextView weiboTitle;
    private TextView weixinTitle;
    private TextView leftButton;
    private TextView rightButton;
    private TextView closeText;
    private ArrayList<BaseFragment> fragments;
    /**
     * The selected feed: 0 for Weibo, 1 for WeChat. It is set by clicks, page changes and config
     * handling, and read when WeiBoNameActivity is opened.
     */
    private int currentPage = 0;
    private RelativeLayout titleLayout;
    private ImageView weiboWeixinToggle;
    private ImageView concernButton;
    private WeiboFragment weiboFragment;
    private WeChatFragment weChatFragment;
    private LoadingView loadingView;
    private OpenCmsClient configRequest;
    private TwoWeiConfigEntity config;
    private LinearLayout titleBackground;
    /**
     * Selects the layout and the init path; it is read from the arguments in initData and must be
     * set before getLayoutId runs in onCreateView.
     */
    private boolean hideNav = false;// 判断微博微信新旧界面

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_text:
                currentActivity.finish();
                break;
            // The close text and the left title button both finish the host activity.
            case R.id.twowei_title_left:
                currentActivity.finish();
                break;
            // Opens WeiBoNameActivity for the feed held in currentPage.
            case R.id.twowei_title_right:
                Intent intent = new Intent();
                intent.setClass(currentActivity, WeiBoNameActivity.class);
                intent.putExtra("type", currentPage);
                startActivity(intent);
                break;
            // Highlights the Weibo tab (white background, theme-coloured text), resets the other
            // tab to transparent with white text, and moves the pager to page 0; onPageSelected
            // then applies the same styling again.
            case R.id.weibo_title_tv:
                weixinTitle.setBackgroundColor(0x00000000);
                weixinTitle.setTextColor(getResources().getColor(R.color.color_ffffff));
                weiboTitle.setBackgroundResource(R.drawable.white);
                weiboTitle.setTextColor(ActivityUtils.getThemeColor(currentActivity));
                currentPage = 0;
                viewPager.setCurrentItem(0);
                break;
            case R.id.weixin_title_tv:
                weiboTitle.setBackgroundColor(0x00000000);
                weiboTitle.setTextColor(getResources().getColor(R.color.color_ffffff));
                weixinTitle.setBackgroundResource(R.drawable.white);
                weixinTitle.setTextColor(ActivityUtils.getThemeColor(currentActivity));
                currentPage = 1;
                viewPager.setCurrentItem(1);
                break;
            // Any other id, such as the new layout's concern and toggle buttons, goes to
            // handleClick.
            default:
                handleClick(v);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return hideNav ? R.layout.twowei_new_layout : R.layout.aty_twowei_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            hideNav = getArguments().getBoolean("hideNav", false);
        }
    }

    @Override
    protected void initView(View rootView) {
        // The config request starts as soon as the view exists; the rest of the layout is built
        // only when the request returns.
        loadingView = (LoadingView) findView(R.id.loading_view);
        requestConfig();
    }

    @Override
    protected void afterViewInit() {

    }

    private void initNewLayout() {
        concernButton = (ImageView) findView(R.id.twowei_concern);
        concernButton.setOnClickListener(this);
        weiboWeixinToggle = (ImageView) findView(R.id.twowei_weibo_weixin);
        // When the flags sum to 1 the toggle is hidden and currentPage is fixed to the shown feed:
        // showwb 1 gives page 0, otherwise page 1.
        if (config != null && (config.getShowwb() + config.getShowwx()) == 1) {
            weiboWeixinToggle.setVisibility(View.GONE);
            if (config.getShowwb() == 1) {
                currentPage = 0;
            } else {
                currentPage = 1;
            }
        } else if (config != null && config.getShowwb() == 0 && config.getShowwx() == 0) {
            concernButton.setVisibility(View.GONE);
            weiboWeixinToggle.setVisibility(View.GONE);
            return;
        } else {
            weiboWeixinToggle.setVisibility(View.VISIBLE);
            // The toggle shows the icon of the feed you would switch to: page 0 shows
            // twowei_weixin and page 1 shows twowei_weibo.
            weiboWeixinToggle.setImageResource(currentPage == 0 ? R.drawable.twowei_weixin : R.drawable.twowei_weibo);
            weiboWeixinToggle.setOnClickListener(this);
        }
        switchFragment();
    }

    //切换两微fragment
    private void switchFragment() {
        // Reuses a child fragment the manager already holds under this tag, for example after
        // recreation, so a second copy is not added; a new one is created only when none is found.
        if (weiboFragment == null) {
            Fragment restored = getChildFragmentManager().findFragmentByTag("twowei_weibo");
            weiboFragment = restored instanceof WeiboFragment ? (WeiboFragment) restored : new WeiboFragment();
        }
        if (weChatFragment == null) {
            Fragment restored = getChildFragmentManager().findFragmentByTag("twowei_wechat");
            weChatFragment = restored instanceof WeChatFragment ? (WeChatFragment) restored : new WeChatFragment();
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Each fragment is added to twowei_content once and then switched only by hide/show, so
        // neither is removed.
        if (!weiboFragment.isAdded()) {
            transaction.add(R.id.twowei_content, weiboFragment, "twowei_weibo");
        }
        if (!weChatFragment.isAdded()) {
            transaction.add(R.id.twowei_content, weChatFragment, "twowei_wechat");
        }
        if (currentPage == 0) {
            // commitAllowingStateLoss lets the switch commit even if the state has already been
            // saved, for example when the config callback arrives late.
            transaction.hide(weChatFragment).show(weiboFragment).commitAllowingStateLoss();
        } else {
            transaction.hide(weiboFragment).show(weChatFragment).commitAllowingStateLoss();
        }
    }

    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.twowei_concern:
                Intent intent = new Intent();
                intent.setClass(currentActivity, WeiBoNameActivity.class);
                intent.putExtra("type", currentPage);
                startActivity(intent);
                break;

            case R.id.twowei_weibo_weixin:
                // Flips currentPage and the toggle icon together, then shows the matching
                // fragment.
                if (currentPage == 0) {
                    currentPage = 1;
                    weiboWeixinToggle.setImageResource(R.drawable.twowei_weibo);
                    switchFragment();
                } else {
                    currentPage = 0;
                    weiboWeixinToggle.setImageResource(R.drawable.twowei_weixin);
                    switchFragment();
                }
                break;
        }
    }

    private void requestConfig() {
        // Ignores the call while a request is still loading, so repeated calls do not start
        // duplicates.
        if (loadingView.isLoading()) {
            return;
        }
        loadingView.showLoading();
        configRequest = CTMediaCloudRequest.getInstance().requestTwoWeiConfig(TwoWeiConfigEntity.class, new CmsSubscriber(currentActivity) {
            @Override
            public void onSuccess(Object bean) {
                handleConfig((TwoWeiConfigEntity) bean);
            }

            public void handleConfig(TwoWeiConfigEntity bean) {
                config = bean;
                loadingView.hide();
                initLayout();
            }

            @Override
            public void onFailure(String errMsg) {
                loadingView.hide();
                initLayout();
            }
        });
    }

    private void initLayout() {
        if (hideNav) {
            initNewLayout();
        } else {
            initOldLayout();
        }
    }

    private void initOldLayout() {
        closeText = (TextView) findView(R.id.close_text);
        // The close text starts hidden and is shown at the end only outside the home activity.
        closeText.setVisibility(View.GONE);
        closeText.setOnClickListener(this);
        titleBackground = (LinearLayout) findView(R.id.twowei_title_bg);
        weiboTitle = (TextView) findView(R.id.weibo_title_tv);
        weixinTitle = (TextView) findView(R.id.weixin_title_tv);
        viewPager = (ViewPager) findView(R.id.twowei_vp);
        leftButton = (TextView) findView(R.id.twowei_title_left);
        BgTool.setTextBgIcon(currentActivity, leftButton, R.string.txicon_top_back_44, R.color.color_ffffff);
        rightButton = (TextView) findView(R.id.twowei_title_right);
        BgTool.setTextBgIcon(currentActivity, rightButton, R.string.txicon_open_right, R.color.color_ffffff);
        titleLayout = (RelativeLayout) findView(R.id.twowei_title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(currentActivity));
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // A limit of 2 keeps both pages alive while the user swipes between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The hideBack argument removes the back button, for hosts where going back makes no
            // sense.
            boolean hideBack = arguments.getBoolean("hideBack", false);
            if (hideBack) {
                leftButton.setVisibility(View.GONE);
            }
        }
        //初始化fragment
        fragments = new ArrayList<BaseFragment>();
        // Instances are created only when neither exists, so a repeated initLayout reuses the same
        // fragments.
        if (weiboFragment == null && weChatFragment == null) {
            weiboFragment = new WeiboFragment();
            weChatFragment = new WeChatFragment();
        }
        // In the one-feed case the pager holds a single page. With only WeChat shown, fragments
        // has one entry at index 0 while currentPage is 1; setCurrentItem clamps to the last page,
        // so the pager shows WeChat and "type" is still sent as 1.
        if (config != null && (config.getShowwb() + config.getShowwx()) == 1) {
            if (config.getShowwb() == 1) {
                weiboTitle.setVisibility(View.VISIBLE);
                weixinTitle.setVisibility(View.GONE);
                currentPage = 0;
                fragments.add(weiboFragment);
            } else {
                weiboTitle.setVisibility(View.GONE);
                weixinTitle.setVisibility(View.VISIBLE);
                currentPage = 1;
                fragments.add(weChatFragment);
            }
        } else if (config != null && config.getShowwb() == 0 && config.getShowwx() == 0) {
            //两个都不显示
            titleLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            return;
        } else {
            // The theme colour is applied by changing the GradientDrawable of
            // shape_rectangle_bg_twowei, so the cast requires that resource to be a shape
            // drawable.
            titleBackground.setBackgroundResource(R.drawable.shape_rectangle_bg_twowei);
            GradientDrawable myShape = (GradientDrawable) titleBackground.getBackground();
            myShape.setColor(ActivityUtils.getThemeColor(currentActivity));
            // The Weibo tab starts highlighted to match page 0; only this branch wires the tab
            // clicks.
            weiboTitle.setBackgroundResource(R.drawable.bg_white_title);
            weiboTitle.setTextColor(ActivityUtils.getThemeColor(currentActivity));
            weiboTitle.setOnClickListener(this);
            weixinTitle.setOnClickListener(this);
            fragments.add(weiboFragment);
            fragments.add(weChatFragment);
        }
        // The adapter reads the fragments list directly, so the list must be filled before
        // setAdapter.
        pagerAdapter = new TwoWeiPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage);
        //兼容专题列表卡片tab模板
        if (currentActivity instanceof HomeAppCardActivity && TemplateManager.getTemplates(currentActivity) == 4) {
            adjustHeaderCard();
        }
        //只要不是首页，就展示关闭按钮
        if (!(ActivityUtils.isHomeActivity(currentActivity))) {
            closeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据专题卡片模板，初始化专题头部
     */
    private void adjustHeaderCard() {
        RelativeLayout rl_header_card = (RelativeLayout) findView(R.id.rl_header_card);
        // Pushes the header below the status bar by a top margin equal to the status bar's height,
        // then paints the common header in the theme colour.
        RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) rl_header_card.getLayoutParams();
        headerParams.setMargins(0, AppUtil.getStatusBarHeight(currentActivity), 0, 0);
        rl_header_card.setLayoutParams(headerParams);
        //专题头部布局
        RelativeLayout rl_header_card_common = (RelativeLayout) findView(R.id.rl_header_card_common);
        rl_header_card_common.setBackgroundColor(ActivityUtils.getThemeColor(currentActivity));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the base view creation: the layout is inflated with no parent and only initView
        // is called, because the remaining setup waits for the config callback.
        currentView = inflater.inflate(getLayoutId(), null);
        initView(currentView);
        return currentView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        // Keeps currentPage in step with swipes and restyles the tabs the same way tab clicks do;
        // the right button is shown for either page.
        currentPage = pos;
        if (pos == 0) {
            weixinTitle.setBackgroundColor(0x00000000);
            weixinTitle.setTextColor(getResources().getColor(R.color.color_ffffff));
            weiboTitle.setBackgroundResource(R.drawable.white);
            weiboTitle.setTextColor(ActivityUtils.getThemeColor(currentActivity));
            rightButton.setVisibility(View.VISIBLE);
        } else {
            weiboTitle.setBackgroundColor(0x00000000);
            weiboTitle.setTextColor(getResources().getColor(R.color.color_ffffff));
            weixinTitle.setBackgroundResource(R.drawable.white);
            weixinTitle.setTextColor(ActivityUtils.getThemeColor(currentActivity));
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending config request through the base class when the fragment is
        // destroyed.
        cancelApiRequest(configRequest);
    }

    class TwoWeiPagerAdapter extends FragmentPagerAdapter {

        public TwoWeiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions index the fragments list, which holds one or two entries depending on the
            // config.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

}
