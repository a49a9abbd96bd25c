/*
 * Shows one menu entry as a swipeable pager of child news pages, with a tab strip and a category
 * panel when the menu has children. The menu comes from bindData. initData fills menuChildren,
 * initView builds the adapter over it, and afterViewInit uses that adapter, so the code needs that
 * call order. For a menu with a submenu, loadMenus merges the server's categories with the rows
 * saved in the local database on a background HandlerThread. It then wakes the main-thread
 * handler, which gives menuChildren to the adapter and refreshes the tabs. EventBus events add,
 * remove, reorder or select tabs and toggle the voice-read bar, and lifecycle and back calls are
 * passed on to the current child fragment.
 */
package com.drabetro.cloud.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.IndicatorSelectAty;
import com.drabetro.cloud.adapters.MoreMenuAdapter;
import com.drabetro.cloud.adapters.NewsPageAdapter;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.database.CollectCallback;
import com.drabetro.cloud.database.DatabaseHelper;
import com.drabetro.cloud.entities.EBCategoryEntity;
import com.drabetro.cloud.entities.EBEventOnClick;
import com.drabetro.cloud.entities.EBVoiceReadVisiEntity;
import com.drabetro.cloud.entities.IndicatorEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.invite.InviteManager;
import com.drabetro.cloud.manager.AppManager2;
import com.drabetro.cloud.service.VoiceReadService;
import com.drabetro.cloud.views.DragGridView;
import com.drabetro.cloud.views.DragMoreView;
import com.drabetro.cloud.views.SlideViewPager;
import com.drabetro.cloud.views.VoiceReadControlView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.viewpagerindicator.TabPageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * News container
 */
@SuppressLint({"ValidFragment", "UseSparseArrays"})
public class NewsContainers extends BaseFragment implements
        AdapterView.OnItemClickListener {
    // Panel for extra menus; initMoreView hides it when moreMenus is empty at setup time and shows
    // it otherwise.
    protected LinearLayout moreContainer;
    protected SlideViewPager viewPager;
    protected TabPageIndicator indicator;
    // Created in initView from createAdapter; afterViewInit, the handler and the page listener all
    // expect it to exist.
    protected NewsPageAdapter pageAdapter;
    protected Context context;
    // Position of the selected page, changed by onPageSelected, by category events and, in
    // onFragmentResume, from the pager itself.
    protected int currentIndex;
    protected DragGridView userGridView;
    protected DragMoreView moreGridView;

    protected View aboveView;
    protected View headerView;
    // Child page that receives the forwarded pause, resume and back calls; it stays null until a
    // page is selected or the first page is picked.
    protected BaseFragment currentFragment;
    // Set by loadMenus to the parent menu's id; it is the parentid key for database rows, the key
    // for data stored in AppData, and the "menuID" extra sent to IndicatorSelectAty.
    protected int menuId;
    protected VoiceReadControlView voiceReadControl;
    // Result of TemplateManager; only values 1 to 3 turn on the default and category-update
    // EventBus subscriptions.
    protected int templateType;
    private TextView editTip;
    private MoreMenuAdapter moreAdapter;
    private TextView backTip;
    // Callback object passed to every DatabaseHelper call here; loadMenus creates it once, so
    // saveMenu and deleteMenu rely on loadMenus having run first.
    private CollectCallback<MenuChildEntity> menuChildCache;
    private ViewStub aboveStub;
    private ViewStub headerStub;
    private ImageView updateIndicator;

    // Pages shown by the adapter; the background merge appends to it and the main handler then
    // hands it to the adapter.
    protected ArrayList<MenuChildEntity> menuChildren = null;
    private ArrayList<MenuChildEntity> moreMenus = null;
    private MenuEntity menu = null;
    // Fixed ids of the built-in recommend (-2) and subscribe (-1) groups, used both as Indicator
    // ids and as keys of the category map built in loadMenus.
    protected int recommendId = -2;
    protected int subscribeId = -1;

    @Override
    public void bindData(MenuEntity menuEntity) {
        // Must be called before initData, because initData, loadMenus, onUpdateUI and
        // EBCategoryUpdate all read this menu.
        menu = menuEntity;
    }

    /**
     * 适配的main layout
     *
     * @return R.layout.fragment_newscontainer
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newscontainer;
    }

    // Built without a Looper, so it runs on the thread that creates the fragment; it ignores the
    // message content and only runs the refresh when the activity is not finishing, then makes the
    // first page current if one exists.
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!currentActivity.isFinishing()) {
                pageAdapter.updateChildren(menuChildren);
                if (pageAdapter.getFragment(0) != null)
                    currentFragment = pageAdapter.getFragment(0);
                indicator.notifyDataSetChanged();
            }
        }
    };


    /**
     * 初始化data
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // A menu without children becomes a single page, made from the menu's own fields, whose
        // parentid is set to its own menuid.
        context = currentActivity;
        menuChildren = new ArrayList<MenuChildEntity>();
        moreMenus = new ArrayList<MenuChildEntity>();
        if (menu != null && !menu.isHaschild()) {
            MenuChildEntity menuChildEntity = new MenuChildEntity(menu.getMenuid(), menu.getSort(), menu.getListid(), menu.getType(), menu.getName(), menu.getIcon(), menu.getIconcolor(), menu.getAppid());
            menuChildEntity.setParentid(menuChildEntity.getMenuid());
            menuChildren.add(menuChildEntity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every subscription made in afterViewInit, whichever template registered them.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化数据来源
     */
    @Override
    protected void afterViewInit() {
        pageAdapter.setMenuEntity(menu);
        // Only a menu that has children and a non-null submenu list starts the background merge;
        // other menus keep the page list from initData.
        if (menu != null && menu.isHaschild() && menu.getSubmenu() != null) {
            IndicatorEntity indicas = AppData.getInstance().getSubEntity(context);
            loadMenus(indicas, menu);
        }
        templateType = TemplateManager.getTemplates(currentActivity);
        switch (templateType) {
            case 1:
            case 2:
            case 3:
                // With greenrobot EventBus, register(this) subscribes the onEvent-style methods
                // such as onEventMainThread, while the named overload subscribes EBCategoryUpdate
                // for EBCategoryEntity.
                EventBus.getDefault().register(this);
                EventBus.getDefault().register(this, "EBCategoryUpdate", EBCategoryEntity.class);
                break;
            default:
                break;
        }
        // The voice-read subscription is made for every template, unlike the two above.
        EventBus.getDefault().register(this, "onUpdateUI", EBVoiceReadVisiEntity.class);
    }

    // Status 1 hides the bar; status 2 shows it with the title only when the event's menuId is
    // this menu's id; any other status is ignored. Example: the event (2, 7, "X") with menu id 7
    // shows "X", and with menu id 8 it hides the bar.
    public void onUpdateUI(EBVoiceReadVisiEntity entity) {
        switch (entity.status) {
            case 1:
                voiceReadControl.setVisibility(View.GONE);
                break;
            case 2:
                if (entity.menuId == menu.getMenuid()) {
                    voiceReadControl.setVisibility(View.VISIBLE);
                    voiceReadControl.setTitle(entity.title);
                } else {
                    voiceReadControl.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    // Sets this menu's id as parentid on each recommended child and on the children of each
    // category. The category loop stops at the first null category, or the first one without
    // children, and leaves any later categories unchanged.
    private void fillParentIds(IndicatorEntity indicaEntity) {
        if (indicaEntity != null && (indicaEntity.getList() != null || indicaEntity.getRecommend() != null)) {
            for (int i = 0; indicaEntity.getRecommend() != null && i < indicaEntity.getRecommend().size(); i++) {
                MenuChildEntity menuChildEntity = indicaEntity.getRecommend().get(i);
                if (menuChildEntity != null) {
                    menuChildEntity.setParentid(menu.getMenuid());
                }
            }
            for (int i = 0; indicaEntity.getList() != null && i < indicaEntity.getList().size(); i++) {
                IndicatorEntity.Indicator indicator = indicaEntity.getList().get(i);
                if (indicator == null || indicator.getChildren() == null) {
                    break;
                }
                for (int j = 0; j < indicator.getChildren().size(); j++) {
                    MenuChildEntity menuChildEntity = indicator.getChildren().get(j);
                    if (menuChildEntity != null) {
                        menuChildEntity.setParentid(menu.getMenuid());
                    }
                }

            }
        }
    }

    // Gives each submenu child this fragment's menu id as parentid; loadMenus passes the same menu
    // object, so the ids match.
    private void fillSubmenuParentIds(MenuEntity menuEntity) {
        if (menuEntity != null && menuEntity.getSubmenu() != null) {
            for (int i = 0; i < menuEntity.getSubmenu().size(); i++) {
                MenuChildEntity menuChildEntity = menuEntity.getSubmenu().get(i);
                if (menuChildEntity != null) {
                    menuChildEntity.setParentid(menu.getMenuid());
                }
            }
        }
    }

    /**
     * 在后台线程合并接口菜单与本地数据库中的菜单
     */
    private void loadMenus(final IndicatorEntity indicaEntity, final MenuEntity menuEntity) {
        // The cache is created once and reused on later calls.
        if (menuChildCache == null) {
            menuChildCache = new CollectCallback<MenuChildEntity>(context);
        }
        menuId = menuEntity.getMenuid();
        // Each call starts its own thread, and handleMessage quits it after posting the result.
        HandlerThread handlerThread = new HandlerThread("loaddata");
        handlerThread.start();
        // This local handler hides the field of the same name, which is why the result is posted
        // through NewsContainers.this.handler.
        final Handler handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                fillParentIds(indicaEntity);
                fillSubmenuParentIds(menuEntity);
                // indicatorTypes holds headers with only an id and a name, for AppData; indicators
                // holds full groups with children, used to build hashMap.
                ArrayList<IndicatorEntity.Indicator> indicatorTypes = new ArrayList<IndicatorEntity.Indicator>();
                List<IndicatorEntity.Indicator> indicators = new ArrayList<IndicatorEntity.Indicator>();
                HashMap<Integer, List<MenuChildEntity>> hashMap = new HashMap<Integer, List<MenuChildEntity>>();

                if (indicaEntity != null) {
                    indicators.addAll(indicaEntity.getList());
                }

                // Copies each server category as a header and first marks all of its children
                // unused (isuse -1); the merge below sets the kept ones to 0.
                if (indicators != null) {
                    for (int i = 0; i < indicators.size(); ++i) {
                        IndicatorEntity indicator = new IndicatorEntity();
                        IndicatorEntity.Indicator listIndicator = indicator.new Indicator();
                        listIndicator.setId(indicators.get(i).getId());
                        listIndicator.setName(indicators.get(i).getName());
                        indicatorTypes.add(listIndicator);

                        for (int j = 0; j < indicators.get(i).getChildren().size(); ++j) {
                            indicators.get(i).getChildren().get(j).setIsuse(-1);
                        }
                    }
                }
                // The submenu goes first as the subscribe group; with the recommend insert below,
                // the order becomes subscribe, recommend, then the categories. Example: a submenu
                // plus 3 categories gives ids [-1, -2, c1, c2, c3].
                List<MenuChildEntity> apiMenus = menuEntity.getSubmenu();
                if (apiMenus != null) {
                    IndicatorEntity indicator = new IndicatorEntity();
                    IndicatorEntity.Indicator menuItem = indicator.new Indicator();
                    menuItem.setId(subscribeId);
                    menuItem.setName(context.getString(R.string.subscribe_default));
                    indicatorTypes.add(0, menuItem);
                    menuItem.setChildren(apiMenus);
                    indicators.add(0, menuItem);
                }

                // Index 1 is only valid if at least one entry already exists; with no category
                // list and no submenu the list is empty and add(1, ...) throws. A missing
                // recommend list is treated as empty.
                if (indicaEntity != null) {
                    List<MenuChildEntity> recommenMenus = indicaEntity.getRecommend();
                    if (recommenMenus == null) {
                        recommenMenus = new ArrayList<MenuChildEntity>();
                    }
                    IndicatorEntity indicator = new IndicatorEntity();
                    IndicatorEntity.Indicator recommmen = indicator.new Indicator();
                    recommmen.setId(recommendId);
                    for (MenuChildEntity menuChildEntity : recommenMenus) {
                        menuChildEntity.setIsuse(-1);
                        menuChildEntity.setRecommend(true);
                    }
                    recommmen.setName(context.getString(R.string.recommed));
                    indicatorTypes.add(1, recommmen);
                    recommmen.setChildren(recommenMenus);
                    indicators.add(1, recommmen);
                }
                // When the menu's version is newer than the stored one (default 0), the new
                // version is saved and every saved row for this parent is deleted, so the server
                // list replaces the user's saved choice.
                int last_version = XmlUtils.getInstance(currentActivity).getKeyIntValue("last_version", 0);
                if (menuEntity.getVersion() > last_version) {
                    XmlUtils.getInstance(currentActivity).saveKey("last_version", menuEntity.getVersion());
                    DatabaseHelper.getInstance(context).deleteByCondition(menuChildCache, MenuChildEntity.class, "parentid =?",
                            new String[]{String.valueOf(menuId).trim()});
                }
                List<MenuChildEntity> sqlMenus = DatabaseHelper.getInstance(context).queryList(menuChildCache, MenuChildEntity.class, "menuchilds", " where parentid =?",
                        new String[]{String.valueOf(menuId).trim()});
                // A null query result is the first-run path: submenu entries become pages in
                // server order, with sort equal to their index and isuse 0, and each one is saved.
                if (sqlMenus == null) {
                    if (apiMenus != null) {
                        for (int i = 0; i < apiMenus.size(); i++) {
                            MenuChildEntity apiEntity = apiMenus.get(i);
                            apiEntity.setParentid(menuId);
                            apiEntity.setSort(i);
                            apiEntity.setIsuse(0);
                            menuChildren.add(apiEntity);
                            saveMenu(apiEntity);
                        }
                    }
                    if (indicators.size() > 0) {
                        for (int i = 0; i < indicators.size(); ++i) {
                            List<MenuChildEntity> childrens = indicators.get(i).getChildren();
                            hashMap.put(indicators.get(i).getId(), childrens);
                        }
                    } else if (apiMenus != null) {
                        hashMap.put(subscribeId, apiMenus);
                    }
                } else {
                    // Merge path: saved ids are kept in query order, and server ids are collected
                    // from every group.
                    List<Integer> sqlIDs = new ArrayList<Integer>(),
                            apiIDs = new ArrayList<Integer>();
                    SparseArray<MenuChildEntity> sqlHash = new SparseArray<MenuChildEntity>(),
                            apiHash = new SparseArray<MenuChildEntity>();
                    if (sqlMenus != null) {
                        for (int j = 0; j < sqlMenus.size(); j++) {
                            sqlIDs.add(sqlMenus.get(j).getMenuid());
                            sqlHash.put(sqlMenus.get(j).getMenuid(), sqlMenus.get(j));
                        }
                    }

                    // An id that appears in two groups is added to apiIDs twice, but apiHash keeps
                    // only the later entity, because put replaces it.
                    if (indicators.size() > 0) {
                        for (int i = 0; i < indicators.size(); ++i) {
                            List<MenuChildEntity> childrens = indicators.get(i).getChildren();
                            for (int j = 0; j < childrens.size(); j++) {
                                apiIDs.add(childrens.get(j).getMenuid());
                                apiHash.put(childrens.get(j).getMenuid(), childrens.get(j));
                            }

                            hashMap.put(indicators.get(i).getId(), indicators.get(i).getChildren());
                        }
                    } else if (apiMenus != null) {
                        for (int i = 0; i < apiMenus.size(); i++) {
                            apiIDs.add(apiMenus.get(i).getMenuid());
                            apiHash.put(apiMenus.get(i).getMenuid(), apiMenus.get(i));
                        }
                        hashMap.put(subscribeId, apiMenus);
                    }

                    // Page order follows the saved rows. A saved id still on the server becomes a
                    // used page; a saved id gone from the server has its row deleted. Example:
                    // saved [4, 9] with only 4 on the server gives page 4, and row 9 is deleted.
                    for (int j = 0; j < sqlIDs.size(); j++) {
                        if (apiIDs.contains(sqlIDs.get(j))) { // 筛选在apiIDs中存在的菜单
                            MenuChildEntity entityItem = apiHash.get(sqlIDs.get(j));
                            entityItem.setParentid(menuId);
                            entityItem.setIsuse(0);
                            menuChildren.add(entityItem);
                            // The child's categoryid is used as the key of its group in hashMap,
                            // so it has to match one of the group ids put above; the matching
                            // entry in that group is also marked used.
                            for (MenuChildEntity menuChildEntity : hashMap.get(entityItem.getCategoryid())) {
                                if (menuChildEntity.getMenuid() == entityItem.getMenuid()) {
                                    menuChildEntity.setParentid(menuId);
                                    menuChildEntity.setIsuse(0);
                                }
                            }
                            // Recommended children are also marked used in the recommend group, so
                            // both lists agree.
                            if (entityItem.isRecommend()) {
                                for (MenuChildEntity iterable_element : hashMap.get(recommendId)) {
                                    if (iterable_element.getMenuid() == entityItem.getMenuid()) {
                                        iterable_element.setParentid(menuId);
                                        iterable_element.setIsuse(0);
                                    }
                                }
                            }
                        } else {
                            MenuChildEntity sqlChild = sqlHash.get(sqlIDs.get(j));
                            deleteMenu(sqlChild);
                        }
                    }
                }

                // Publishes the headers and the id-to-children map under menuId, wakes the main
                // handler to refresh the pager, and then stops this thread.
                AppData.getInstance().setMenus(context, indicatorTypes, menuId);
                AppData.getInstance().setMenusHashMap(context, menuId, hashMap);
                NewsContainers.this.handler.sendEmptyMessage(1);
                handlerThread.quit();
            }
        };
        // Starts the work; loadMenus returns at once, before any page is added.
        handler.sendEmptyMessage(1);
    }

    /**
     * 初始化views
     */
    @Override
    protected void initView(View view) {
        // The two stubs are inflated only for menus with children; otherwise the header and the
        // panel stay uninflated.
        aboveStub = findView(R.id.view_card_news_container_above);
        headerStub = findView(R.id.newscontainer_header);
        viewPager = findView(R.id.card_news_container_slideViewPager);
        pageAdapter = createAdapter();
        viewPager.setAdapter(pageAdapter);
        if (menu != null) {
            if (menu.isHaschild()) {
                headerView = headerStub.inflate();
                initIndicator(headerView);
                aboveView = aboveStub.inflate();
                initMoreView(aboveView);
            } else if (pageAdapter.getCount() > 0 && pageAdapter.getFragment(0) != null) {
                currentFragment = pageAdapter.getFragment(0);
            }
        }
        // Run last so that the voice bar matches any reading already in progress; onUpdateUI reads
        // menu, so a bound menu is required here.
        onSwipeUp();
    }

    /**
     * 初始化语音播报控件并同步当前播报状态
     */
    private void onSwipeUp() {
        // Rebuilds a status-2 event from the service's current item, so the bar is shown only if
        // that item belongs to this menu.
        voiceReadControl = findView(R.id.voice_read_control);
        if (VoiceReadService.currentItem != null) {
            onUpdateUI(new EBVoiceReadVisiEntity(2, VoiceReadService.currentItem.getRootMenuId(), VoiceReadService.currentItem.getTitle()));
        }
    }

    // Overridable factory; it hands over the same menuChildren list and the changeViewByLink
    // callback.
    protected NewsPageAdapter createAdapter() {
        return new NewsPageAdapter(getChildFragmentManager(), menuChildren, changeViewByLink);
    }

    /**
     * indicator初始化
     *
     * @param view
     */
    protected void initIndicator(View view) {
        indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        // The header takes topTitleHeight only when the second navigation is on top and that
        // height is not -1.
        if (secondNavIsTop && topTitleHeight != -1) {
            headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topTitleHeight));
        }
        indicator.setTop(secondNavIsTop);
        // Ties the tabs to the pager and routes page changes through createPageListener.
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(createPageListener());

        editTip = findView(view, R.id.mfragedragview);
        editTip.setOnClickListener(this);
        BgTool.setTextBgIcon(context, editTip, R.string.txicon_heavy_snow, R.color.color_636363);
        editTip.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
        updateIndicator = findView(R.id.update_indicator);
        // The update badge shows when AppManager2 reports an update for this menu; onClick clears
        // it.
        if (AppManager2.getInstance().hasUpdate(menu, currentActivity))
            updateIndicator.setVisibility(View.VISIBLE);
    }

    // Overridable, so subclasses can supply their own page-change behaviour.
    protected PageChangeListener createPageListener() {
        return new PageChangeListener();
    }

    /**
     * view 切換的監聽
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                InviteManager.getInstance().setFirstPage(true);
            } else {
                InviteManager.getInstance().setFirstPage(false);
            }
            if (InviteManager.getInstance().shouldShow()) {
                InviteManager.getInstance().show();
            } else {
                InviteManager.getInstance().hide();
            }
            pageAdapter.reloadLinkPage(currentIndex);
            if (lister != null) lister.onPageChanged(position, pageAdapter.getCount());
            // Pauses the old page only if its index is still within the adapter's count.
            if (pageAdapter.getCount() > currentIndex)
                pageAdapter.getFragment(currentIndex).onTabPauseFragment();
            currentIndex = position;
            currentFragment = pageAdapter.getFragment(currentIndex);
            currentFragment.onTabResumeFragment();
            if (changeViewByLink != null) {
                changeViewByLink.refresh();
            }
        }
    }

    private void initMoreView(View view) {
        // The panel starts hidden, and its click targets all go to onClick and onItemClick.
        moreContainer = findView(view, R.id.moreidlinear);
        userGridView = findView(view, R.id.userGridView);
        userGridView.setOnItemClickListener(this);
        moreGridView = findView(view, R.id.moreGridView);
        moreGridView.setOnItemClickListener(this);
        moreAdapter = new MoreMenuAdapter(context, moreMenus);
        moreGridView.setAdapter(moreAdapter);
        if (moreMenus.size() == 0) {
            moreContainer.setVisibility(View.GONE);
        } else
            moreContainer.setVisibility(View.VISIBLE);

        backTip = findView(view, R.id.my_category_tip_back);
        backTip.setOnClickListener(this);
        BgTool.setTextBgIcon(context, backTip, R.string.txicon_close_dark, R.color.color_8c8c8c);
        findView(view, R.id.page_above_balnk).setOnClickListener(this);
        findView(view, R.id.above_back).setOnClickListener(this);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the edit button is handled. It opens IndicatorSelectAty with the current index, the
        // adapter's child list and menuId, and clears the update badge if it is showing.
        switch (v.getId()) {
            case R.id.mfragedragview:
                ArrayList<MenuChildEntity> menus = pageAdapter.getChildren();
                startActivity(new Intent(currentActivity, IndicatorSelectAty.class).putExtra("index", currentIndex)
                        .putExtra("lists", menus).putExtra("menuID", menuId));
                AnimationUtil.setAcitiityAnimation(currentActivity, 0);
                if (updateIndicator.getVisibility() == View.VISIBLE) {
                    AppManager2.getInstance().clearUpdate(menu, currentActivity);
                    updateIndicator.setVisibility(View.GONE);
                }
                break;
        }
    }

    // Grid item clicks are accepted but have no effect.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void reloadWebView() {
        super.reloadWebView();
        // Reloads the link page at the selected position, if the adapter exists.
        if (pageAdapter != null)
            pageAdapter.reloadLinkPage(currentIndex);
    }

    // Returns the current page only when the adapter marks it as a link item and it really is a
    // LinkFragment; otherwise it returns null.
    public LinkFragment getLinkFragment() {
        if (pageAdapter != null) {
            if (pageAdapter.isLinkItem(currentIndex) && pageAdapter.getFragment(currentIndex) instanceof
                    LinkFragment)
                return ((LinkFragment) pageAdapter.getFragment(currentIndex));
            else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void reloadData() {
        super.reloadData();
        if (pageAdapter != null) {
            // Passes the reload on only when currentIndex is within range and that page exists.
            if (pageAdapter.getCount() > currentIndex && pageAdapter.getFragment(currentIndex) != null) {
                pageAdapter.getFragment(currentIndex).reloadData();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onEventMainThread(EBEventOnClick event) {
        if (event.isAvStream && menu != null && menu.isHaschild()) {
            if (event.isVisiAvStream) {
                headerStub.setVisibility(View.VISIBLE);
                viewPager.setScanScroll(true);
            } else {
                headerStub.setVisibility(View.GONE);
                viewPager.setScanScroll(false);
            }
        }
    }

    @Override
    public void onTabPauseFragment() {
        super.onTabPauseFragment();
        // The pause, back, need-back and resume calls below each go to the current page when there
        // is one; isNeedBack falls back to the base class when there is none.
        if (currentFragment != null) {
            currentFragment.onTabPauseFragment();
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        if (currentFragment != null) {
            currentFragment.goBack();
        }
    }

    @Override
    public boolean isNeedBack() {
        if (currentFragment != null) {
            return currentFragment.isNeedBack();
        }
        return super.isNeedBack();
    }

    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        if (currentFragment != null) {
            currentFragment.onTabResumeFragment();
        }
    }

    public void EBCategoryUpdate(EBCategoryEntity item) {
        // Acts only on events whose entity belongs to this menu. ADD sets sort to count minus 1
        // before adding (5 pages give sort 4) and moves to the entity's position. REMOVE drops the
        // page. LIST replaces all pages and selects the entity's position, so it also needs
        // item.entity set. INDEX only selects a position.
        if (item.getEntity() != null && item.getEntity().getParentid() == menu.getMenuid()) {
            switch (item.Type) {
                case EBCategoryEntity.ADD:
                    MenuChildEntity entityItem = item.getEntity();
                    entityItem.setSort(pageAdapter.getCount() - 1);
                    pageAdapter.addChild(item.getEntity());
                    currentIndex = item.entity.getPosition();
                    indicator.notifyDataSetChanged();
                    break;
                case EBCategoryEntity.REMOVE:
                    pageAdapter.removeChild(item.entity);
                    indicator.notifyDataSetChanged();
                    break;
                case EBCategoryEntity.LIST:
                    if (item.lists != null) {
                        List<MenuChildEntity> newmenus = item.lists;
                        pageAdapter.updateChildren(newmenus);
                        indicator.notifyDataSetChanged();
                        currentIndex = item.entity.getPosition();
                        indicator.setCurrentItem(currentIndex);
                    }
                    break;
                case EBCategoryEntity.INDEX:
                    currentIndex = item.position;
                    indicator.setCurrentItem(currentIndex);
                    break;
            }
        }
    }

    // Both helpers use menuChildCache, so they rely on loadMenus having created it; loadMenus
    // calls them from its background thread.
    public void saveMenu(MenuChildEntity menu) {
        DatabaseHelper.getInstance(context).insert(menuChildCache, menu);
    }

    public void deleteMenu(MenuChildEntity menu) {
        DatabaseHelper.getInstance(context).delete(menuChildCache, menu);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Pauses the page at currentIndex whenever the adapter has any pages.
        if (pageAdapter != null && pageAdapter.getCount() > 0) {
            pageAdapter.getFragment(currentIndex).onFragmentPause();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (pageAdapter != null && pageAdapter.getCount() > 0 && viewPager != null) {
            // Reads the position from the pager before resuming, since it may have changed while
            // the fragment was paused.
            currentIndex = viewPager.getCurrentItem();
            pageAdapter.getFragment(currentIndex).onFragmentResume();
        }
    }
}
