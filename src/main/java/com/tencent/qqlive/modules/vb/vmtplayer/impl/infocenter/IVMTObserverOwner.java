package com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter;

import androidx.annotation.Keep;

/**
 * 限制部分数据响应的订阅者，需要实现该接口
 */
@Keep
public interface IVMTObserverOwner {
    /**
     * 是否可以监听插件数据改变
     */
    boolean canObserveDataChangedMessage();
}
