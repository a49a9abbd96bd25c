/*
 * Singleton that tracks audio playback through a news list: the list entity, the current and
 * previous positions, the clicked menu id and an AudioStatus. startNextAblum moves to the next
 * item whose appid is 5. If the audio detail activity is running, it posts that item over
 * EventBus; otherwise requestNextAudio builds or fetches a NewsDetailEntity, posts a
 * SERVICE_PLAY_NEXT event and saves the entity under Audio_Data. A list must first be set through
 * setNewItemEntity; without one, startNextAblum returns early.
 */
package com.drabetro.cloud.base;

import android.content.Context;

import com.drabetro.cloud.activities.DetailNewsAudioActivity;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.entities.EBAudioConModeEntity;
import com.drabetro.cloud.entities.EBAudioItemEntity;
import com.drabetro.cloud.entities.EBAudioServiceEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.listener.AudioPlayerType;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.loopj.android.http.RequestHandle;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AudioHelper {
    //当前播放索引
    private int curPos = -1;
    //上一个播放索引
    private int prePos = -1;
    //当前点击栏目id
    private int curMenuId = -1;
    /**
     * Starts IDLE, and changes only through setAudioStatus or reset.
     */
    private AudioStatus audioStatus = AudioStatus.IDLE;
    private NewsItemEntity newsItemEntity;
    //获取详情请求
    private RequestHandle audioClient;
    private static AudioHelper instance;
    /**
     * Kept apart from curPos; within this class only its getter and setter use it.
     */
    private int currentPosition;


    public static AudioHelper getInstance() {
        if (instance == null) {
            instance = new AudioHelper();
        }
        return instance;
    }

    public int getCurPos() {
        return curPos;
    }

    public int getPrePos() {
        return prePos;
    }


    public int getCurMenuId() {
        return curMenuId;
    }

    public void setCurMenuId(int curMenuId) {
        this.curMenuId = curMenuId;
    }

    public void setNewItemEntity(NewsItemEntity newsItemEntity) {
        // The old index moves to prePos first. A null entity sets curPos to -1 and stores an empty
        // NewsItemEntity, so the field itself is never null afterwards.
        prePos = curPos;
        curPos = newsItemEntity == null ? -1 : newsItemEntity.getPosition();
        this.newsItemEntity = newsItemEntity == null ? new NewsItemEntity() : newsItemEntity;
    }

    private int getNextAudioIndex() {
        int nextPos = -1;
        if (newsItemEntity != null && newsItemEntity.getLists() != null) {
            List<NewItem> newItemList = newsItemEntity.getLists();
            // Scans forward from curPos + 1 for the first item with appid 5. It returns -1 when
            // there is no entity or list, and the list size when no later item matches. With
            // appids [5, 1, 5] and curPos 0 the result is 2; with curPos 2 the loop never runs and
            // the result is 3.
            for (int i = curPos + 1; i < newItemList.size(); i++) {
                NewItem newItem = newItemList.get(i);
                if (newItem.getAppid() == 5) {
                    nextPos = i;
                    break;
                }
            }
            if (nextPos == -1) {
                nextPos = newItemList.size();
            }
        }
        return nextPos;
    }

    public void reset() {
        // Cancels any pending detail request, allowing it to be interrupted, and returns to IDLE;
        // prePos, the list and curMenuId are kept.
        curPos = -1;
        if (audioClient != null) {
            audioClient.cancel(true);
            audioClient = null;
        }
        resetAudioStatus();
    }

    public void startNextAblum(final Context mContext) {
        // prePos is updated even when no next item exists, and curPos then holds -1 or the list
        // size as the end marker.
        prePos = curPos;
        curPos = getNextAudioIndex();
        if (curPos == -1 || newsItemEntity == null || newsItemEntity.getLists() == null || curPos == newsItemEntity.getLists().size()) {
            return;
        }


        // The detail activity receives the item directly; otherwise the next audio goes to the
        // playback path through requestNextAudio.
        if (ActivityUtils.isActivityRunning(mContext, DetailNewsAudioActivity.class.getName())) {
            // Both branches store curPos as the entity's position, because requestNextAudio and
            // the event receivers read the index from the entity.
            newsItemEntity.setPosition(curPos);
            NewItem newItem = newsItemEntity.getLists().get(curPos);
            EventBus.getDefault().post(new EBAudioConModeEntity(newsItemEntity, newItem));
        } else {
            newsItemEntity.setPosition(curPos);
            requestNextAudio(mContext);
        }
    }


    public void requestNextAudio(final Context mContext) {
        // Precondition: curPos must index the list, which startNextAblum checks before calling.
        final NewItem newItem = newsItemEntity.getLists().get(curPos);
        // An item that already has an audio url plays without a network request; Integer.parseInt
        // throws NumberFormatException if the content id is not a decimal integer.
        if (!StringUtils.isEmpty(newItem.getAudio_url())) {
            NewsDetailEntity entity = new NewsDetailEntity();
            entity.setAudio(newItem.getAudio_url());
            entity.setTitle(newItem.getTitle());
            entity.setContentid(Integer.parseInt(newItem.getContentid()));
            // The item id is the position as a string, so position 2 gives "2".
            entity.setItemID(newsItemEntity.getPosition() + "");
            EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_PLAY_NEXT, new EBAudioItemEntity(entity, newsItemEntity)));
            AppUtil.saveDataToLocate(mContext.getApplicationContext(), AppConfig.Audio_Data, entity);
        } else {
            // The handle is kept so reset can cancel it. On failure only a toast is shown, and
            // curPos stays advanced.
            audioClient = ApiManager.getInstance().requestNewsDetail(mContext, newItem.getContentid(), newItem.getSiteid(), new ApiCallbacks.NewsDetailCallback() {
                @Override
                public void onFailure(String errorSr) {
                    ToastUtils.show(mContext, "error");
                }

                @Override
                public void onSuccess(NewsDetailEntity entity) {
                    entity.setItemID(newsItemEntity.getPosition() + "");
                    EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_PLAY_NEXT, new EBAudioItemEntity(entity, newsItemEntity)));
                    AppUtil.saveDataToLocate(mContext.getApplicationContext(), AppConfig.Audio_Data, entity);
                }
            });
        }

    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setAudioStatus(AudioStatus audioStatus) {
        this.audioStatus = audioStatus;
    }

    public enum AudioStatus {
        IDLE,//空闲
        PREPARING,//准备中
        PLAYING,//播放中
        END,//结束
        PAUSE,//暂停
        STOP,//停止
        ERROR,//错误
    }


    public AudioStatus getAudioStatus() {
        return audioStatus;
    }

    private void resetAudioStatus() {
        audioStatus = AudioStatus.IDLE;
    }

    public boolean isPlayStatus() {
        // PREPARING counts as playing, so a track that is still loading is treated as active.
        if (audioStatus == AudioStatus.PREPARING || audioStatus == AudioStatus.PLAYING)
            return true;
        return false;
    }

}
