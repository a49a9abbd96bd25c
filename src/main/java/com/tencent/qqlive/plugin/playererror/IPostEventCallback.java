package com.tencent.qqlive.plugin.playererror;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;

/**
 * 事件发送回调
 */
public interface IPostEventCallback {

    /***
     * 发送拦截事件
     *
     * @param event 拦截事件，实现 {@link IVMTStateEvent} 接口均可作为事件发送
     */
    void sendEvent(IVMTStateEvent event);

    /**
     * 发送分发事件
     *
     * @param event 分发事件，实现 {@link IVMTIntentEvent} 接口均可作为事件发送
     */
    void sendEvent(IVMTIntentEvent event);
}
