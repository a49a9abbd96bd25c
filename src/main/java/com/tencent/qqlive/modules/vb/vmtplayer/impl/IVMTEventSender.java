package com.tencent.qqlive.modules.vb.vmtplayer.impl;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

/**
 * 描述 发送IVMTIntentEvent、IVMTStateEvent
 */
@Keep
public interface IVMTEventSender {

    /**
     * 发送IVMTIntentEvent
     * @return true：表示事件未被拦截
     */
    <T extends IVMTIntentEvent> boolean postEvent(T event);

    /**
     * 发送IVMTStateEvent
     *
     * @return true：表示事件未被消费，向下或者向上传递
     */
    boolean postEvent(VMTBasePlugin<?, ?, ?> pluginItem, IVMTStateEvent event);

    /**
     * 取消StateEvent向上传递
     * <p>
     * 使用时机：
     * 1.在 onStateEvent 方法使用。
     * 2.在 onStateEvent 方法所属类或者调用到 onStateEvent 的方法处，方法内部不允许调用其他IVMTStateEvent事件方法，否则 cancelEventDelivery 失效
     *
     * @param sender 事件的发送者
     * @param event  发送的事件
     */
    void cancelEventDelivery(VMTBasePlugin<?, ?, ?> sender, IVMTStateEvent event);

}
