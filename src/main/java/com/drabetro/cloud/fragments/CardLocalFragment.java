/*
 * Specializes LocalFragment with a card-style list adapter and a CardSlideNewsView header. It
 * opens news details from either the list or the slide header, and restarts AudioPlayerService
 * whenever the page or tab resumes. Audio UI events from EventBus drive onUpdateUI. That method
 * finds the visible rows of the previous and current audio items and swaps their tag views between
 * playing and idle.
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
import java.util.Iterator;
import java.util.List;

public class CardLocalFragment extends LocalFragment {

    @Override
    protected void afterViewInit() {
        super.afterViewInit();
        // From here onUpdateUI receives every EBAudioUIEntity post.
        EventBus.getDefault().register(this, "onUpdateUI", EBAudioUIEntity.class);
    }

    @Override
    protected NewsListAdapter createAdapter() {
        return new CardNewsListAdapter(context, new ArrayList<NewItem>(), adapterListener, listView);
    }

    @Override
    protected View createHeaderView() {
        return new CardSlideNewsView(this.context);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks here come from the slide header, so position indexes the slide list, not the news
        // list.
        openSlideNews(position);
    }

    @Override
    protected void openNewsDetail(Context context, boolean isthreep, int position) {
        if (AppUtil.isNetworkAvailable(this.currentActivity)) {
            List<NewItem> list = this.adapter.getList();
            // With isthreep the incoming position is one higher than the adapter index; for
            // example 3 becomes 2.
            if (isthreep) {
                position--;
            }

            NewItem item = list.get(position);
            // The item is tagged with the menu's parent id, and the whole list goes to the detail
            // screen along with the index.
            item.setRootMenuId(this.menuEntity.getParentid());
            ActivityUtils.startNewsDetailActivity(this.currentActivity, position, list);
        } else {
            ToastUtils.show(this.context, this.context.getString(R.string.nonet));
        }

    }

    protected void openSlideNews(int position) {
        if (AppUtil.isNetworkAvailable(this.currentActivity)) {
            // Without slide data nothing opens and no message is shown.
            if (this.getSlideEntity() != null && this.getSlideEntity().getLists() != null) {
                List<SlideNewItem> slideNewItems = this.getSlideEntity().getLists();
                List<NewItem> targetList = new ArrayList<>();
                // Every slide item is converted in order, so position still points to the same
                // entry in targetList.
                Iterator iterator = slideNewItems.iterator();

                while (iterator.hasNext()) {
                    SlideNewItem item = (SlideNewItem) iterator.next();
                    NewItem newItem = ActivityUtils.slideNewItemToNewItem(item);
                    targetList.add(newItem);
                }
                NewItem newItem = targetList.get(position);
                newItem.setRootMenuId(menuEntity.getParentid());
                ActivityUtils.startNewsDetailActivity(context, position, targetList);
            }
        } else {
            ToastUtils.show(this.context, this.context.getString(R.string.nonet));
        }

    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The same service start runs on page resume and on tab resume.
        this.startAudioService();
    }

    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        this.startAudioService();
    }

    private void startAudioService() {
        if (this.currentActivity != null) {
            Intent intent = new Intent(this.currentActivity, AudioPlayerService.class);
            intent.putExtra("isLiveAudio", false);
            intent.putExtra("isContinue", true);
            intent.putExtra("isUpdateProgress", false);
            this.currentActivity.startService(intent);
        }

    }

    public void onUpdateUI(EBAudioUIEntity entity) {
        int curAudioPos = AudioHelper.getInstance().getCurPos();
        int preAudioPos = AudioHelper.getInstance().getPrePos();
        // Acts only when the current audio position is a valid adapter index whose item has appid
        // 5 and the audio's menu id matches this fragment's menu.
        if (this.adapter != null && this.adapter.getCount() > 0 && curAudioPos >= 0 && curAudioPos < this.adapter.getCount() && this.adapter.getItem(curAudioPos) != null && this.adapter.getItem(curAudioPos).getAppid() == 5 && AudioHelper.getInstance().getCurMenuId() == this.menuEntity.getMenuid()) {
            // Same order as updateTagViews reads them: tag layout, tag text, icon.
            int[] ids = new int[]{R.id.news_item_bottom_ll_tag, R.id.news_item_tag, R.id.news_item_icon};
            View[] preViews = this.findItemViews(preAudioPos, ids);
            View[] curViews = this.findItemViews(curAudioPos, ids);
            // Preparing, resume-playing, prepared and play-entry commands move the playing tag
            // from the previous row to the current one. Any other command resets only the current
            // row.
            if (entity.cmdType == AudioPlayerType.SERVICE_PREPARING || entity.cmdType == AudioPlayerType.SERVICE_RESUME_PLAYING || entity.cmdType == AudioPlayerType.SERVICE_PREPARED || entity.cmdType == AudioPlayerType.SERVICE_PLAY_ENTRY) {
                this.updateTagViews(preViews, false);
                this.updateTagViews(curViews, true);
            } else {
                this.updateTagViews(curViews, false);
            }
        }

    }

    private void updateTagViews(View[] views, boolean play) {
        // the item row may be off screen, then no views were found
        if (views == null) {
            return;
        }
        LinearLayout ll_tag = this.castView(views[0]);
        TextView tv_tag = this.castView(views[1]);
        TextView tv_icon = this.castView(views[2]);
        if (ll_tag != null && tv_tag != null && tv_icon != null) {
            // The tag value is -10 while playing and 5 otherwise.
            DrawableUtils.setNewsTag(this.getContext(), ll_tag, tv_tag, tv_icon, play ? -10 : 5, -1);
        }

    }

    private View[] findItemViews(int adapterPos, int[] ids) {
        if (this.listView != null && ids != null) {
            View[] result = new View[ids.length];
            // Converts an adapter position to a ListView child index. For example, 1 header,
            // adapter position 4 and first visible position 2 give child 3. Rows outside the
            // visible range give a null child.
            View view = this.listView.getChildAt(this.listView.getHeaderViewsCount() + adapterPos - this.listView.getFirstVisiblePosition());
            if (view != null) {
                for (int i = 0; i < ids.length; ++i) {
                    View subview = view.findViewById(ids[i]);
                    if (subview != null) {
                        // Ids not found leave null slots, which updateTagViews checks before use.
                        result[i] = subview;
                    }
                }

                return result;
            }
        }

        return null;
    }

    private <T extends View> T castView(View view) {
        // The generic cast is unchecked here; a view of the wrong type fails with
        // ClassCastException at the caller's assignment.
        return view == null ? null : (T) view;
    }

}
