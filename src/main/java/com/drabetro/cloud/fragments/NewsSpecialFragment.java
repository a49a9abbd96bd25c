package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.cloud.adapters.NewsListAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;

import java.util.ArrayList;

/**
 * A special topic: its news, and its share data for the screen (once the topic has loaded).
 */
public class NewsSpecialFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBases.OnRefreshListener<ListView> {
    private NewItem newItem;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private NewsListAdapter adapter;
    private OpenCmsClient listRequest;
    private OpenCmsClient detailRequest;

    /**
     * Implemented by the host activity. The share data is delivered only when the activity
     * implements this.
     */
    public interface ShareListener {
        void onShareInfo(String contentId, String shareUrl, String shareSummary, String shareImgUrl, String shareTitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_fragment_news_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        newItem = getArguments() == null ? null : (NewItem) getArguments().getSerializable("entity");
        if (newItem == null) {
            newItem = new NewItem();
        }
    }

    @Override
    protected void initView(View view) {
        refreshListView = (PullToRefreshListView) findView(R.id.cloud_news_list);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        // No header and no scroll loading are set up. The topic comes as one list.
        adapter = new NewsListAdapter(currentActivity, new ArrayList<NewItem>(), listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        // The first load is called directly, without a pull-down animation.
        load();
    }

    private void load() {
        // Both requests are cancelled, so a reload never mixes an older answer into the new one.
        cancelApiRequest(listRequest);
        cancelApiRequest(detailRequest);
        listRequest = CTMediaCloudRequest.getInstance().requestSpecialListData(newItem.getContentid(), newItem.getSiteid(), NewsItemEntity.class,
                new CmsSubscriber<NewsItemEntity>(currentActivity) {
                    @Override
                    public void onSuccess(NewsItemEntity entity) {
                        // The list is cleared even on a null answer, so an empty answer empties
                        // the list.
                        adapter.clear();
                        if (entity != null) {
                            adapter.addList(entity.getLists());
                        }
                        // Only the list request ends the refresh. The detail request runs on its
                        // own.
                        refreshListView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                        refreshListView.onPullDownRefreshComplete();
                    }
                });
        detailRequest = CTMediaCloudRequest.getInstance().requestSpecialContentData(newItem.getContentid(), newItem.getSiteid(),
                AccountUtils.getMemberId(currentActivity), NewsDetailEntity.class, new CmsSubscriber<NewsDetailEntity>(currentActivity) {
                    @Override
                    public void onSuccess(NewsDetailEntity detail) {
                        // The share data is skipped when detail is null or the activity is not a
                        // ShareListener.
                        if (detail != null && currentActivity instanceof ShareListener) {
                            ((ShareListener) currentActivity).onShareInfo(String.valueOf(detail.getContentid()), detail.getShare_url(),
                                    detail.getSummary(), detail.getThumb(), detail.getTitle());
                        }
                    }

                    // On failure the share data is simply not delivered. The list is not affected.
                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /** The action of the topic's bottom bar: loads the topic again. */
    public void handleBottomAction() {
        load();
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    /**
     * This fragment has no onDestroy of its own. Its requests are cancelled only when the host
     * calls this.
     */
    public void onActivityDestroy() {
        cancelApiRequest(listRequest);
        cancelApiRequest(detailRequest);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
        load();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
        // The topic has no further pages, so pull-up is closed at once.
        refreshListView.onPullUpRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header is added in this fragment, so the position is normally the adapter index.
        ActivityUtils.startNewsDetailActivity(currentActivity, position - listView.getHeaderViewsCount(), adapter.getList());
    }
}
