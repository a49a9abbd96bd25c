/*
 * Intent event that sets the arbiter's user-triggered-play flag to the value given at
 * construction.
 */
package com.tencent.qqlive.plugin.playerarbiterplugin.event;

/**
 * 用于外部修改当前的UserTriggerPlay状态
 */
public class RequestUserTriggerPlayEvent extends BaseIntentEvent {

    private final boolean mIsUserTrigger;

    public RequestUserTriggerPlayEvent(boolean isUserTrigger) {
        mIsUserTrigger = isUserTrigger;
    }

    public boolean isUserTrigger() {
        return mIsUserTrigger;
    }
}
