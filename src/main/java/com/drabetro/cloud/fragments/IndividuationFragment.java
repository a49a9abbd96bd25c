/*
 * Shows a personalised feed for one menu: a card slider header above a list of sections holding
 * services, news items and platform accounts. On start the last saved entity is read from local
 * storage on an IO thread and shown on the main thread. If nothing is cached, a network load
 * starts directly; otherwise a pull-down refresh is started when the stored refresh time is zero
 * or more than five minutes old. A successful network load replaces the list and slider data,
 * writes the entity back to the cache on a short-lived HandlerThread, and stores the refresh time
 * per menu id. Item clicks are routed by section type to a service, a news detail page, or a
 * platform detail or follow request.
 */
package com.drabetro.cloud.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.drabetro.cloud.adapters.IndividuationAdapter;
import com.drabetro.cloud.activities.PublicPlatformDetailActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.IndividuationEntity;
import com.drabetro.cloud.entities.IndividuationListEntity;
import com.drabetro.cloud.entities.IndividuationService;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.PlatformCommon;
import com.drabetro.cloud.entities.PlatformDetailEntity;
import com.drabetro.cloud.entities.SlideNewItem;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.manager.ServiceJumpUtils;
import com.drabetro.cloud.views.CardSlideNewsView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * Acts as both the list adapter's click listener and the slider's click listener, so every tap in
 * the feed arrives in onItemClick or onSlideItemClick.
 */
public class IndividuationFragment extends BaseFragment implements IndividuationAdapter.OnItemClickListener, CardSlideNewsView.ItemClickListener {
    /*************************
     * data *
     *****************/
    private IndividuationEntity individuationEntity;
    /**
     * Read from the "entity" argument; its parent id becomes the root menu id of opened news
     * items.
     */
    protected MenuChildEntity menuEntity;
    private List<IndividuationListEntity> dataList = new ArrayList<>();
    /**
     * Built from menuId, so each menu keeps its own cached entity; without a menu entity the key
     * is built from a null menuId.
     */
    private String entityCacheKey;
    private String menuId;
    /**
     * Stays 0 when no menu entity was passed.
     */
    protected int listId = 0;

    /************************
     * view *
     *****************/
    private PullToRefreshListView pullToRefreshListView;
    private ListView listView;
    private IndividuationAdapter adapter;
    private CardSlideNewsView cardSlideNewsView;

    /**
     * Seconds, not milliseconds; 0 means no refresh has been recorded for this menu.
     */
    private long lastRefreshTime = 0l;
    private LoadingView loadingView;
    @Override
    protected int getLayoutId() {
        return R.layout.individuation_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            menuEntity = (MenuChildEntity) getArguments().getSerializable("entity");
        }
        if (menuEntity != null) {
            menuId = String.valueOf(menuEntity.getMenuid());
            listId = menuEntity.getListid();
        }
        entityCacheKey = "individuation_entity_" + menuId;
    }


    @Override
    protected void initView(View view) {
        loadingView = (LoadingView) findView(R.id.loading_view);
        pullToRefreshListView = (PullToRefreshListView) findView(R.id.individuation_pullToRefreshListView);
        // Only pull-down refresh is used; the pull-up callback is left empty.
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setScrollLoadEnabled(false);
        pullToRefreshListView.setOnRefreshListener(new PullRefreshListener());
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVerticalScrollBarEnabled(false);
        // Image loading pauses while the list is scrolled and while it flings.
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
        // An empty drawable as selector removes the pressed highlight from rows.
        listView.setSelector(new BitmapDrawable());
        // The adapter is given the same list object as dataList; later loads go through
        // adapter.setData.
        adapter = new IndividuationAdapter(currentActivity, dataList, listView);
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        cardSlideNewsView = new CardSlideNewsView(currentActivity);
        cardSlideNewsView.setOnCardSlideNewsViewItemClickListener(this);
        listView.addHeaderView(cardSlideNewsView);
    }

    @Override
    protected void afterViewInit() {
        loadingView.setFailedClickListener(new LoadingView.FailedClickListener() {
            @Override
            public void onRetry() {
                // Status 1 shows the full loading view again while retrying.
                loadData(1);
            }
        });
        // The cache read runs on the IO scheduler and its result is delivered on the main thread;
        // doOnSubscribe followed by subscribeOn(mainThread) makes showLoading run on the main
        // thread.
        Observable.create(new Observable.OnSubscribe<IndividuationEntity>() {
            @Override
            public void call(final Subscriber<? super IndividuationEntity> subscriber) {

                // May emit null when nothing was cached; showEntity then starts a network load.
                subscriber.onNext(loadEntity());

            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                loadingView.showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object cachedEntity) {
                handleEntity((IndividuationEntity) cachedEntity);
            }

            public void handleEntity(IndividuationEntity cachedEntity) {
                showEntity(cachedEntity);
            }
        });

        // Stored value is seconds, so it is multiplied by 1000 before formatting the label.
        lastRefreshTime = XmlUtils.getInstance(currentActivity).getKeyLongValue(menuId, 0);
        if (pullToRefreshListView != null) {
            String label = TimerUtils.formatFreshDateTime(lastRefreshTime * 1000);
            pullToRefreshListView.setLastUpdatedLabel(label);
        }


    }


    /**
     * Status 1 means first load or retry and shows the loading view; any other value is a
     * pull-down refresh and hides it. The call is dropped while the loading view reports it is
     * loading, so the caller must hide it first, as showEntity does.
     */
    private void loadData(final int status) {
        if (loadingView.isLoading()) {
            return;
        } else if (status == 1) {
            loadingView.showLoading();
        } else {
            loadingView.setVisibility(View.GONE);
        }
        CTMediaCloudRequest.getInstance().requestIndividuationData(menuId,AccountUtils.getMemberId(currentActivity), IndividuationEntity.class, new CmsSubscriber<IndividuationEntity>(currentActivity) {
            @Override
            public void onSuccess(IndividuationEntity individuationEntity) {
                handleEntity(individuationEntity);
            }

            public void handleEntity(IndividuationEntity individuationEntity) {
                // Refresh completes and the time is saved on every success, even when the entity
                // is null.
                finishRefresh(true);
                if (individuationEntity == null) {
                    loadingView.showNoData();
                } else {
                    // Keeping the entity marks that data is on screen, so a later failure leaves
                    // it visible instead of showing the fail view.
                    IndividuationFragment.this.individuationEntity=individuationEntity;
                    loadingView.hide();
                    adapter.setData(currentActivity,individuationEntity.getLists());
                    cardSlideNewsView.bindData(individuationEntity.getSlide());
                    saveEntity(individuationEntity);
                }


            }

            @Override
            public void onFailure(String errStr) {
                finishRefresh(false);
                // The fail view appears only when neither cache nor an earlier load supplied data;
                // otherwise the old content stays.
                if (individuationEntity == null) {
                    loadingView.showLoadFail();
                }
            }
        });
    }

    /**
     * Both pull indicators are reset; the time is saved only after a successful load.
     */
    private void finishRefresh(boolean isSetTime) {
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();
        if (isSetTime) { // 加载成功 保存刷新时间
            saveRefreshTime();
        }
    }

    private void saveRefreshTime() {
        String label = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        // Stored in seconds to match the comparison in reloadData.
        lastRefreshTime = System.currentTimeMillis() / 1000;
        XmlUtils.getInstance(currentActivity).saveKey(menuId, lastRefreshTime);
        pullToRefreshListView.setLastUpdatedLabel(label);
    }

    /**
     * Writes the cache off the main thread using one new HandlerThread per call.
     */
    private void saveEntity( final IndividuationEntity entity) {
        // The thread handles one empty message, writes the entity, then quits its own looper so it
        // ends after the write.
        HandlerThread handlerThread = new HandlerThread("save_individuation");
        handlerThread.start();
        new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                AppUtil.saveDataToLocate(currentActivity, entityCacheKey, entity);
                handlerThread.quit();
            }
        }.sendEmptyMessage(0);
    }
    private IndividuationEntity loadEntity() {
        return (IndividuationEntity) AppUtil.loadDataFromLocate(currentActivity, entityCacheKey);
    }
    private void showEntity(IndividuationEntity entity) {
        // Hiding first clears the loading state that was set on subscribe; otherwise loadData(1)
        // would return at once.
        loadingView.hide();
        if (entity == null) {
            loadData(1);
        } else {
            this.individuationEntity = entity;
            adapter.setData(currentActivity,entity.getLists());
            cardSlideNewsView.bindData(entity.getSlide());
            // Shows cached data immediately, then lets reloadData start a refresh if the stored
            // time is stale.
            reloadData();
        }
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * intType 1 opens a service, 2 opens news, 3 follows or opens a platform account; postion
     * indexes the adapter's sections and childPostion the item inside that section's sub-list.
     * isFollow chooses follow over open for type 3.
     */
    @Override
    public void onItemClick(int intType, View v, int postion, int childPostion, boolean isFollow) {
        if (adapter == null || adapter.getDataList() == null || adapter.getDataList().get(postion) == null) return;
        switch (intType) {
            case 1:
                // Only the sub-list is checked for null; childPostion must be inside its range.
                if (adapter.getDataList().get(postion).getService() != null)
                    openService(adapter.getDataList().get(postion).getService().get(childPostion));
                break;
            case 2:
                if (adapter.getDataList().get(postion).getLists() != null) {
                    openNewsDetail(true, adapter.getDataList().get(postion).getLists(), childPostion);
                }
                break;
            case 3:
                if (adapter.getDataList().get(postion).getCtmedia() != null) {
                    if (isFollow)
                        followPlatform(adapter.getDataList().get(postion).getCtmedia().get(childPostion), v);
                    else
                        openPlatformDetail(adapter.getDataList().get(postion).getCtmedia().get(childPostion));
                }
                break;
            default:
                break;
        }

    }

    /**
     * 打开详情页面
     */
    private void openPlatformDetail(PlatformDetailEntity detailEntity) {
        // The detail activity receives only the account id under "accountid".
        Intent intent = new Intent(currentActivity, PublicPlatformDetailActivity.class);
        intent.putExtra("accountid", detailEntity.getAccountId());
        startActivity(intent);
        AnimationUtil.setAcitiityAnimation(currentActivity, 0);
    }

    /**
     * 关注OA
     */
    private void followPlatform(PlatformDetailEntity detailEntity, final View view) {
        // When not logged in, checkLogin shows a login dialog and no request is sent.
        if (checkLogin()) {
            CTMediaCloudRequest.getInstance().subscribeOA(AccountUtils.getMemberId(currentActivity),
                    detailEntity.getAccountId(),
                    PlatformCommon.class, new CmsSubscriber<PlatformCommon>(currentActivity) {
                        @Override
                        public void onSuccess(PlatformCommon platformCommon) {
                            handleCommon(platformCommon);
                        }

                        public void handleCommon(PlatformCommon platformCommon) {
                            // Data "1" shows the success toast, any other value the
                            // already-followed toast; either way the tapped follow view is hidden.
                            if ("1".equals(platformCommon.getData())) {
                                showToast(R.string.attention_success);
                            } else {
                                showToast(R.string.attentioned_label);
                            }
                            view.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(String errStr) {
                            showToast(R.string.attention_fail);
                        }
                    });
        }
    }

    /**
     * For list taps the given list and position are used; for slider taps the slider items are
     * converted to NewItem and indexed instead. The tapped item gets the menu's parent id as root
     * menu id, so menuEntity must be set.
     */
    protected void openNewsDetail(boolean isClickedListView, List<NewItem> dataList, int position) {
        if (AppUtil.isNetworkAvailable(currentActivity)) {


            if (dataList == null) {
                // Slider taps pass null, which is replaced so the list handed to the detail
                // activity is never null.
                dataList = new ArrayList<>();
            }
            List<NewItem> slideList = new ArrayList<>();

            if (cardSlideNewsView != null && cardSlideNewsView.getSlideEntity() != null && cardSlideNewsView.getSlideEntity().getLists() != null) {
                for (SlideNewItem slideNewItem : cardSlideNewsView.getSlideEntity().getLists()) {
                    slideList.add(ActivityUtils.slideNewItemToNewItem(slideNewItem));
                }
            }
            // The slider list is always built, but it is used only when the tap came from the
            // slider.
            NewItem entity = isClickedListView ? dataList.get(position) : slideList.get(position);
            entity.setRootMenuId(menuEntity.getParentid());
            ActivityUtils.startNewsDetailActivity(currentActivity, position, isClickedListView ? dataList : slideList);
        } else {
            ToastUtils.show(currentActivity, getString(R.string.nonet));
        }
    }

    /**
     * 打开便民服务
     */
    private void openService(IndividuationService entity) {
        // A null service entry is ignored.
        if (entity == null) return;
        ServiceJumpUtils.jumpToService(currentActivity, entity.getName(), entity.getFrom(), entity.getLocal(), false);
    }

    @Override
    public void onSlideItemClick(View view, int position) {
        openNewsDetail(false, null, position);
    }

    @Override
    public void reloadData() {
        super.reloadData();
        if (pullToRefreshListView != null) {
            // Example: last refresh at 1000 s and now 1301 s gives 301 > 300, so the list starts
            // its pull-down refresh; at 1200 s nothing happens. A stored 0 always triggers it.
            if (System.currentTimeMillis() / 1000 - lastRefreshTime > 5 * 60 || lastRefreshTime == 0) {
                pullToRefreshListView.startRefresh(true, 50);
            }
        }
    }

    /**
     * 判断登录
     */
    private boolean checkLogin() {
        // Logged in means an account exists and its member id is not empty.
        AccountEntity accountEntity = AccountUtils.getAccountEntity(currentActivity);
        if (accountEntity == null || StringUtils.isEmpty(accountEntity.getMemberid())) {
            DialogUtils.getInstance(currentActivity).createAlertDialog(null, getString(R.string.please_login), getString(R.string.login),
                    null, new DialogUtils.OnAlertDialogListener() {
                        @Override
                        public void onPositiveClick(Dialog dialog, View view) {
                            dialog.dismiss();
                            ActivityUtils.startLoginActivity(currentActivity, LoginType.PLATFORMMAIN);
                        }

                        @Override
                        public void onNegativeClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }
                    }).show();
            return false;
        }
        return true;
    }

    private class PullRefreshListener implements PullToRefreshBases.OnRefreshListener<ListView> {
        @Override
        public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
            // Pull-down uses status 2, which hides the loading view instead of showing it.
            loadData(2);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {

        }
    }
}
