/*
 * Renders the footer row of a news list item (source, view or participant count, and a tag area)
 * and starts or pauses audio for that item. initViews hides every part up front, and bindItem
 * shows only the parts the item has data for. bindItem also stores the item that playAudio later
 * reads, so bindItem must run first. Audio is controlled through the AudioHelper singleton and
 * EventBus posts, not through direct calls to a player.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AudioHelper;
import com.drabetro.cloud.entities.EBAudioItemEntity;
import com.drabetro.cloud.entities.EBAudioServiceEntity;
import com.drabetro.cloud.entities.EBLiveStateEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.listener.AudioPlayerType;
import com.drabetro.cloud.utils.DrawableUtils;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;

import java.util.List;

import de.greenrobot.event.EventBus;

public class NewsItemBottomView extends RelativeLayout {

    private TextView dateText;
    private TextView lookIconText;
    private TextView lookText;
    private TextView sourceText;
    private LinearLayout tagLayout;
    private TextView tagText;
    private TextView iconText;
    /**
     * Item from the last bindItem; playAudio reads its audio URL, title, app id and menu id.
     */
    private NewItem newItem;

    public NewsItemBottomView(Context context) {
        this(context, null);
    }

    public NewsItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public NewsItemBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        // The styled attributes are obtained and recycled without any value being read.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NewsItemBottomView);
        inflate(getContext(), R.layout.view_news_item_style_bottom, this);
        ta.recycle();
        tagLayout = (LinearLayout) findViewById(R.id.news_item_bottom_ll_tag);
        dateText = (TextView) findViewById(R.id.news_item_date);
        lookIconText = (TextView) findViewById(R.id.news_item_look_icon);
        lookText = (TextView) findViewById(R.id.news_item_look);
        sourceText = (TextView) findViewById(R.id.news_item_source);
        tagText = (TextView) findViewById(R.id.news_item_tag);
        iconText = (TextView) findViewById(R.id.news_item_icon);
        // Every part starts hidden until bindItem decides what to show.
        dateText.setVisibility(GONE);
        lookIconText.setVisibility(GONE);
        lookText.setVisibility(GONE);
        sourceText.setVisibility(GONE);
        tagLayout.setVisibility(GONE);
    }

    /**
     * pos and mList are not read here.
     */
    public void bindItem(NewItem item, final int pos, List<NewItem> mList) {
        newItem = item;
        /**设置时间*/
        if (!StringUtils.isEmpty(item.getCreated())) {
            dateText.setVisibility(VISIBLE);
            dateText.setText(item.getCreated());
        } else {
            dateText.setVisibility(INVISIBLE);
        }
        dateText.setVisibility(GONE);
        /**设置来源*/
        if (StringUtils.isEmpty(item.getSource())) {
            sourceText.setVisibility(GONE);
        } else {
            sourceText.setText(item.getSource());
            sourceText.setVisibility(VISIBLE);
        }

        /**设置浏览数或参与数*/
        if (item.getPv() != 0) {
            lookIconText.setVisibility(VISIBLE);
            lookText.setVisibility(VISIBLE);
            // App ids 8, 11, 12 and 13 show a participation text label; id 5 shows a headset icon;
            // all others show an eye icon.
            if (item.getAppid() == 13 || item.getAppid() == 12 || item.getAppid() == 8 || item.getAppid() == 11) {
                lookIconText.setText(R.string.take_part_in);
            } else if (item.getAppid() == 5) {//音频
                BgTool.setTextColorAndIcon(getContext(), lookIconText, R.string.text_icon_headset, R.color.color_999999, true);
            } else {
                BgTool.setTextColorAndIcon(getContext(), lookIconText, R.string.text_icon_eye, R.color.color_999999, true);
            }
            // Appending an empty string turns the count into text, e.g. 1520 becomes "1520".
            lookText.setText(item.getPv() + "");
        } else {
            lookIconText.setVisibility(INVISIBLE);
            lookText.setVisibility(INVISIBLE);
        }
    }

    /**
     * A null list does nothing. Otherwise it builds a one-track detail entity from the stored item
     * and a playlist entity holding the whole list at pos. It registers the playlist with
     * AudioHelper before choosing between pause and play.
     */
    public void playAudio(int pos, List<NewItem> mList) {
        if (mList != null) {
            NewsDetailEntity mDetailEntity = new NewsDetailEntity();
            mDetailEntity.setAudio(newItem.getAudio_url());
            mDetailEntity.setTitle(newItem.getTitle());
            NewsItemEntity mPlayList = new NewsItemEntity();
            mPlayList.setLists(mList);
            mPlayList.setPosition(pos);
            AudioHelper.getInstance().setNewItemEntity(mPlayList);
            // Tapping the item that is already playing pauses it, and anything else starts
            // preparing it. Example: with prePos 3 and play status true, pos 3 posts
            // SERVICE_PAUSE, while pos 4 posts SERVICE_PLAY_ENTRY.
            if (pos == AudioHelper.getInstance().getPrePos() && AudioHelper.getInstance().isPlayStatus()) {
                AudioHelper.getInstance().setAudioStatus(AudioHelper.AudioStatus.PAUSE);
                EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_PAUSE));//通知pause
                // After a pause, the tag is redrawn from the item's own app id.
                DrawableUtils.updateNewsTag(getContext(), tagLayout, tagText, iconText, newItem.getAppid(), -1);
            } else {
                AudioHelper.getInstance().setAudioStatus(AudioHelper.AudioStatus.PREPARING);
                AudioHelper.getInstance().setCurMenuId(newItem.getMenuID());
                EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_PLAY_ENTRY, new EBAudioItemEntity(mDetailEntity, mPlayList)));//音频
                // Each play request is followed by a live-state event with value 1.
                EventBus.getDefault().post(new EBLiveStateEntity(1));
                // While playback is starting, the tag is redrawn with -10 in place of the item's
                // app id.
                DrawableUtils.updateNewsTag(getContext(), tagLayout, tagText, iconText, -10, -1);
            }
        }
    }
}
