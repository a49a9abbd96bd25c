/*
 * Intent event asking the page plugin, its declared receiver, to handle a back click. It can carry
 * an optional Runnable that the receiver can read through getRemedialTask.
 */
package com.tencent.qqlive.plugin.common.event.activity;

import com.tencent.qqlive.modules.vb.pageplugin.impl.VMTBasePagePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;

public class RequestBackClickEvent implements IVMTIntentEvent {
    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return VMTBasePagePlugin.class;
    }

    private Runnable mRemedialTask;

    public Runnable getRemedialTask() {
        return mRemedialTask;
    }

    /**
     * Returns this so the event can be built and configured in one chain. The task stays null
     * unless this is called.
     */
    public RequestBackClickEvent setRemedialTask(Runnable task) {
        mRemedialTask = task;
        return this;
    }
}
