/*
 * Hosts a home screen with a header, a slide carousel and a grid of menu entries. initData builds
 * menuList in a fixed order: the cached splash menus, then the kit menus from the splash start
 * config, then one weather entry. The grid adapter and onItemClick both rely on that order.
 * afterViewInit shows the app logo and starts the carousel request, and the loadingLayout click
 * retries that request while the loading flag is clear. Carousel taps open the news detail screen,
 * and auto-scroll is paused and resumed with the activity lifecycle.
 */
package com.drabetro.cloud.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.FindGridAdapter;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppConfig;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.EBVoiceReadActionEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.MenuListEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.entities.SlideNewItem;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.entities.SplashMenuEntity;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.cloud.views.ChildViewPager;
import com.drabetro.cloud.views.SlideNewsView;
import com.drabetro.listvideoplayer.ListVideoConfig;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.ImageLoaderUtil;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the grid's item click listener and the carousel's single-tap listener, and the base
 * class routes clicks here through onClick.
 */
public class HomeAppGridActivity extends BaseActivity implements AdapterView.OnItemClickListener, ChildViewPager.OnSingleTouchListener {

    private RelativeLayout headerLayout;
    private TextView headerLeftText;
    private TextView headerRightText;
    private TextView headerTitle;
    private ImageView headerLogo;

    private RelativeLayout slideLayout;
    private RelativeLayout loadingLayout;
    private ImageView loadImage;
    private ProgressBar loadProgress;
    private TextView loadText;
    private SlideNewsView slideNewsView;
    /**
     * Holds the last successful carousel data, and stays null until a request returns a non-empty
     * slide list, so onSingleTouch does nothing before that.
     */
    private SlideNewsEntity slideNews;

    private Context context;
    private GridView gridView;
    private FindGridAdapter adapter;
    private List<MenuEntity> menuList;
    /**
     * True while a carousel request is in flight, so repeated retry taps on loadingLayout do not
     * start overlapping requests.
     */
    private boolean loading = false;
    private SplashStartEntity splashStart;
    /**
     * Number of kit entries appended to menuList, which onItemClick uses to tell the trailing kit
     * and weather entries from ordinary menus.
     */
    private int kitCount;

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long lastBackPress = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within one second exit: a press at t shows the toast and stores t,
            // and a second press at t+600 ms gives 600 < 1000 and finishes.
            if (System.currentTimeMillis() - lastBackPress < 1000) {
                this.finish();
            } else {
                ToastUtils.show(this, getString(R.string.exit_app_press) + getString(R.string.app_name));
                lastBackPress = System.currentTimeMillis();
            }
        }
        // Returns false for every key, including back, whether it finished or only showed the
        // toast.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_homegrid;
    }

    @Override
    protected void initData(Bundle bundle) {
        context = this;
        ActivityUtils.initActivity(this);
        ActivityUtils.createUpdateDialog(this);

        // Must be filled before initView, because the adapter is built directly on this list.
        menuList = new ArrayList<MenuEntity>();
        SplashMenuEntity menuEntity = AppData.getInstance().getSplashMenuEntity(context);

        if (menuEntity != null && menuEntity.getMenu() != null) {
            menuList.addAll(menuEntity.getMenu());
        }
        splashStart = AppData.getInstance().getSplashStartEntity(context);
        if (splashStart != null && splashStart.getConfig() != null
                && splashStart.getConfig().getGlobal() != null
                && splashStart.getConfig().getGlobal().getKit() != null) {
            // The kit entries go after the splash menus and before weather, so together with
            // weather they always form the list's tail.
            List<MenuEntity> kitList = ActivityUtils.getKitMenuList(splashStart
                    .getConfig().getGlobal().getKit());
            kitCount = kitList.size();
            menuList.addAll(kitList);
        }
        // Weather is always the final entry, so the list is never empty even when no splash data
        // is cached.
        menuList.add(new MenuEntity(AppConfig.WEATHER_MENUID, getString(R.string.weather), "grid"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListVideoConfig.getInstance().release();
        EventBus.getDefault().post(new EBVoiceReadActionEntity(4));
    }
    /**
     * 初始化ui
     */
    @Override
    protected void initView() {
        headerLayout = (RelativeLayout) findViewById(R.id.top_header);
        headerLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        headerLeftText = (TextView) findView(R.id.header_left);
        headerRightText = (TextView) findView(R.id.header_right);
        headerTitle = (TextView) findView(R.id.header_title);
        headerLogo = (ImageView) findViewById(R.id.header_logo);

        findView(R.id.header_left_layout).setVisibility(View.GONE);
        headerLeftText.setOnClickListener(this);
        headerRightText.setOnClickListener(this);
        BgTool.setTextBgIcon(context, headerLeftText, R.string.txicon_notification);
        BgTool.setTextBgIcon(context, headerRightText, R.string.txicon_user_48);

        slideLayout = (RelativeLayout) findView(R.id.grid_slideview);
        slideNewsView = new SlideNewsView(context);
        slideNewsView.setParentView(slideLayout);
        slideNewsView.setSingleTouchListener(this);

        loadingLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
        loadingLayout.setOnClickListener(this);
        loadImage = (ImageView) findView(R.id.add_load_image);
        loadProgress = (ProgressBar) findView(R.id.add_load_progress);
        loadText = (TextView) findView(R.id.add_load_text);

        gridView = (GridView) findView(R.id.gridview_home);

        gridView.setOnItemClickListener(this);
        adapter = new FindGridAdapter(context, menuList);
        gridView.setAdapter(adapter);
    }

    /**
     * Shows the spinner for the loading drawable and the given image for any other drawable, then
     * sets the status text.
     */
    private void showLoadState(int img, int tips) {
        if (img == R.drawable.loading) {
            loadProgress.setVisibility(View.VISIBLE);
            loadImage.setVisibility(View.GONE);
        } else {
            loadImage.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(img);
        }
        loadText.setText(tips);
    }

    private void loadSlideNews() {
        // Hides the carousel and shows the loading state before the request, so a retry starts
        // from the same visible state as the first load.
        slideNewsView.setVisibile(View.INVISIBLE);

        loadingLayout.setVisibility(View.VISIBLE);
        showLoadState(R.drawable.loading, R.string.loading);

        // 轮播区域的加载
        loading = true;
        ApiManager.getInstance().requestMenuList(context, "1", 0, 0, new ApiCallbacks.HomeDataCallback() {

            @Override
            public void onFailure(String errorStr) {
                // Clears the flag before showing the failure state, so the next tap on
                // loadingLayout can retry.
                loading = false;
                showLoadState(R.drawable.loading_cup, R.string.load_fail);
                slideNewsView.setVisibile(View.INVISIBLE);
            }

            @Override
            public void onSuccess(MenuListEntity newsItem) {
                loading = false;
                // 当读取数据为空时，加载广告布局失败，隐藏广告布局
                if (null == newsItem.getSlide()
                        || null == newsItem.getSlide().getLists()
                        || newsItem.getSlide().getLists().isEmpty()) {
                    slideLayout.setVisibility(View.GONE);
                    return;
                }

                slideNews = newsItem.getSlide();
                if (slideNews == null) {
                    slideLayout.setVisibility(View.GONE);
                    return;
                }

                slideLayout.setVisibility(View.VISIBLE);

                loadingLayout.setVisibility(View.GONE);
                slideNewsView.setVisibile(View.VISIBLE);
                slideNewsView.bindData(null, slideNews);
            }
        });
    }

    @Override
    protected void afterViewInit() {
        // Passes imageLoadingListener so that a downloaded logo replaces the title text once it
        // loads.
        AppImageUtils.displayAppLogo(splashStart, context, headerLogo, headerTitle, imageLoadingListener);

        loadSlideNews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.news_content_BigImageView:// 再次加载
                // Ignores retry taps while a request is still pending.
                if (!loading)
                    loadSlideNews();
                break;

            case R.id.header_left:
                startActi(ImportantNewsActivity.class);
                AnimationUtil.setAcitiityAnimation(this, 1);
                break;

            case R.id.header_right:
                startActi(SettingActivity.class);
                AnimationUtil.setAcitiityAnimation(this, 0);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last kitCount + 1 positions are the kit entries plus weather. With 5 menus, 2 kits
        // and weather, the size is 8. Position 5 gives 8 - 5 = 3 ≤ 3 and opens by menu id, while
        // position 4 gives 4 > 3 and opens the adapter item.
        if (kitCount + 1 != 0
                && menuList.size() - position <= kitCount + 1) {
            ActivityUtils.startActivityForMenu(this, menuList.get(position).getMenuid());
        } else {
            ActivityUtils.startActivity(this, (MenuEntity) parent.getAdapter().getItem(position));
        }
    }

    @Override
    public void onSingleTouch(int selectIndex) {
        // Guards against taps that arrive before any carousel data has loaded.
        if (slideNews != null) {
            // 将轮播新闻列表数据 转换为NewsItemEntity
            List<NewItem> newsList = new ArrayList<NewItem>();
            // Rebuilds the full slide list so the detail screen gets every item and the tapped
            // position, not only the tapped item.
            for (SlideNewItem slideNew : slideNews.getLists()) {
                newsList.add(ActivityUtils.slideNewItemToNewItem(slideNew));
            }

            NewsItemEntity newsItemEntity = new NewsItemEntity();
            newsItemEntity.setPosition(selectIndex);
            newsItemEntity.setLists(newsList);

            // selectIndex must lie within the slide list, because it indexes the converted list
            // directly.
            NewItem newItem = newsList.get(selectIndex);
            int modeID = newItem.getAppid();
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", newsItemEntity);
            ActivityUtils.startNewsDetailActivity(context, modeID, new Intent(), bundle, newItem, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (slideNewsView != null) {
            // Stops carousel auto-scroll while the activity is not in the foreground.
            slideNewsView.stopAutoScroll();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (slideNewsView != null) {
            // Restarts auto-scroll on every resume, which also covers the first start.
            slideNewsView.startAutoScroll();
        }
    }

    /**
     * Swaps the header title for the downloaded logo and keeps a copy of it on disk.
     */
    private ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {

        public void onLoadingCancelled(String imageUri, View view) {
        }

        public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
            headerLogo.setImageBitmap(loadedImage);
            headerLogo.setVisibility(View.VISIBLE);
            headerTitle.setVisibility(View.GONE);
            // Writing the file and the key runs on a separate thread, so disk I/O stays off the UI
            // thread; an IOException only prints a stack trace.
            new Thread() {
                public void run() {
                    try {
                        ImageLoaderUtil.saveBitmapToFile(HomeAppGridActivity.this, loadedImage, "logo");
                        XmlUtils.getInstance(HomeAppGridActivity.this).saveKey("appicon_http_path", imageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        public void onLoadingStarted(String imageUri, View view) {

        }
    };


}
