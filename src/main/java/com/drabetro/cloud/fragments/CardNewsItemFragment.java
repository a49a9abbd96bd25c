/*
 * Shows news as cards, opens detail screens for list items and slide items, and highlights the
 * list row whose audio is currently playing. Each resume path starts AudioPlayerService, and after
 * view setup the fragment subscribes to EventBus so that onUpdateUI receives each EBAudioUIEntity.
 * onUpdateUI reads the current and previous audio positions from AudioHelper, finds the matching
 * visible rows with findItemViews and restyles their tag views through updateTagViews. Detail
 * navigation runs only when the network is available; otherwise it shows a toast.
 */
package com.drabetro.cloud.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.CardNewsListAdapter;
import com.drabetro.cloud.adapters.NewsListAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AudioHelper;
import com.drabetro.cloud.entities.EBAudioUIEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.SlideNewItem;
import com.drabetro.cloud.listener.AudioPlayerType;
import com.drabetro.cloud.service.AudioPlayerService;
import com.drabetro.cloud.utils.DrawableUtils;
import com.drabetro.cloud.views.CardSlideNewsView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CardNewsItemFragment extends NewsItemFragment {

    @Override
    protected void afterViewInit() {
        super.afterViewInit();

        // 订阅音频播放状态事件,回调 onUpdateUI
        EventBus.getDefault().register(this, "onUpdateUI", EBAudioUIEntity.class);
    }

    /**
     * Clicks arriving through this callback open the slide entries, not the news list, so position
     * indexes the slide list.
     */
    @Override
    public void onItemClick(View view, int position) {
        openSlideNewsDetail(position);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        startAudioService();
    }

    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        startAudioService();
    }

    /**
     * Both resume paths call this method. The null check skips starting the service when there is
     * no current activity, and AudioPlayerService reads the two boolean extras.
     */
    private void startAudioService() {
        if (null != currentActivity) {
            Intent intent = new Intent(currentActivity, AudioPlayerService.class);
            intent.putExtra("isContinue", true);
            intent.putExtra("hasNotification", true);
            currentActivity.startService(intent);
        }
    }

    @Override
    protected NewsListAdapter createAdapter() {
        // The adapter starts with an empty item list; newsList and listView are handed over along
        // with it.
        return new CardNewsListAdapter(currentActivity, new ArrayList<NewItem>(), newsList, listView);
    }

    @Override
    protected View createSlideView() {
        return new CardSlideNewsView(currentActivity);
    }

    @Override
    protected void openNewsDetail(Context context, boolean isClickedListView, int position) {
        if (AppUtil.isNetworkAvailable(currentActivity)) {
            List<NewItem> newsList = adapter.getList();
            // List view positions are shifted down by one, so a click at list position 3 opens
            // adapter item 2.
            if (isClickedListView) position = position - 1;
            NewItem newItem = newsList.get(position);
            if (null != newItem) {
                // The clicked item is tagged with the menu's parent id, then the whole list is
                // passed to the detail screen, which opens at that same index.
                newItem.setRootMenuId(menu.getParentid());
            }
            ActivityUtils.startNewsDetailActivity(activity, position, newsList);
        } else
            ToastUtils.show(activity, activity.getString(R.string.nonet));
    }

    protected void openSlideNewsDetail(int position) {
        if (AppUtil.isNetworkAvailable(currentActivity)) {
            if (getSlideEntity() != null && getSlideEntity().getLists() != null) {
                // Slide entries are converted to NewItem objects so the detail screen can page
                // through them like ordinary news; position indexes this converted list directly.
                List<NewItem> newsList = new ArrayList<>();
                for (SlideNewItem slideNewItem : getSlideEntity().getLists()) {
                    newsList.add(ActivityUtils.slideNewItemToNewItem(slideNewItem));
                }

                NewItem newItem = newsList.get(position);
                if (null != newItem) {
                    newItem.setRootMenuId(menu.getParentid());
                }

                ActivityUtils.startNewsDetailActivity(activity, position, newsList);
            }
        } else
            ToastUtils.show(activity, activity.getString(R.string.nonet));
    }

    /**
     * Acts only when the current audio index lies inside the adapter, that item has appid 5, and
     * AudioHelper's menu id equals this fragment's menu id. Events for other lists or out-of-range
     * positions change nothing.
     */
    public void onUpdateUI(EBAudioUIEntity entity) {
        int curAudioPos = AudioHelper.getInstance().getCurPos();
        int preAudioPos = AudioHelper.getInstance().getPrePos();
        if (adapter != null && adapter.getCount() > 0 && curAudioPos >=0
                && curAudioPos < adapter.getCount() && adapter.getItem(curAudioPos) != null
                && adapter.getItem(curAudioPos).getAppid() == 5 &&
                AudioHelper.getInstance().getCurMenuId() == menu.getMenuid()) {
            int[] ids = new int[]{R.id.news_item_bottom_ll_tag, R.id.news_item_tag, R.id.news_item_icon};
            View[] preViews = findItemViews(preAudioPos, ids);
            View[] curViews = findItemViews(curAudioPos, ids);
            // 播放中的状态高亮当前条目,其余状态恢复当前条目
            if (entity.cmdType != AudioPlayerType.SERVICE_PREPARING
                    && entity.cmdType != AudioPlayerType.SERVICE_RESUME_PLAYING
                    && entity.cmdType != AudioPlayerType.SERVICE_PREPARED
                    && entity.cmdType != AudioPlayerType.SERVICE_PLAY_ENTRY) {
                updateTagViews(curViews, false);
            } else {
                updateTagViews(preViews, false);
                updateTagViews(curViews, true);
            }
        }
    }

    private void updateTagViews(View[] views, boolean isPlay) {
        if (views == null) {
            return;
        }
        // Slots 0 to 2 follow the order of the ids array built in onUpdateUI. Styling is applied
        // only when all three views were found.
        LinearLayout ll_tag = castView(views[0]);
        TextView tv_tag = castView(views[1]);
        TextView tv_icon = castView(views[2]);
        if (ll_tag != null && tv_tag != null && tv_icon != null) {
            DrawableUtils.setTagStyle(getContext(), ll_tag, tv_tag, tv_icon, isPlay ? -10 : 5, -1);
        }
    }

    /**
     * Converts an adapter position to a child index among the visible rows. For example, with one
     * header, position 7 and first visible position 5, the child index is 3. Returns null when
     * that row is off screen, because getChildAt returns null there. Any id that is not found
     * leaves a null slot.
     */
    private View[] findItemViews(int position, int[] ids) {
        if (null == listView || null == ids) return null;
        View[] views = new View[ids.length];
        View rootView = listView.getChildAt(listView.getHeaderViewsCount() + position - listView.getFirstVisiblePosition());
        if (null != rootView) {
            for (int i = 0; i < ids.length; i ++) {
                View view = rootView.findViewById(ids[i]);
                if (null != view) {
                    views[i] = view;
                }
            }
            return views;
        }
        return null;
    }

    /**
     * This is an unchecked cast: T comes from the caller's variable type, so a view of another
     * class fails at the assignment.
     */
    private <T extends View> T castView(View view) {
        return null == view ? null : (T) view;
    }

}
