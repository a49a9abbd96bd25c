package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.LiveContentEntity;
import com.drabetro.cloud.entities.LiveMetaDataEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of a live page: the live reports (type 1) or the viewers' chat (type 2), newest first; the screen hears
 * of new posts (its tab is marked), of the chat as bullets over the video, and of the comment count.
 */
public class LiveFragment extends BaseFragment implements PullToRefreshBases.OnRefreshListener<ListView> {
    private int type;
    private int liveId;
    private String shareSiteId;
    private PullToRefreshListView refreshListView;
    private ArrayAdapter<String> adapter;
    private final List<String> posts = new ArrayList<>();
    private LiveFragmentCallback liveCallback;
    private OpenCmsClient request;

    public interface LiveFragmentCallback {
        void onDanmakuReceived(String[] content);

        void onCommentCountChanged(int count);

        void onTabUpdate(int type, boolean hasUpdate);
    }

    public void setLiveCallback(LiveFragmentCallback callback) {
        this.liveCallback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_fragment_news_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // With no arguments, type stays 0, which refresh treats like every type other than 2.
            type = args.getInt("type");
            liveId = args.getInt("liveId");
            shareSiteId = args.getString("shareSiteId");
        }
    }

    @Override
    protected void initView(View view) {
        refreshListView = (PullToRefreshListView) findView(R.id.cloud_news_list);
        refreshListView.setOnRefreshListener(this);
        adapter = new ArrayAdapter<>(currentActivity, android.R.layout.simple_list_item_1, posts);
        refreshListView.getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected void afterViewInit() {
        refresh();
    }

    /** Loads the newest posts. */
    public void refresh() {
        // Cancels any earlier request, so a slow earlier answer cannot replace newer posts.
        cancelApiRequest(request);
        CmsSubscriber<LiveContentEntity> subscriber = new CmsSubscriber<LiveContentEntity>(currentActivity) {
            @Override
            public void onSuccess(LiveContentEntity entity) {
                // The tab is only marked when the count changes, so a new set of posts of the same
                // size is not flagged.
                int before = posts.size();
                // Each answer replaces the list rather than adding to it; a null answer or null
                // data empties it.
                posts.clear();
                List<String> bullets = new ArrayList<>();
                if (entity != null && entity.getData() != null) {
                    for (LiveMetaDataEntity post : entity.getData()) {
                        posts.add(post.getContent());
                        bullets.add(post.getContent());
                    }
                }
                adapter.notifyDataSetChanged();
                refreshListView.onPullDownRefreshComplete();
                if (liveCallback != null) {
                    liveCallback.onTabUpdate(type, posts.size() != before);
                    // Only the chat (type 2) feeds the bullets and the comment count; the count is
                    // the number of posts loaded.
                    if (type == 2) {
                        liveCallback.onDanmakuReceived(bullets.toArray(new String[0]));
                        liveCallback.onCommentCountChanged(posts.size());
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure the old posts stay and the callback is not told.
                refreshListView.onPullDownRefreshComplete();
            }
        };
        // The two zero arguments are passed the same way for both kinds of request.
        request = type == 2
                ? CTMediaCloudRequest.getInstance().requestLiveChatContent(liveId, 0, 0, shareSiteId, LiveContentEntity.class, subscriber)
                : CTMediaCloudRequest.getInstance().requestLiveRoomContent(liveId, 0, 0, shareSiteId, LiveContentEntity.class, subscriber);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
        refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
        // There are no further pages, so a pull-up only ends the footer's loading state.
        refreshListView.onPullUpRefreshComplete();
    }

    @Override
    public void onDestroy() {
        // Cancels the request so its callbacks do not touch views after the fragment is gone.
        cancelApiRequest(request);
        super.onDestroy();
    }
}
