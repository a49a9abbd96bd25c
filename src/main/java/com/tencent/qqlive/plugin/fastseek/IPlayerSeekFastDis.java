/*
 * Interface through which the long-press fast-seek logic reads player state and sends events back
 * to the player. Implementers report play time, speed and pause state, answer feature switches,
 * and forward intent events and interceptors to the player framework.
 */
package com.tencent.qqlive.plugin.fastseek;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;

/**
 * 长按快进
 */
public interface IPlayerSeekFastDis {

    /**
     * Both interceptor methods are no-ops by default, so an implementer ignores interceptors
     * unless it overrides them.
     */
    default <T extends IVMTIntentEvent> void addInterceptor(IVMTIntentInterceptor<T> interceptor) {

    }

    default <T extends IVMTIntentEvent> void removeInterceptor(IVMTIntentInterceptor<T> interceptor) {

    }
    /**
     * 打印上报
     */
    void report(String log);

    /**
     * 获取当前播放时间
     */
    long getDisplayTime();

    /**
     * 播放器播放速率接口
     */
    float getPlaySpeedRatio();

    /**
     * 是否允许长按改变播放速度
     */
    boolean isEnableChangePlaySpeed();

    /**
     * 是否为高帧率视频流
     */
    boolean isHighVideoStreamFps();

    /**
     * 是否处于暂停状态
     */
    boolean isPausing();



    /**
     * 提示文案是否显示
     */
    boolean isShowGuideView();

    /**
     * 是否不支持快进
     */
    boolean isUnSupportFastSeek();

    /**
     * 视频是否为竖屏比例
     */
    boolean isUserVerticalProportion();

    /**
     * 发送意图事件
     */
    void postIntentEvent(IVMTIntentEvent event);
}
