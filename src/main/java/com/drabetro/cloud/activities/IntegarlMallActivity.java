/*
 * Builds the points-mall home screen: every onResume reads the login state and calls loadData,
 * which resets both carousels and requests the mall index, and handleIndex then fills the banner
 * carousel, the flash-sale carousel, the points line and the module list. Both carousels keep a
 * row of indicator dots that the page listeners and resetDots highlight, and the banner
 * auto-advances through a Timer that posts to autoScrollHandler. onPause tears the carousels down
 * again and nulls advList and limitGoods, which the click listeners check before indexing. A tap
 * on the loading image retries the request, and onDestroy cancels the pending one.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabetro.cloud.adapters.ImgAdapter;
import com.drabetro.cloud.adapters.ModuleLoopAdapter;
import com.drabetro.cloud.adapters.SeckillGoodsAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.GoodsEntity;
import com.drabetro.cloud.entities.IntegarlMallIndexEntity;
import com.drabetro.cloud.entities.IntegarlViewPagerItem;
import com.drabetro.cloud.entities.ModuleLoopEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.views.GlobalListView;
import com.drabetro.cloud.views.IntegarlViewPager;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.ShareSDKUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IntegarlMallActivity extends BaseActivity {
    private IntegarlViewPager advPager;//广告轮播图
    private IntegarlViewPager limitPager;//秒杀轮播图
    private LinearLayout advIndicator;//广告轮播图指示点
    private LinearLayout limitIndicator;//秒杀指示点
    private TextView backIcon;
    private TextView titleText;
    private ImgAdapter imgAdapter;//广告轮播图适配器
    private ScrollView pullScrollView;//带下拉刷新的scrollview
    private ArrayList<ImageView> advDots;//广告轮播图指示点
    private ArrayList<ImageView> limitDots;//秒杀轮播图指示点
    private GlobalListView mainListView;//主列表
    private AccountEntity account;//账户实体
    private SeckillGoodsAdapter limitAdapter;//秒杀适配器
    private View themeLine;//栏目选中条
    private LinearLayout mainLayout;
    private RelativeLayout titleLayout;
    private RelativeLayout loadLayout;//加载图片主界面
    private TextView loadText;//加载图片上的文字信息
    private ImageView loadImage;//加载状态图标
    private ProgressBar loadProgress;//加载时旋转
    private View divider;//线条分隔控件
    /**
     * Null when the last onResume found no logged-in account; loadData sends it with the request
     * and handleIndex uses it to choose between the points balance and the not-logged-in text.
     */
    private String memberId;//账户id
    private IntegarlMallIndexEntity indexEntity;//数据请求返回商品实体
    /**
     * The current auto-scroll task for the banner, or null when scrolling is stopped;
     * stopAutoScroll cancels it and clears it.
     */
    private TimerTask scrollTask;
    private OpenCmsClient mallRequest;//商品请求
    private RelativeLayout limitLayout;
    private XmlUtils xmlUtils;
    private int screenWidth;//屏幕宽度
    /**
     * Points-unit label shown after the balance and passed to the sign page; taken from the server
     * setting, with a string resource when that is empty.
     */
    private String creditLabel;
    /**
     * Banner items from the last response; null between onPause or loadData and the next
     * successful load, and the click and page listeners return early while it is null.
     */
    private List<IntegarlViewPagerItem> advList;
    private List<GoodsEntity> limitGoods;

    private RelativeLayout signLayout;//领补丁layout
    private RelativeLayout exchangLayout;
    private RelativeLayout advLayout;
    private TextView signNumText;//领补丁上的积分数
    private ModuleLoopAdapter moduleAdapter;

    @Override
    public void onClick(View v) {
        // Read on each click, not from the cached account field, so a login that happened after
        // onResume is seen here.
        AccountEntity accountEntity = AccountUtils.getAccountEntity(this);
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            //分享
            case R.id.iv_indicatorleft:
                // Share text, link, image and title all come from the last loaded index, so this
                // needs a completed load.
                ShareSDKUtils.showShare(this, false, null, indexEntity.getSetting().getDescription(), indexEntity.getShare().getLink(), indexEntity.getShare().getImg_url(), indexEntity.getShare().getTitle());
                break;
            //点击加载图片
            case R.id.add_load_image:
                // Retry path: switch to the spinner state first, then request again; the result
                // replaces the state through handleIndex or showErrorToast.
                showLoadState(R.drawable.loading, R.string.loading);
                loadData();
                break;
            //兑换layout
            case R.id.exchang_rl_layout:
                // Without an account the user goes to login with a type that names the
                // destination, instead of opening the exchange page.
                if (accountEntity == null) {
                    //跳转登陆
                    ActivityUtils.startLoginActivity(activity, LoginType.MYEXCHANGE);
                } else {
                    openExchangePage(accountEntity.getMemberid());
                }
                break;
            //领补丁layout
            case R.id.sign_rl_layout:
                if (accountEntity == null) {
                    //跳转登陆
                    ActivityUtils.startLoginActivity(activity, LoginType.MYBUDING);
                } else {
                    openSignPage(accountEntity.getMemberid());
                }
                break;

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.integarlmall_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        xmlUtils = XmlUtils.getInstance(activity);
    }

    @Override
    protected void initView() {
        mainLayout = (LinearLayout) findView(R.id.integarl_ll_main);
        mainListView = (GlobalListView) findView(R.id.integarl_lv_main);
        themeLine = findView(R.id.line_theme);
        themeLine.setBackgroundColor(ActivityUtils.getThemeColor(this));
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backIcon = (TextView) findView(R.id.tx_indicatorright);
        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        titleText.setText(R.string.integarl_mall_name);

        //返回按钮
        BgTool.setTextBgIcon(this, backIcon, R.string.txicon_top_back_48);

        //广告
        advLayout = (RelativeLayout) findView(R.id.im_cvp_activity);
        advPager = (IntegarlViewPager) findView(R.id.gallery);
        advIndicator = (LinearLayout) findView(R.id.ll_focus_indicator_container);
        // Banner box is sized to the full screen width at 16:9, e.g. a 1080 px width gives 1080 *
        // 9 / 16 = 607 px after integer division.
        screenWidth = ScreenUtils.getScreenWidth(this);
        ViewGroup.LayoutParams params = advLayout.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth * 9 / 16;
        advLayout.setLayoutParams(params);

        //领补丁
        exchangLayout = (RelativeLayout) findView(R.id.exchang_rl_layout);
        signLayout = (RelativeLayout) findView(R.id.sign_rl_layout);
        signNumText = (TextView) findView(R.id.sign_tv_num);

        //秒杀
        divider = findView(R.id.line1);
        // The divider and flash-sale block stay hidden until handleIndex finds at least one
        // flash-sale item.
        divider.setVisibility(View.GONE);
        limitLayout = (RelativeLayout) findView(R.id.seckill_layout_im);
        limitPager = (IntegarlViewPager) findView(R.id.seckill_layout_im_rcv);
        limitLayout.setVisibility(View.GONE);
        limitIndicator = (LinearLayout) findView(R.id.ll_focus_indicator_container_skill);


        //加载图片布局
        loadLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
        loadText = (TextView) findView(R.id.add_load_text);
        loadImage = (ImageView) findView(R.id.add_load_image);
        loadProgress = (ProgressBar) findView(R.id.add_load_progress);

        pullScrollView = (ScrollView) findView(R.id.pull_scroll_view);
    }

    @Override
    protected void afterViewInit() {
        limitAdapter = new SeckillGoodsAdapter(this);
        limitPager.setAdapter(limitAdapter);

        moduleAdapter = new ModuleLoopAdapter();
        mainListView.setAdapter(moduleAdapter);


        imgAdapter = new ImgAdapter(this);
        advDots = new ArrayList<>();
        limitDots = new ArrayList<>();
        bindListeners();
    }

    /**
     * Clears everything the previous load built before requesting again; without this, each load
     * would append a second set of dots to the indicators.
     */
    private void loadData() {
        advDots.clear();
        limitDots.clear();
        advIndicator.removeAllViews();
        limitIndicator.removeAllViews();
        // Stops the banner timer so it doesn't tick against an adapter that is about to be
        // rebuilt.
        stopAutoScroll();
        limitGoods = null;
        advList = null;
        // Keeps the returned request handle so onDestroy can cancel it.
        mallRequest = CTMediaCloudRequest.getInstance().requestIntegarlMall(memberId, IntegarlMallIndexEntity.class, new CmsSubscriber<IntegarlMallIndexEntity>(this) {
            @Override
            public void onSuccess(IntegarlMallIndexEntity entity) {
                handleIndex(entity);
            }

            public void handleIndex(IntegarlMallIndexEntity entity) {
                if (entity != null) {

                    indexEntity = entity;

                    // The unit label is fixed here, before the balance text below uses it.
                    creditLabel = StringUtils.isEmpty(entity.getSetting().getCredit())
                            ? getString(R.string.buding_integarl)
                            : entity.getSetting().getCredit();

                    titleText.setText(entity.getSetting().getName());

                    //加载广告
                    advList = entity.getAdv();
                    // With a null or empty banner list the banner block is left as it is and no
                    // dots are built.
                    if (advList != null && advList.size() != 0) {
                        advLayout.setVisibility(ViewGroup.VISIBLE);
                        setupAdvPager(advList);
                        // One banner gets no indicator, since there is nothing to switch between;
                        // the page listeners also skip lists of size one.
                        if (advList.size() == 1) {
                            advIndicator.setVisibility(View.GONE);
                        } else {
                            advIndicator.setVisibility(View.VISIBLE);
                        }
                    }

                    // The balance is shown only when onResume found a member id; otherwise the
                    // not-logged-in message replaces it.
                    if (memberId != null) {
                        //补丁数
                        signNumText.setText(entity.getIntegral() + " " + creditLabel);
                    } else {
                        //补丁数
                        signNumText.setText(getResources().getString(R.string.exchang_nologin));
                    }


                    //加载秒杀商品
                    limitGoods = entity.getLimit();
                    // Flash-sale block appears only with at least one item; setupLimitPager builds
                    // its dots and pages.
                    if (limitGoods != null && limitGoods.size() != 0) {

                        divider.setVisibility(View.VISIBLE);
                        limitLayout.setVisibility(ViewGroup.VISIBLE);
                        setupLimitPager(limitGoods);
                        if (limitGoods.size() == 1) {
                            limitIndicator.setVisibility(View.GONE);
                        } else {
                            limitIndicator.setVisibility(View.VISIBLE);
                        }
                    }

                    //商品
                    if (entity.getModule_loop() != null && entity.getModule_loop().size() != 0) {

                        List<ModuleLoopEntity> module_loop = entity.getModule_loop();

                        List<ModuleLoopEntity> moduleLoop = new ArrayList<>();

                        // Keeps only modules whose module_data is non-empty, so the list adapter
                        // gets no empty sections.
                        for (ModuleLoopEntity moduleLoopEntity : module_loop) {
                            if (moduleLoopEntity.getModule_data() != null && moduleLoopEntity.getModule_data().size() != 0) {
                                moduleLoop.add(moduleLoopEntity);
                            }
                        }

                        moduleAdapter.setStatement(entity.getSetting().getStatement());
                        moduleAdapter.setData(activity, moduleLoop);

                        // Runs after the adapter has its data, because the height is measured from
                        // the adapter's rows.
                        fitListViewHeight(mainListView);
                    }

                    // Posted to the handler rather than run inline, so scrolling to the top and
                    // hiding the loading cover happen in a later message on the main thread.
                    autoScrollHandler.post(resetRunnable);
                } else {
                    // A null response shows the no-data state; a request failure goes to onFailure
                    // instead.
                    loadLayout.setVisibility(View.VISIBLE);
                    showLoadState(R.drawable.comment_nodata, R.string.load_fail_null);
                }
            }

            @Override
            public void onFailure(String errStr) {
                // Shows a toast and the failure image; tapping that image calls loadData again
                // through onClick.
                showErrorToast(R.string.dataisfail);
            }
        });
    }

    //广告
    protected void setupAdvPager(List<IntegarlViewPagerItem> adv) {
        // One 24 x 24 px dot per banner item, with the item index as view id, all starting
        // unselected.
        for (int i = 0; i < adv.size(); i++) {
            ImageView dot = new ImageView(this);
            dot.setId(i);
            ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
            dot.setScaleType(scaleType);
            android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(24, 24);
            dot.setLayoutParams(layoutParams);
            dot.setPadding(5, 5, 5, 5);
            dot.setImageResource(R.drawable.ic_focus);
            advDots.add(dot);
            advIndicator.addView(dot);
        }
        // Drops the old pages before adding the new items, so a reload does not stack pages.
        imgAdapter.clearViews();
        imgAdapter.addImages(adv);
        advPager.setAdapter(imgAdapter);
        // Starts at position 1, the first real item, which matches the page listener treating 0
        // and size + 1 as wraparound positions.
        advPager.setCurrentItem(1);
        // Auto-scroll starts only after the adapter is set; loadData and onPause stop it again.
        startAutoScroll();
    }

    //秒杀商品
    protected void setupLimitPager(List<GoodsEntity> limit) {
        for (int i = 0; i < limit.size(); i++) {
            ImageView dot = new ImageView(this);
            dot.setId(i);
            ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
            dot.setScaleType(scaleType);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(24, 24);
            dot.setLayoutParams(layoutParams);
            dot.setPadding(5, 5, 5, 5);
            dot.setImageResource(R.drawable.ic_focus);
            limitDots.add(dot);
            limitIndicator.addView(dot);
        }
        // Same reset-then-build order as the banner, but the flash-sale pager gets no auto-scroll
        // timer.
        limitAdapter.clearItems();
        limitAdapter.buildItems(limit);
        limitPager.setAdapter(limitAdapter);
        limitPager.setCurrentItem(1);
    }

    /**
     * Sets the list height to the sum of its rows' measured heights, so a list placed in the
     * scroll view shows all rows instead of scrolling on its own.
     */
    public static void fitListViewHeight(ListView lv) {
        ListAdapter listAdapter = lv.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View listItem = listAdapter.getView(i, null, lv);
                // Measuring with 0, 0 passes unspecified measure specs, letting each row report
                // its natural height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = lv.getLayoutParams();
            params.height = totalHeight;
            lv.setLayoutParams(params);
        }
    }

    //加载失败
    private void showErrorToast(int showTxtID) {
        // The toast gives the reason; the load state stays visible with the failure image as a
        // retry target.
        ToastUtils.show(activity, activity.getString(showTxtID));
        showLoadState(R.drawable.loading_cup, R.string.load_fail);
    }

    private void showLoadState(int drawableId, int strId) {
        loadLayout.setVisibility(ViewGroup.VISIBLE);
        loadText.setText(strId);
        // The loading drawable is never shown as an image: it switches to the spinner; any other
        // drawable is shown in the image view and hides the spinner.
        if (drawableId == R.drawable.loading) {
            loadImage.setVisibility(View.GONE);
            loadProgress.setVisibility(View.VISIBLE);
        } else {
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(drawableId);
            loadImage.setVisibility(View.VISIBLE);
        }
    }

    //检查用户登录状态
    private boolean checkLogin() {
        account = AccountUtils.getAccountEntity(this);
        // An account with an empty member id counts as logged out.
        return account != null && !StringUtils.isEmpty(account.getMemberid());
    }

    private void bindListeners() {
        backIcon.setOnClickListener(this);
        loadImage.setOnClickListener(this);
        // Position is used as a direct index into limitGoods.
        limitAdapter.setOnItemClickListener(new SeckillGoodsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // limitGoods is cleared in onPause and loadData, so a click that lands before the
                // next load finishes is ignored.
                if (limitGoods == null) {
                    return;
                }
                openGoodsDetail(limitGoods.get(position).getGoods_id());
            }
        });
        imgAdapter.setOnImageClickListener(new ImgAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position) {
                // Same guard as the flash-sale click: banner taps between onPause and the next
                // load are ignored.
                if (advList == null) {
                    return;
                }
                Intent intent = new Intent(IntegarlMallActivity.this, IntegarlAdvDetailItemActivity.class);
                intent.putExtra("flash_id", advList.get(position).getFlash_id());
                startActivity(intent);

            }
        });
        advPager.setOnPageChangeListener(advPageListener);
        // Touching the banner stops auto-scroll and releasing starts it again, so the timer
        // doesn't move the page under the finger.
        advPager.setOnViewPagerTouchEventListener(pagerTouchListener);
        limitPager.setOnPageChangeListener(limitPageListener);
        exchangLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);
    }

    private void openGoodsDetail(String goods_id) {
        Intent intent = new Intent(this, IntegarlGoodDetailActivity.class);
        intent.putExtra("goods_id", goods_id);
        // The statement comes from the last loaded index, so this needs a completed load.
        intent.putExtra("statement", indexEntity.getSetting().getStatement());
        startActivity(intent);
    }


    /**
     * 打开领补丁页面
     */
    private void openSignPage(String bind_id) {
        Intent intent = new Intent(this, MyBuDingActivity.class);
        intent.putExtra("bind_id", bind_id);
        // Passes the same unit label that handleIndex shows, so the sign page uses the same
        // wording.
        intent.putExtra("credit", creditLabel);
        startActivity(intent);
    }

    /**
     * 打开兑换页面
     */
    private void openExchangePage(String bind_id) {
        Intent intent = new Intent(this, MyExchangeActivity.class);
        intent.putExtra("bind_id", bind_id);
        intent.putExtra("statement", indexEntity.getSetting().getStatement());
        startActivity(intent);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors the reset in loadData, so a paused screen holds no dots, no timer and no list
        // data; onResume always rebuilds them.
        advDots.clear();
        limitDots.clear();
        advIndicator.removeAllViews();
        limitIndicator.removeAllViews();
        stopAutoScroll();
        limitGoods = null;
        advList = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // memberId is cleared when the check fails, so after logging out the balance line shows
        // the not-logged-in text.
        if (checkLogin()) {
            memberId = account.getMemberid();
        } else {
            memberId = null;
        }

        // The loading cover is shown before every reload; resetRunnable hides it once data is in.
        loadLayout.setVisibility(ViewGroup.VISIBLE);
        loadData();

    }

    Runnable resetRunnable = new Runnable() {

        public void run() {
            // Scrolls the outer scroll view back to the top, then removes the loading cover.
            pullScrollView.scrollTo(0, 0);
            loadLayout.setVisibility(View.GONE);
        }
    };

    private ViewPager.OnPageChangeListener limitPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // With zero or one item there are no wraparound positions to map, so nothing is
            // highlighted.
            if (limitGoods != null && limitGoods.size() > 1) {
                int pageIndex = position;
                // Maps the wraparound positions back to real pages: with 3 items, position 0
                // becomes page 3 and position 4 becomes page 1.
                if (position == 0) {
                    pageIndex = limitGoods.size();
                } else if (position == limitGoods.size() + 1) {
                    pageIndex = 1;
                }
                resetDots(limitDots);
                // Dots are indexed from zero and pages from one, so page 3 lights dot 2.
                limitDots.get(pageIndex - 1).setImageResource(R.drawable.ic_focus_select);
                // Jumping to the mapped page keeps the pager on a real page after it reaches a
                // wraparound position.
                limitPager.setCurrentItem(pageIndex, true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Created with no looper argument, so it is bound to the thread that creates the activity; the
     * timer thread's messages are handled there, where pager calls can run.
     */
    private final Handler autoScrollHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
                case 1:
                    // Treats the adapter count minus two as the number of real banners and moves
                    // only when there are at least two.
                    int count = imgAdapter.getCount() - 2;
                    if (count > 1) {
                        int index = advPager.getCurrentItem();
                        // In the ordinary case the index just steps forward by one; when the pager
                        // lands on a wraparound position, advPageListener maps it to the real
                        // page.
                        if (index == imgAdapter.getCount() + 1) {
                            index = 1;
                        } else if (index == 0) {
                            index = imgAdapter.getCount() + 2;
                        } else {
                            index += 1;
                        }
                        advPager.setCurrentItem(index, true);
                    }
                    break;
            }
        }
    };

    /**
     * Sets every dot in the list to the unselected image; the page listeners call it before
     * highlighting one dot.
     */
    public void resetDots(ArrayList<ImageView> portImg) {
        Iterator it = portImg.iterator();
        while (it.hasNext()) {
            ((ImageView) it.next()).setImageResource(R.drawable.ic_focus);
        }
    }

    private ViewPager.OnPageChangeListener advPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Same mapping as limitPageListener, applied to the banner items and their dots.
            if (advList != null && advList.size() > 1) {

                int pageIndex = position;
                if (position == 0) {
                    pageIndex = advList.size();
                } else if (position == advList.size() + 1) {
                    pageIndex = 1;
                }
                resetDots(advDots);
                advDots.get(pageIndex - 1).setImageResource(R.drawable.ic_focus_select);
                advPager.setCurrentItem(pageIndex, true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private IntegarlViewPager.OnViewPagerTouchEventListener pagerTouchListener = new IntegarlViewPager.OnViewPagerTouchEventListener() {
        @Override
        public void onTouchUp() {
            startAutoScroll();
        }

        @Override
        public void onTouchDown() {
            stopAutoScroll();
        }
    };

    /**
     * One Timer per activity instance, reused for every auto-scroll task.
     */
    private Timer timer = new Timer();

    public void stopAutoScroll() {
        // The null check lets loadData, onPause and touch-down all call this whether or not a task
        // is running.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
    }

    public void startAutoScroll() {
        // The task only posts message 1; all pager work happens in autoScrollHandler on its own
        // thread.
        scrollTask = new TimerTask() {
            public void run() {
                autoScrollHandler.sendEmptyMessage(1);
            }
        };
        // First tick after 3 seconds, then one every 3 seconds until cancelled.
        timer.schedule(scrollTask, 3000L, 3000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the mall request if it is still pending when the screen is destroyed.
        cancelApiRequest(mallRequest);
    }
}
