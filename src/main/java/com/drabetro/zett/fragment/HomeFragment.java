/*
 * Shows one section's channels, keyed by mChannelId, as tabs over a ViewPager of HomeItemFragment
 * pages. initView registers with EventBus and keeps the tabs and pages linked. initData posts
 * siteId and channelId to the home channel endpoint and merges the returned list into local
 * storage. It uses the Ru helper when the language id is "1002" and the China helper otherwise,
 * then builds tabs and pages from the stored rows, or straight from the server list when none are
 * stored. A "刷新" event rebuilds the tabs from storage, falling back to initData, and "回到主页"
 * selects the first tab.
 */
package com.drabetro.zett.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ToastUtils;
import com.drabetro.zett.R;
import com.drabetro.zett.activity.ChannelActivity;
import com.drabetro.zett.adapter.ViewPagerHomeAdapter;
import com.drabetro.zett.app.MyApplication;
import com.drabetro.zett.base.BaseJavaFragment;
import com.drabetro.zett.bean.ChannelEntity;
import com.drabetro.zett.bean.ChannelRuEntity;
import com.drabetro.zett.bean.HomeTitleBean;
import com.drabetro.zett.config.IPConfig;
import com.drabetro.zett.db.ChannelChinaHelper;
import com.drabetro.zett.db.ChannelRuHelper;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lint suppression covers the one-argument constructor below.
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends BaseJavaFragment {

    /**
     * Tab strip whose tab indexes match the pager's page indexes, because each tab and its page
     * are appended in the same loop.
     */
    @BindView(R.id.tl_channel)
    TabLayout tlChannel;
    @BindView(R.id.iv_main_channel)
    ImageView ivMainChannel;
    @BindView(R.id.viewPager)//频道
            ViewPager viewPager;
    /**
     * The adapter is built over this list in initView. Every rebuild clears and refills it and
     * then calls notifyDataSetChanged.
     */
    private ArrayList<Fragment> listFragment = new ArrayList<Fragment>();
    private ViewPagerHomeAdapter pagerAdapter;
    /**
     * One Gson instance is reused for every response.
     */
    private Gson gson = new Gson();
    /**
     * Sent as channelId in the request, used as the key for local channel rows and passed on to
     * ChannelActivity.
     */
    private String mChannelId;
    private ChannelRuHelper channelRuHelper;
    private ChannelChinaHelper channelChinaHelper;

    /**
     * Leaves mChannelId null. Only the one-argument constructor sets it.
     */
    public HomeFragment() {

    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies the views bound through @BindView.
        return R.layout.fragment_home_old;
    }


    /**
     * Stores the section id that initData, the refresh handler and the channel button all rely on.
     */
    @SuppressLint("ValidFragment")
    public HomeFragment(String channelId) {
        mChannelId = channelId;
    }


    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroy, so events are received for the whole view
        // lifetime.
        EventBus.getDefault().register(this);
        channelChinaHelper = ChannelChinaHelper.getsInstance();
        channelRuHelper = ChannelRuHelper.getsInstance();
        pagerAdapter = new ViewPagerHomeAdapter(getChildFragmentManager(), listFragment);
        viewPager.setAdapter(pagerAdapter);
        // Tapping a tab moves the pager to the same index.
        tlChannel.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Swiping keeps the selected tab in step with the page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pauses any playing Jzvd video before the new page takes over.
                JzvdStd.goOnPlayOnPause();
                // Guards against the bound tab strip being gone when a page change arrives.
                if (tlChannel != null) {
                    tlChannel.getTabAt(position).select();
                }
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fetches the section's channel list and rebuilds the tabs and pages from it. The refresh
     * handler also calls it when storage has no rows.
     */
    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", MyApplication.Companion.getGetLanguageChinese());
        params.put("channelId", mChannelId);
        OkGo.<String>post(IPConfig.INSTANCE.getGETHOMEPAGECHANNELINFO())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Pages are cleared on every successful reply, before the response code is
                        // checked.
                        listFragment.clear();//首页下面的channellist
                        HomeTitleBean bean = gson.fromJson(response.body(), HomeTitleBean.class);
                        // Code "1" means success. Any other code only shows the server's msg as a
                        // toast.
                        if (bean.getCode().equals("1")) {
                            List<HomeTitleBean.ResultBean.ChannelParentAllBean> channelList = bean.getResult().getChannelParentAll();
                            // The two branches run the same steps. "1002" selects ChannelRuHelper
                            // with ChannelRuEntity (setIsCheck), and any other id selects
                            // ChannelChinaHelper with ChannelEntity (setCheck).
                            if (MyApplication.Companion.getGetLanguageChinese().equals("1002")) {
                                List<ChannelRuEntity> listLocal = channelRuHelper.findChannelRuInfo(mChannelId, false);
                                // The merge runs only when local rows exist. It snapshots the
                                // checked rows, wipes this section's stored channels, then saves
                                // every server channel again. A channel is marked checked only when both its id
                                // and its name still match a checked row. For example, server
                                // channels A and B with A checked before give A checked and B
                                // unchecked, and a locally renamed channel becomes unchecked.
                                if (listLocal != null && listLocal.size() > 0) {
                                    // The snapshot has to be read before the delete on the next
                                    // line. Swapping the two calls would leave nothing to match,
                                    // and every channel would be saved unchecked.
                                    List<ChannelRuEntity> listLocalUP = channelRuHelper.findChannelRuInfo(mChannelId, true);
                                    channelRuHelper.removeSubChannel(channelRuHelper.findChannelRuInfo(mChannelId));
                                    for (int i = 0; i < channelList.size(); i++) {
                                        boolean isExistence = false;
                                        // Each matching snapshot row saves the channel again, so
                                        // two matching rows for one server channel save it twice.
                                        for (int j = 0; j < listLocalUP.size(); j++) {
                                            if (channelList.get(i).getcId().equals(listLocalUP.get(j).getId()) &&
                                                    channelList.get(i).getChannelName().equals(listLocalUP.get(j).getName())) {
                                                isExistence = true;//已选择频道已经存在
                                                ChannelRuEntity channelEntity = new ChannelRuEntity();
                                                channelEntity.setId(channelList.get(i).getcId());
                                                channelEntity.setName(channelList.get(i).getChannelName());
                                                channelEntity.setChannelUrl(channelList.get(i).getChannelUrl());
                                                channelEntity.setIsEnableUrl(channelList.get(i).getIsEnableUrl());
                                                channelEntity.setChannelId(mChannelId);
                                                channelEntity.setIsCheck(true);
                                                channelRuHelper.saveChannelRuInfo(channelEntity);
                                            }
                                        }
                                        // A server channel with no matching snapshot row is saved
                                        // as unchecked.
                                        if (!isExistence) {
                                            ChannelRuEntity channelEntity = new ChannelRuEntity();
                                            channelEntity.setId(channelList.get(i).getcId());
                                            channelEntity.setName(channelList.get(i).getChannelName());
                                            channelEntity.setChannelUrl(channelList.get(i).getChannelUrl());
                                            channelEntity.setIsEnableUrl(channelList.get(i).getIsEnableUrl());
                                            channelEntity.setChannelId(mChannelId);
                                            channelEntity.setIsCheck(false);
                                            channelRuHelper.saveChannelRuInfo(channelEntity);
                                        }
                                    }
                                }
                                // Read back from storage after the merge, so the tabs follow the
                                // stored rows and their flag filter rather than the raw server
                                // list.
                                List<ChannelRuEntity> list = channelRuHelper.findChannelRuInfo(mChannelId, false);
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        ChannelRuEntity channelEntity = list.get(i);
                                        tlChannel.addTab(tlChannel.newTab().setText(channelEntity.getName()));
                                        // The channel id goes to the page as a string, along with
                                        // its channel url and enable flag.
                                        listFragment.add(new HomeItemFragment("" + channelEntity.getId(), channelEntity.getChannelUrl(), channelEntity.getIsEnableUrl()));
                                    }
                                    // One notify after the loop lets the adapter see the whole
                                    // refilled list at once.
                                    pagerAdapter.notifyDataSetChanged();
                                } else {
                                    //没有数据
                                    for (int i = 0; i < channelList.size(); i++) {
                                        ChannelRuEntity channelEntity = new ChannelRuEntity();
                                        channelEntity.setId(channelList.get(i).getcId());
                                        channelEntity.setName(channelList.get(i).getChannelName());
                                        channelEntity.setChannelUrl(channelList.get(i).getChannelUrl());
                                        channelEntity.setIsEnableUrl(channelList.get(i).getIsEnableUrl());
                                        channelEntity.setChannelId(mChannelId);
                                        channelEntity.setIsCheck(false);
                                        channelRuHelper.saveChannelRuInfo(channelEntity);
                                        tlChannel.addTab(tlChannel.newTab().setText(channelList.get(i).getChannelName()));
                                        listFragment.add(new HomeItemFragment("" + channelEntity.getId(), channelEntity.getChannelUrl(), channelEntity.getIsEnableUrl()));
                                    }
                                    pagerAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Mirrors the "1002" branch with the China helper and entity.
                                List<ChannelEntity> listLocal = channelChinaHelper.findChannelInfo(mChannelId, false);
                                if (listLocal != null && listLocal.size() > 0) {
                                    // Same rule as above: snapshot first, delete second.
                                    List<ChannelEntity> listLocalUP = channelChinaHelper.findChannelInfo(mChannelId, true);
                                    channelChinaHelper.removeSubChannel(channelChinaHelper.findChannelInfo(mChannelId));
                                    for (int i = 0; i < channelList.size(); i++) {
                                        boolean isExistence = false;
                                        for (int j = 0; j < listLocalUP.size(); j++) {
                                            if (channelList.get(i).getcId().equals(listLocalUP.get(j).getId()) &&
                                                    channelList.get(i).getChannelName().equals(listLocalUP.get(j).getName())) {
                                                isExistence = true;//已选择频道已经存在
                                                ChannelEntity channelEntity = new ChannelEntity();
                                                channelEntity.setId(channelList.get(i).getcId());
                                                channelEntity.setName(channelList.get(i).getChannelName());
                                                channelEntity.setChannelUrl(channelList.get(i).getChannelUrl());
                                                channelEntity.setIsEnableUrl(channelList.get(i).getIsEnableUrl());
                                                channelEntity.setChannelId(mChannelId);
                                                channelEntity.setCheck(true);
                                                channelChinaHelper.saveChannelInfo(channelEntity);
                                            }
                                        }
                                        if (!isExistence) {
                                            ChannelEntity channelEntity = new ChannelEntity();
                                            channelEntity.setId(channelList.get(i).getcId());
                                            channelEntity.setName(channelList.get(i).getChannelName());
                                            channelEntity.setChannelUrl(channelList.get(i).getChannelUrl());
                                            channelEntity.setIsEnableUrl(channelList.get(i).getIsEnableUrl());
                                            channelEntity.setChannelId(mChannelId);
                                            channelEntity.setCheck(false);
                                            channelChinaHelper.saveChannelInfo(channelEntity);
                                        }
                                    }
                                }
                                // The tabs again come from the stored rows after the merge.
                                List<ChannelEntity> list = channelChinaHelper.findChannelInfo(mChannelId, false);
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        ChannelEntity channelEntity = list.get(i);
                                        tlChannel.addTab(tlChannel.newTab().setText(channelEntity.getName()));
                                        listFragment.add(new HomeItemFragment("" + channelEntity.getId(), channelEntity.getChannelUrl(), channelEntity.getIsEnableUrl()));
                                    }
                                    pagerAdapter.notifyDataSetChanged();
                                } else {
                                    //没有数据
                                    for (int i = 0; i < channelList.size(); i++) {
                                        ChannelEntity channelEntity = new ChannelEntity();
                                        channelEntity.setId(channelList.get(i).getcId());
                                        channelEntity.setName(channelList.get(i).getChannelName());
                                        channelEntity.setChannelUrl(channelList.get(i).getChannelUrl());
                                        channelEntity.setIsEnableUrl(channelList.get(i).getIsEnableUrl());
                                        channelEntity.setChannelId(mChannelId);
                                        channelEntity.setCheck(false);
                                        channelChinaHelper.saveChannelInfo(channelEntity);
                                        tlChannel.addTab(tlChannel.newTab().setText(channelList.get(i).getChannelName()));
                                        listFragment.add(new HomeItemFragment("" + channelEntity.getId(), channelEntity.getChannelUrl(), channelEntity.getIsEnableUrl()));
                                    }
                                    pagerAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // Shows the server's message and leaves the pages cleared.
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network errors get only the callback's default handling, so the tabs and
                        // pages stay as they were.
                        super.onError(response);
                    }
                });
    }

    @OnClick({R.id.iv_main_channel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_main_channel:
                Intent intent = new Intent(mContext, ChannelActivity.class);
                intent.putExtra("channelId", mChannelId);
                startActivity(intent);
                break;
        }
    }


    /* 监听广播 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String[] msg) {
        if (msg[0].equals("刷新")) {
            // Tabs are removed before either path. When the fallback initData runs, its reply adds
            // them again.
            tlChannel.removeAllTabs();
            if ("1002".equals(MyApplication.Companion.getGetLanguageChinese())) {
                List<ChannelRuEntity> listLocal = channelRuHelper.findChannelRuInfo(mChannelId, false);
                if (listLocal != null && listLocal.size() > 0) {
                    // Pages are cleared only when storage has rows. On the initData path they are
                    // cleared when its reply arrives.
                    listFragment.clear();
                    for (int i = 0; i < listLocal.size(); i++) {
                        ChannelRuEntity channelEntity = listLocal.get(i);
                        tlChannel.addTab(tlChannel.newTab().setText(channelEntity.getName()));
                        listFragment.add(new HomeItemFragment("" + channelEntity.getId(), channelEntity.getChannelUrl(), channelEntity.getIsEnableUrl()));
                    }
                    // Skips the notify when initView has not built the adapter.
                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Nothing stored for this section, so reload from the server.
                    initData();
                }
            } else {
                List<ChannelEntity> listLocal = channelChinaHelper.findChannelInfo(mChannelId, false);
                if (listLocal != null && listLocal.size() > 0) {
                    listFragment.clear();
                    for (int i = 0; i < listLocal.size(); i++) {
                        ChannelEntity channelEntity = listLocal.get(i);
                        tlChannel.addTab(tlChannel.newTab().setText(channelEntity.getName()));
                        listFragment.add(new HomeItemFragment("" + channelEntity.getId(), channelEntity.getChannelUrl(), channelEntity.getIsEnableUrl()));
                    }
                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Same fallback as the "1002" branch.
                    initData();
                }
            }
        } else if (msg[0].equals("回到主页")) {
            // Jumps to the first channel. requireNonNull throws NullPointerException when there
            // are no tabs.
            Objects.requireNonNull(tlChannel.getTabAt(0)).select();
        }
    }

    /* 注销广播 */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so destroyed fragments stop receiving events.
        EventBus.getDefault().unregister(this);
    }

}
