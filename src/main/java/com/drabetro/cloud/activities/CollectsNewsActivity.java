/*
 * Shows the user's saved articles as a list and keeps the tags of audio rows in step with the
 * player. On each resume it reads every row of the collects table, reverses the query order, turns
 * each CollectData into a NewItem in the shared newsItems list the adapter was built on, and
 * switches between the list and an empty-state panel. Clicking a row marks it read and opens a
 * detail screen. Audio events arrive through EventBus at onUpdateUI, which is registered after the
 * views exist and unregistered in onDestroy, and they restyle only rows currently on screen.
 */
package com.drabetro.cloud.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.CardNewsListAdapter;
import com.drabetro.cloud.adapters.NewsListAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AudioHelper;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.database.CollectCallback;
import com.drabetro.cloud.database.DatabaseHelper;
import com.drabetro.cloud.database.ReadedItemDao;
import com.drabetro.cloud.entities.CollectData;
import com.drabetro.cloud.entities.EBAudioUIEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.listener.AudioPlayerType;
import com.drabetro.cloud.service.AudioPlayerService;
import com.drabetro.cloud.utils.DrawableUtils;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.db.DbCallback;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 收藏界面
 */
public class CollectsNewsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private PullToRefreshListView listView;
    private RelativeLayout titleLayout;
    private Context context;
    private TextView titleView, backView;
    private NewsListAdapter adapter;
    /**
     * onResume fills this list in place and then only calls notifyDataSetChanged, so the adapter
     * is relied on to read this same list.
     */
    private List<NewItem> newsItems;
    private List<CollectData> collectDatas;
    private ListView innerListView;
    /**
     * Row mapper passed to DatabaseHelper.query; it is created once in initData and reused on
     * every resume.
     */
    private DbCallback<CollectData> collectLoader = null;
    private RelativeLayout emptyLayout;
    private ImageView loadImage;
    private ProgressBar loadProgress;
    private TextView loadText;


    @Override
    protected int getLayoutId() {
        return R.layout.aty_collect;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        newsItems = new ArrayList<>();
        collectLoader = new CollectCallback<>(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; starting a service that is already running delivers the intent
        // again rather than creating a second instance.
        startAudioService();
        // Reads every saved row, with an empty selection and no arguments; a null result is
        // handled below as an empty list.
        collectDatas = DatabaseHelper.getInstance(getApplicationContext()).query(collectLoader, CollectData.class, "collects", "", new String[]{});
        // Clearing first keeps repeated resumes, such as returning from a detail screen, from
        // appending the same items twice.
        if (newsItems.size() != 0) {
            newsItems.clear();
        }
        if (collectDatas != null) {
            // Reverses the query result in place, so rows from the end of the table are shown
            // first.
            Collections.reverse(collectDatas);
            for (int i = 0; i < collectDatas.size(); i++) {
                CollectData data = collectDatas.get(i);
                NewItem newItem = new NewItem(data.getContentid(), data.getTitle(), data.getSummary(), data.getThumb(), data.getAppid(), data.getComments(), data.getMenuID(), data.getImages(), data.getUrl(), data.getPalytime(), null, data.getSiteid());
                newItem.setType(data.getType());
                newItem.setCreated(data.getCreated());
                newItem.setPoster_id(data.getPoster_id());
                // Saved items are always shown as already read.
                newItem.setIsReaded(1);
                newItem.setVideo(data.getVideo());
                newItem.setAudio_url(data.getAudio_url());
                newItem.setLive_is_start(data.getLive_is_start());
                newItem.setLive_starttime(data.getLive_starttime());
                newItem.setLive_stat(data.getLive_stat());
                newItem.setThumb_ratio(data.getThumb_ratio());
                newsItems.add(newItem);
            }
            adapter.notifyDataSetChanged();
        } else {
            newsItems.clear();
            adapter.notifyDataSetChanged();
        }
        // Checked after the refresh: with zero items the list is hidden and the empty panel shows
        // the no-data image and message.
        if (adapter.getCount() != 0) {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            showEmptyState(R.drawable.comment_nodata, R.string.collectisnull);
        }
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        titleView = (TextView) findView(R.id.tx_indicatorcentra);
        titleView.setText(R.string.my_collect);
        listView = (PullToRefreshListView) findView(R.id.newslistview);
        listView.setOnTouchListener(this);
        listView.setPullLoadEnabled(false);
        listView.setPullRefreshEnabled(false);
        listView.setScrollLoadEnabled(false);
        innerListView = listView.getRefreshableView();
        innerListView.setOnTouchListener(this);
        // Built here because createAdapter needs innerListView, which is assigned just above, and
        // the newsItems list.
        adapter = createAdapter();
        // An empty BitmapDrawable as selector draws nothing, which removes the default press
        // highlight.
        innerListView.setSelector(new BitmapDrawable());
        innerListView.setAdapter(adapter);
        innerListView.setOnItemClickListener(this);
        backView = (TextView) findViewById(R.id.tx_indicatorright);
        BgTool.setTextBgIcon(context, backView, R.string.txicon_top_back_48, R.color.color_ffffff);
        backView.setOnClickListener(this);
        emptyLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
        emptyLayout.setOnTouchListener(this);
        loadImage = (ImageView) findView(R.id.add_load_image);
        loadText = (TextView) findView(R.id.add_load_text);
        loadProgress = (ProgressBar) findView(R.id.add_load_progress);
    }

    protected NewsListAdapter createAdapter() {
        // Template 4 picks the card layout and any other template value the plain list adapter;
        // both wrap the same newsItems list.
        return TemplateManager.getTemplates(this) == 4 ? new CardNewsListAdapter(context, newsItems, innerListView) :
                new NewsListAdapter(context, newsItems, innerListView);
    }

    @Override
    protected void afterViewInit() {
        // Registers onUpdateUI by name for EBAudioUIEntity events; this happens after the views
        // exist because the handler reads the adapter and the list's children.
        EventBus.getDefault().register(this, "onUpdateUI", EBAudioUIEntity.class);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super keeps the bus from calling into an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        NewItem entity = (NewItem) parent.getAdapter().getItem(position);
        int modeID = entity.getAppid();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", buildEntity(position));
        // Marks the tapped row's view as read before the detail screen opens.
        ReadedItemDao.markRead(context, view);
        // Template 4 passes the position and the whole list; other templates pass the item's appid
        // as the mode together with a bundle holding a NewsItemEntity for the same position and
        // list.
        if (TemplateManager.getTemplates(this) == 4) {
            ActivityUtils.startNewsDetailActivity(context, position, adapter.getDataList());
        } else {
            ActivityUtils.startNewsDetailActivity(context, modeID, new Intent(), bundle, entity, true);
        }
    }

    /**
     * Packs the tapped position and the adapter's current data list into one serializable entity
     * for the intent bundle.
     */
    private NewsItemEntity buildEntity(int position) {
        NewsItemEntity entity = new NewsItemEntity();
        List<NewItem> dataList = adapter.getDataList();
        entity.setPosition(position);
        entity.setLists(dataList);
        return entity;
    }

    /**
     * Only R.drawable.loading switches to the progress spinner; any other drawable is shown as a
     * static image. The text is set in both cases.
     */
    private void showEmptyState(int drawableId, int strId) {
        loadText.setText(strId);
        if (drawableId == R.drawable.loading) {
            loadProgress.setVisibility(View.VISIBLE);
            loadImage.setVisibility(View.GONE);
        } else {
            loadImage.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(drawableId);
        }
    }
    /**
     * Both extras, isContinue and hasNotification, are true; nothing is started while context is
     * still null, which it is before initData runs.
     */
    private void startAudioService() {
        if (context != null) {
            Intent intent = new Intent(context, AudioPlayerService.class);
            intent.putExtra("isContinue", true);
            intent.putExtra("hasNotification", true);
            context.startService(intent);
        }
    }
    /**
     * Restyles the tag of the row now playing and of the one played before. It acts only when the
     * current position lies inside the adapter and that item's appid is 5. The previous position
     * is not range-checked here, but getItemViews yields null when that row has no on-screen
     * child.
     */
    public void onUpdateUI(EBAudioUIEntity entity) {

        int curAudioPos = AudioHelper.getInstance().getCurPos();
        int preAudioPos = AudioHelper.getInstance().getPrePos();
        if (adapter != null && adapter.getCount() > 0 && curAudioPos >= 0 && curAudioPos < adapter.getCount()) {
            if (adapter.getItem(curAudioPos) != null && adapter.getItem(curAudioPos).getAppid() == 5) {
                // Order matters: updateTagViews reads index 0 as the tag container, 1 as the tag
                // text and 2 as the icon.
                int[] ids = new int[]{R.id.news_item_bottom_ll_tag, R.id.news_item_tag, R.id.news_item_icon};

                View[] preViews = getItemViews(preAudioPos, ids);
                View[] curViews = getItemViews(curAudioPos, ids);

                // Start-of-play commands move the playing style from the previous row to the
                // current one; every other command type returns the current row to the idle style.
                if (entity.cmdType == AudioPlayerType.SERVICE_PREPARING
                        || entity.cmdType == AudioPlayerType.SERVICE_RESUME_PLAYING
                        || entity.cmdType == AudioPlayerType.SERVICE_PREPARED
                        || entity.cmdType == AudioPlayerType.SERVICE_PLAY_ENTRY) {

                    updateTagViews(preViews, false);
                    updateTagViews(curViews, true);
                } else {

                    updateTagViews(curViews, false);

                }
            }
        }
    }

    private void updateTagViews(View[] views, boolean isPlay) {
        // 条目不在屏幕上时没有可更新的视图
        if (views == null) {
            return;
        }
        LinearLayout ll_tag = castView(views[0]);
        TextView tv_tag = castView(views[1]);
        TextView tv_icon = castView(views[2]);
        if (ll_tag != null && tv_tag != null && tv_icon != null) {
            // -10 is passed for a playing row and 5 otherwise; the last argument is -1 in both
            // cases.
            DrawableUtils.applyTagStyle(this, ll_tag, tv_tag, tv_icon, isPlay ? -10 : 5, -1);
        }

    }

    private View[] getItemViews(int position, int[] ids) {
        if (innerListView != null && ids != null) {
            View[] views = new View[ids.length];
            // Converts an adapter position to an index among visible children: with one header,
            // position 5 and first visible position 3, the index is 1 + 5 - 3 = 3. Rows scrolled
            // off screen give an index with no child, so null is returned.
            View rootView = innerListView.getChildAt(innerListView.getHeaderViewsCount()
                    + position - innerListView.getFirstVisiblePosition());
            if (rootView != null) {
                for (int i = 0; i < ids.length; i++) {
                    View view = rootView.findViewById(ids[i]);
                    // An id not found in the row leaves a null slot, which updateTagViews treats
                    // as nothing to update.
                    if (view != null) {
                        views[i] = view;
                    }
                }
                return views;
            }
        }

        return null;
    }

    /**
     * Unchecked generic cast: a view of another type fails at the caller's assignment, not here.
     */
    private <T extends View> T castView(View view) {

        if (view == null) {
            return null;
        }

        return (T) view;
    }
}
