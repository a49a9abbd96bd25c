/*
 * Reads article text aloud in a background service through VoiceReader, controlled by
 * EBVoiceReadActionEntity codes that arrive over EventBus or from a start intent. The content and
 * the item are kept in static fields, which each start intent overwrites. Every start or resume
 * posts VoiceReadStateEvent(1), which AudioPlayerService answers by pausing. Any
 * EBVideoPlayStatusEntity with isPlaying pauses reading here, so audio and speech do not run
 * together.
 */
package com.drabetro.cloud.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.drabetro.cloud.entities.EBVoiceReadActionEntity;
import com.drabetro.cloud.entities.EBVoiceReadVisiEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.VoiceReader;
import com.drabetro.common.EBVideoPlayStatusEntity;
import com.drabetro.common.VoiceReadStateEvent;

import de.greenrobot.event.EventBus;

public class VoiceReadService extends Service {

    private VoiceReader voiceReader;

    public static String currentContent;//静态持有当前朗度内容
    public static NewItem currentItem;//静态持有当前新闻详情实体
    /**
     * Set by each action and cleared on destroy; for code 2 it follows the reader's own speaking
     * state.
     */
    public static boolean isReading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setupVoiceReader();
    }

    /**
     * Each start intent replaces the content and the item and restarts reading from the beginning.
     * The intent must carry a newItem, whose root menu id and title are sent in the visibility
     * event.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //重新赋值当前朗读内容以及朗读信息
        if (intent != null) {
            currentContent = intent.getStringExtra("content");
            currentItem = (NewItem) intent.getSerializableExtra("newItem");
            //直接触发首次朗读
            onVoiceReadAction(new EBVoiceReadActionEntity(1));
            EventBus.getDefault().post(new EBVoiceReadVisiEntity(2, currentItem.getRootMenuId(), currentItem.getTitle()));
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * The reader is created before the subscriptions, so an event handled right after onCreate
     * finds it in place.
     */
    private void setupVoiceReader() {
        voiceReader = new VoiceReader(this);
        //订阅事件
        EventBus.getDefault().register(this, "onVoiceReadAction", EBVoiceReadActionEntity.class);
        EventBus.getDefault().register(this, "onVoiceReadStateChanged", EBVideoPlayStatusEntity.class);
    }

    /**
     * 语音朗读各种状态响应
     *
     * @param entity
     */
    public void onVoiceReadAction(EBVoiceReadActionEntity entity) {
        switch (entity.action) {
            case 1:
                voiceReader.stop();
                voiceReader.setContent(currentContent);
                voiceReader.start();
                EventBus.getDefault().post(new VoiceReadStateEvent(1));
                isReading = true;
                break;
            case 2:
                //如果当前没有演示中则进行一次新的起点创建
                if (voiceReader.isInitialized()) {
                    if (!voiceReader.isCompleted()) {
                        if (voiceReader.isSpeaking()) {
                            //正在朗读则暂停，否则从暂停处继续朗读
                            voiceReader.pause();
                            EventBus.getDefault().post(new VoiceReadStateEvent(2));
                        } else {
                            voiceReader.resume();
                            EventBus.getDefault().post(new VoiceReadStateEvent(1));
                        }
                        // Read after the toggle, so it reflects the reader's new state.
                        isReading = voiceReader.isSpeaking();
                    } else {
                        voiceReader.stop();
                        voiceReader.setContent(currentContent);
                        voiceReader.start();
                        EventBus.getDefault().post(new VoiceReadStateEvent(1));
                        isReading = true;
                    }
                } else {
                    voiceReader.stop();
                    voiceReader.setContent(currentContent);
                    voiceReader.start();
                    EventBus.getDefault().post(new VoiceReadStateEvent(1));
                    isReading = true;
                }
                break;
            case 3:
                if (voiceReader.isInitialized() && voiceReader.isSpeaking()) {
                    voiceReader.pause();
                    EventBus.getDefault().post(new VoiceReadStateEvent(2));
                }
                // Cleared even when nothing was speaking.
                isReading = false;
                break;
            case 4:
                // Stopping the service leads to onDestroy, which destroys the reader.
                stopSelf();
                EventBus.getDefault().post(new EBVoiceReadVisiEntity(1));
                isReading = false;
                break;
            default:
                break;
        }
    }

    /**
     * 其他媒体开始播放时暂停朗读
     *
     * @param entity
     */
    public void onVoiceReadStateChanged(EBVideoPlayStatusEntity entity) {
        if (entity != null) {
            if (entity.isPlaying) {
                onVoiceReadAction(new EBVoiceReadActionEntity(3));
            }
        }
    }

    @Override
    public void onDestroy() {
        // currentContent is left unchanged; only the item and the reading flag are reset.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        voiceReader.destroy();
        isReading = false;
        currentItem = null;
    }
}
