/*
 * Shows a card-style personal list in which slide entries come before the news items. It opens
 * detail screens and highlights the row whose audio is playing. openNewsDetail builds one list
 * from the converted slide entities followed by newItemList, and maps the clicked position into
 * it. It also counts earlier entries without a contentid to get a second index for the detail
 * screen. Audio highlighting works as in the news card fragment: resume paths start
 * AudioPlayerService, and EventBus events reach onUpdateUI, which restyles the visible rows.
 */
package com.drabetro.cloud.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.CardPersonalListAdapter;
import com.drabetro.cloud.adapters.PersonalListAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AudioHelper;
import com.drabetro.cloud.entities.EBAudioUIEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.SpecialSlideEntity;
import com.drabetro.cloud.listener.AudioPlayerType;
import com.drabetro.cloud.service.AudioPlayerService;
import com.drabetro.cloud.utils.DrawableUtils;
import com.drabetro.cloud.views.CardSlideNewsView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CardPersonalFragment extends PersonalFragment {

    @Override
    protected void afterViewInit() {
        super.afterViewInit();

        // 订阅音频播放状态事件,回调 onUpdateUI
        EventBus.getDefault().register(this, "onUpdateUI", EBAudioUIEntity.class);
    }

    @Override
    protected View createSlideView() {
        return new CardSlideNewsView(currentActivity);
    }

    @Override
    protected PersonalListAdapter createAdapter() {
        // Besides the empty starting list, the adapter receives personalList, slideList, this
        // fragment and listView.
        return new CardPersonalListAdapter(currentActivity, new ArrayList<NewItem>(), personalList, slideList, this, listView);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passing false leaves position unshifted when slides exist, so it indexes the slide part
        // of the combined list.
        openNewsDetail(false,position);
    }

    @Override
    protected void openNewsDetail(boolean isClickedListView,int position) {
        if (AppUtil.isNetworkAvailable(currentActivity)) {
            List<NewItem> newsList = new ArrayList<>();
            if(slideEntities!=null&&slideEntities.size()>0){
                List<NewItem> newsLists = new ArrayList<>();
                for(SpecialSlideEntity slideNewItem:slideEntities){
                    newsLists.add(convertSlideEntity(slideNewItem));
                }
                // When slides are present, list clicks are shifted past them. For example, with 3
                // slides, list position 2 becomes 2-1+3 = 4, the second news item. Without slides,
                // position drops by one whatever the flag.
                if (isClickedListView)
                    position = position -1+slideEntities.size();
                newsList.addAll(newsLists);
            }else {
                position = position -1;
            }

            newsList.addAll(newItemList);

            // 跳过没有 contentid 的条目,得到其在详情列表中的位置
            int pos = position;
            for(int i = 0;i<=position;i++){
                if(StringUtils.isEmpty(newsList.get(i).getContentid()))
                    pos--;
            }


            NewItem newItem = newsList.get(position);
            if (null != newItem) {
                newItem.setRootMenuId(menu.getParentid());
            }

            // The detail screen receives both the raw index into newsList and the
            // contentid-adjusted pos, plus the value 6.
            ActivityUtils.startNewsDetailActivity(currentActivity, position,pos, newsList,6);
        } else
            ToastUtils.show(currentActivity, currentActivity.getString(R.string.nonet));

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

    private void startAudioService() {
        if (null != currentActivity) {
            Intent intent = new Intent(currentActivity, AudioPlayerService.class);
            intent.putExtra("isContinue", true);
            intent.putExtra("hasNotification", true);
            currentActivity.startService(intent);
        }
    }

    /**
     * Same gate as in the news card fragment, but items are looked up with getNewItem. Events are
     * ignored unless the playing item has appid 5 and belongs to this menu.
     */
    public void onUpdateUI(EBAudioUIEntity entity) {
        int curAudioPos = AudioHelper.getInstance().getCurPos();
        int preAudioPos = AudioHelper.getInstance().getPrePos();
        if (adapter != null && adapter.getCount() > 0 && curAudioPos >=0
                && curAudioPos < adapter.getCount() && adapter.getNewItem(curAudioPos) != null
                && adapter.getNewItem(curAudioPos).getAppid() == 5 &&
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
        LinearLayout ll_tag = castView(views[0]);
        TextView tv_tag = castView(views[1]);
        TextView tv_icon = castView(views[2]);
        if (ll_tag != null && tv_tag != null && tv_icon != null) {
            DrawableUtils.setTagStyle(getContext(), ll_tag, tv_tag, tv_icon, isPlay ? -10 : 5, -1);
        }
    }

    /**
     * Maps an adapter position to a visible child index using the header count and first visible
     * position. Returns null for rows that are off screen.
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
     * Unchecked cast; the caller's declared type decides T.
     */
    private <T extends View> T castView(View view) {
        return null == view ? null : (T) view;
    }
}
